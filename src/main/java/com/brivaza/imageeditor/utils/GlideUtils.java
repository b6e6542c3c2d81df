package com.brivaza.imageeditor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Loads a path or url into the view with the given options.
     */
    public void loadCustomImage(Context context, String path, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
