package com.brivaza.puzzle.bean;

/**
 * Answer of app/getExact: ret "0" means success, data.val is the config value as text.
 */
public class CommonConfigBean {
    private String ret;
    private DataBean data;

    public String getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String val;

        public String getVal() {
            return val;
        }
    }
}
