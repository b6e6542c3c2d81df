package com.brivaza.downloader.core;

import java.util.ArrayDeque;

/**
 * A copy of a DownloadResult taken on the worker thread for delivery on the main thread. Copies are
 * pooled: hold() gives one back after delivery.
 */
public class SnapshotDownloadResult extends DownloadResult {
    private static final int MAX_POOL = 8;
    private static final ArrayDeque<SnapshotDownloadResult> POOL = new ArrayDeque<>();

    private SnapshotDownloadResult() {
        super(null);
    }

    public static SnapshotDownloadResult snapshot(DownloadResult result) {
        SnapshotDownloadResult copy;
        synchronized (POOL) {
            copy = POOL.poll();
        }
        if (copy == null) copy = new SnapshotDownloadResult();
        copy.url = result.url;
        copy.staus = result.staus;
        copy.data.currentSize = result.data.currentSize;
        copy.data.totalSize = result.data.totalSize;
        copy.messge = result.messge;
        return copy;
    }

    public static void hold(SnapshotDownloadResult snapshot) {
        synchronized (POOL) {
            if (POOL.size() < MAX_POOL) POOL.push(snapshot);
        }
    }
}
