/*
 * Mirrors the JSON answer as data, then list, then ListBean, so a parser fills it by field name.
 * Each ListBean is one row holding a phone number, a user name and a company.
 */
package com.example.dxmarketaide.bean;

import java.util.List;

/**
 * Answer of /task/customerImportTaskDetail: the rows of one import task.
 */
public class CustomerImportDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when the answer has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Kept as a string, so leading zeros and signs in a number survive parsing.
             */
            private String phone;
            private String userName;
            private String company;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }
        }
    }
}
