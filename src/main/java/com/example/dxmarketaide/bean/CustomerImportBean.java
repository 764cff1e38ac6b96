/*
 * Gives the parsed answer a nested DataBean whose only field is the url text. data stays null when
 * the answer has no data key.
 */
package com.example.dxmarketaide.bean;

/**
 * Answer of /task/customerImport: the address of the customization page.
 */
public class CustomerImportBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
