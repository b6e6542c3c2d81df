package com.brivaza.puzzle.utils;

import com.brivaza.puzzle.base.BaseApplication;
import com.bumptech.glide.Glide;

public class GlideCatchUtil {
    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Glide clears its disk cache only off the main thread.
     */
    public void cleanCatchDisk() {
        new Thread(() -> Glide.get(BaseApplication.applicationContext).clearDiskCache()).start();
    }
}
