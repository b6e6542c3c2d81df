/*
 * Installs the downloaded APK once a download reaches SUCCESS. onUpdate finds the destination file
 * again from the context and URL, then passes it with the file provider authority to
 * DLFileUtils.intall. Every other status is ignored.
 */
package com.brivaza.downloader.callbacks;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.brivaza.downloader.core.DownloadResult;
import com.brivaza.downloader.utils.DLFileUtils;

/**
 * Starts the installation of the downloaded APK once the download succeeded.
 */
public class AutoInstallCallback implements DownloadCallback {
    private final Context context;
    private final String url;
    private final String fileProvider;

    public AutoInstallCallback(Context context, String url, String fileProvider) {
        this.context = context;
        this.url = url;
        this.fileProvider = fileProvider;
    }

    @Override
    public LifecycleOwner getOwer() {
        // A null owner means, per DownloadCallback, that no lifecycle limits the updates.
        return null;
    }

    @Override
    public void onUpdate(DownloadResult result) {
        if (result.staus == DownloadResult.Status.SUCCESS) {
            DLFileUtils.intall(context, DLFileUtils.getDestFile(context, url), fileProvider);
        }
    }
}
