/*
 * Builds a new region decoder from the path each time made is called, and reports the same path's
 * rotation. Both calls go through BitmapUtils with the application context, so no activity is
 * held.
 */
package com.brivaza.puzzle.utils;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.jpeglib.load.BitmapDecoderFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file path or content/file URI string for LargeImageView.
 */
public class LargeBitmapDecoderFactory implements BitmapDecoderFactory {
    private final String mPath;
    private final Context mContext;

    public LargeBitmapDecoderFactory(String path, Context context) {
        mPath = path;
        mContext = context.getApplicationContext();
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        InputStream inputStream = BitmapUtils.openUri(mContext, mPath);
        // A null stream becomes an IOException, so callers see one failure type for a path that
        // cannot be opened.
        if (inputStream == null) {
            throw new IOException("cannot open " + mPath);
        }
        // The stream is closed in finally whether decoding succeeds or throws.
        try {
            return BitmapRegionDecoder.newInstance(inputStream, false);
        } finally {
            inputStream.close();
        }
    }

    @Override
    public int getDegree() {
        return BitmapUtils.loadDegree(mContext, mPath);
    }
}
