package com.brivaza.downloader.callbacks;

import com.brivaza.downloader.core.DownloadTask;

/**
 * Told when a task is added (added true) or ends (false; task may then be null).
 */
public interface DownloadListCallback {
    void onTaskChanged(DownloadTask task, String url, boolean added);
}
