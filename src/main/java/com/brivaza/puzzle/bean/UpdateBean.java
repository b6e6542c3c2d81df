package com.brivaza.puzzle.bean;

/**
 * Answer of app/info: ret "0" means success, data describes the newest version.
 */
public class UpdateBean {
    private String ret;
    private DataBean data;

    public String getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * versionCode is the newest version; installs below sincevsCode must update.
     */
    public static class DataBean {
        private int versionCode;
        private int sincevsCode;
        private String versionName;
        private String updateContent;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public int getSincevsCode() {
            return sincevsCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
