/*
 * Holds the settings of one download: its URL, a FileProvider authority, and flags that default to
 * reusing an old file and the cache, showing a notification, and not auto-installing.
 */
package com.brivaza.downloader.core;

import com.brivaza.base.JaBaseApp;

public class DownloadRequest {
    public String url;
    public String fileProvider;
    public boolean useOldFile =true;
    public boolean useCache =true;
    public boolean autoInstall=false;
    public boolean showNotifycation=true;

    public DownloadRequest(String url, String fileProvider) {
        this.fileProvider = fileProvider;
        this.url = url;
    }

    public DownloadRequest(String url) {
        this.url = url;
        // JaBaseApp.context must be set before this runs; a package of com.example.app gives
        // com.example.app.fileprovider.
        this.fileProvider= JaBaseApp.context.getPackageName()+".fileprovider";
    }
}
