package com.brivaza.jpeglib.load;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Opens the image that LargeImageView shows. Called on a worker thread.
 */
public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;

    /**
     * Clockwise rotation (0, 90, 180 or 270) that turns the stored image upright, as EXIF says.
     */
    int getDegree();
}
