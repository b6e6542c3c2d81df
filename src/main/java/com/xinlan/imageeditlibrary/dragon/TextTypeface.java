package com.xinlan.imageeditlibrary.dragon;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * One font of the text sticker list.
 */
public class TextTypeface {
    public String fileName;
    /**
     * Font file path (type 0) or asset path (type 1).
     */
    public String address;
    public String previewPath;
    public String downloadUrl;
    /**
     * 0 local file, 1 asset, 2 default, 3 on the server.
     */
    public int type;
    /**
     * 0 no, 1 yes, 2 downloading.
     */
    public int isNeedDownload;
    public boolean isSelected;
    public Bitmap previewBitmap;
    public Typeface tf;
}
