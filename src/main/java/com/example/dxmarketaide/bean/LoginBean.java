/*
 * Describes the data part of the saved login answer: the request token plus nested user info, user
 * settings and IP-call settings. MainActivity parses the saved JSON into DataBean and keeps it in
 * ParamConstant.userBean. MyProgressBaseActivity reads the token from there for every request
 * header. The classes have only getters, so the parser fills the private fields directly by name.
 */
package com.example.dxmarketaide.bean;

/**
 * The signed-in user, stored as JSON under "loginBean" and read with Gson.
 */
public class LoginBean {

    /**
     * The outer LoginBean has no fields; only DataBean is ever parsed.
     */
    public static class DataBean {
        /**
         * Sent as the "token" header on every request while userBean is set.
         */
        private String token;
        private UserInfoBean userInfo;
        private UserConfigBean userConfig;
        private IpCallConfigBean ipCallConfig;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public UserConfigBean getUserConfig() {
            return userConfig;
        }

        public IpCallConfigBean getIpCallConfig() {
            return ipCallConfig;
        }

        /**
         * Any nested object is null when its key is missing from the saved JSON, so a chain of
         * getters through it can throw NullPointerException.
         */
        public static class UserInfoBean {
            /**
             * 0 for a user without the customised import.
             */
            private int isCustomer;
            private String customerTime;
            private String type;

            public int getIsCustomer() {
                return isCustomer;
            }

            public String getCustomerTime() {
                return customerTime;
            }

            public String getType() {
                return type;
            }
        }

        public static class UserConfigBean {
            /**
             * Every setting is kept as the stored text; none is parsed into a boolean or a number.
             */
            private String cardSelect;
            private String seriesCall;
            private String autoCollectSwitch;
            private String dayRemindSwitch;
            private String monthRemindSwitch;
            private String hourRemindSwitch;

            public String getCardSelect() {
                return cardSelect;
            }

            public String getSeriesCall() {
                return seriesCall;
            }

            public String getAutoCollectSwitch() {
                return autoCollectSwitch;
            }

            public String getDayRemindSwitch() {
                return dayRemindSwitch;
            }

            public String getMonthRemindSwitch() {
                return monthRemindSwitch;
            }

            public String getHourRemindSwitch() {
                return hourRemindSwitch;
            }
        }

        public static class IpCallConfigBean {
            /**
             * "1" when a fixed IP prefix is dialed.
             */
            private String fixed;
            /**
             * "1" when IP prefixes are dialed in turn.
             */
            private String looped;

            public String getFixed() {
                return fixed;
            }

            public String getLooped() {
                return looped;
            }
        }
    }
}
