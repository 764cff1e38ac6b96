/*
 * Mirrors the task-list answer as data, then list, then ListBean, with one entry per import task.
 * Each entry holds the task's id, name, creation time, company and mobile counts, and import flag.
 * Field names must match the JSON keys for the parser to fill them.
 */
package com.example.dxmarketaide.bean;

import java.util.List;

/**
 * Answer of /task/customerImportTaskList: the user's import tasks.
 */
public class CustomerImportTaskBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * A string id, unlike the int ids in UnRecLogListBean.
             */
            private String id;
            private String name;
            /**
             * Kept as the server's text. FormatUtil.formatTime4 takes the part before the first
             * space when only the date is wanted.
             */
            private String createTime;
            /**
             * These counts default to 0 when their keys are missing, so a missing count and a real
             * zero look the same.
             */
            private int companyNum;
            private int mobileNum;
            /**
             * 0 until the task's numbers have been imported for dialing.
             */
            private int importFlag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCompanyNum() {
                return companyNum;
            }

            public void setCompanyNum(int companyNum) {
                this.companyNum = companyNum;
            }

            public int getMobileNum() {
                return mobileNum;
            }

            public void setMobileNum(int mobileNum) {
                this.mobileNum = mobileNum;
            }

            public int getImportFlag() {
                return importFlag;
            }

            public void setImportFlag(int importFlag) {
                this.importFlag = importFlag;
            }
        }
    }
}
