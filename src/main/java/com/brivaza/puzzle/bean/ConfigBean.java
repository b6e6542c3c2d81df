/*
 * Plain data holder for a status and message pair plus a nested DataBean of settings, each field
 * reachable only through its getter and setter pair. No member validates, converts or defaults a
 * value, so every string reads as null and the one int as 0 until its setter runs.
 */
package com.brivaza.puzzle.bean;

public class ConfigBean {

    /**
     * Stored as text; nothing here parses it into a number or checks its content.
     */
    private String ret;
    private String msg;
    /**
     * Null until setData is called, so code reading nested settings must check it before calling
     * DataBean getters.
     */
    private DataBean data;
    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing ConfigBean; its accessors
     * follow the underscored field names letter for letter, apart from searchEngine, which is
     * camel case.
     */
    public static class DataBean {

        private String image_audit_info;
        /**
         * The only non-string setting; as a primitive int it reads as 0, not null, when never set.
         */
        private int thumbup_switch;
        private String user_group;
        private String serve_content;
        private String searchEngine;
        private String logout_text;
        private String serve_phone;
        private String share_address;
        private String serve_wechat;
        private String zx_gifmaker_share;

        public String getImage_audit_info() {
            return image_audit_info;
        }

        public void setImage_audit_info(String image_audit_info) {
            this.image_audit_info = image_audit_info;
        }

        public int getThumbup_switch() {
            return thumbup_switch;
        }

        public void setThumbup_switch(int thumbup_switch) {
            this.thumbup_switch = thumbup_switch;
        }

        public String getUser_group() {
            return user_group;
        }

        public void setUser_group(String user_group) {
            this.user_group = user_group;
        }

        public String getServe_content() {
            return serve_content;
        }

        public void setServe_content(String serve_content) {
            this.serve_content = serve_content;
        }

        public String getSearchEngine() {
            return searchEngine;
        }

        public void setSearchEngine(String searchEngine) {
            this.searchEngine = searchEngine;
        }

        public String getLogout_text() {
            return logout_text;
        }

        public void setLogout_text(String logout_text) {
            this.logout_text = logout_text;
        }

        public String getServe_phone() {
            return serve_phone;
        }

        public void setServe_phone(String serve_phone) {
            this.serve_phone = serve_phone;
        }

        public String getServe_wechat() {
            return serve_wechat;
        }

        public void setServe_wechat(String serve_wechat) {
            this.serve_wechat = serve_wechat;
        }

        public String getShare_address() {
            return share_address;
        }

        public void setShare_address(String share_address) {
            this.share_address = share_address;
        }

        public String getZx_gifmaker_share() {
            return zx_gifmaker_share;
        }

        public void setZx_gifmaker_share(String zx_gifmaker_share) {
            this.zx_gifmaker_share = zx_gifmaker_share;
        }
    }
}
