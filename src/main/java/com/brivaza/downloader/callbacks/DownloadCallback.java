package com.brivaza.downloader.callbacks;

import androidx.lifecycle.LifecycleOwner;

import com.brivaza.downloader.core.DownloadResult;

/**
 * Told of a download's progress and end on the main thread.
 */
public interface DownloadCallback {
    /**
     * The owner whose lifecycle limits the updates (see DownloadManager.mainUpdate); null: all
     * updates.
     */
    LifecycleOwner getOwer();

    void onUpdate(DownloadResult result);
}
