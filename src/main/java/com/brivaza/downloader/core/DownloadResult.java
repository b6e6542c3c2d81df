package com.brivaza.downloader.core;

/**
 * State of one download: status, sizes and a message. The task updates it in place; callbacks get
 * snapshots of it.
 */
public class DownloadResult {

    public enum Status {
        WAITING(false), DOWNLOADING(false), SUCCESS(true), FAIL(true), STOPPED(true), REMOVED(true);

        private final boolean end;

        Status(boolean end) {
            this.end = end;
        }

        /** The task is over, whether it succeeded or not. */
        public boolean isEnd() {
            return end;
        }
    }

    public static class Data {
        /** Bytes downloaded so far, those of an earlier partial download included. */
        public long currentSize;
        /** Size of the whole file, -1 while unknown. */
        public long totalSize = -1;
    }

    public String url;
    public Status staus = Status.WAITING;
    public Data data = new Data();
    public String messge = "";

    public DownloadResult(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DownloadResult{url='" + url + "', staus=" + staus + ", currentSize=" + data.currentSize
                + ", totalSize=" + data.totalSize + ", messge='" + messge + "'}";
    }
}
