/*
 * Mirrors the list of calls whose recordings are still needed, each with an id, number, call
 * length, creation text and hang-up time. CallDurationUtilityClass.getFileName takes the hang-up
 * time and the call length as strings. It looks for the file that was modified within the call.
 */
package com.example.dxmarketaide.bean;

import java.util.List;

/**
 * Answer of /task/unRecLogList: the calls whose recordings the server lacks.
 */
public class UnRecLogListBean extends BaseBean {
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
             * The log's id as an int, unlike the string ids in the import task list.
             */
            private int id;
            private String phone;
            /**
             * Length of the call in seconds.
             */
            private int callLong;
            /**
             * Creation time as text, kept apart from the numeric hangupTime that file matching
             * uses.
             */
            private String createtime;
            /**
             * Hang-up time in milliseconds.
             */
            private long hangupTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getCallLong() {
                return callLong;
            }

            public void setCallLong(int callLong) {
                this.callLong = callLong;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            /**
             * A long, because millisecond times overflow an int.
             */
            public long getHangupTime() {
                return hangupTime;
            }

            public void setHangupTime(long hangupTime) {
                this.hangupTime = hangupTime;
            }
        }
    }
}
