/*
 * A Glide transformation that center-crops a loaded bitmap to the requested size and then draws it
 * with rounded corners. The corner radius is given in dp and converted to pixels once, in the
 * constructor. equals, hashCode and updateDiskCacheKey all depend on that radius, so Glide can
 * tell apart transforms with different radii in its caches.
 */
package com.brivaza.imageeditor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    /**
     * A fixed prefix for the disk cache key, made from the bytes of the platform Build.ID string.
     */
    private final byte[] ID_ByTES = Build.ID.getBytes(CHARSET);

    public GlideRoundTransform(Context context){
        // Uses a default radius of 4 dp.
        this(context,4);
    }

    public GlideRoundTransform(Context context, int dp){
        super();
        // Uses the system display density, not the context passed in. For example, 4 dp at a
        // density of 3.0 gives a radius of 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool,Bitmap source){
        if(source == null){
            return null;
        }
        // Reuses a pooled bitmap of the same size when one exists. The pool can return null, and
        // then a new bitmap is allocated.
        Bitmap result = pool.get(source.getWidth(),source.getHeight(),Bitmap.Config.ARGB_8888);
        if(result == null){
            result = Bitmap.createBitmap(source.getWidth(),source.getHeight(),Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // A CLAMP shader paints each source pixel at the same coordinates. Drawing a round rect
        // the size of the source therefore copies the image, and the corners outside the arcs are
        // not painted.
        paint.setShader(new BitmapShader(source,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f,0f,source.getWidth(),source.getHeight());
        canvas.drawRoundRect(rectF,radius,radius,paint);
        return result;
    }

    public String getId() {
        // Class name plus the radius rounded to whole pixels, e.g. a radius of 10.5 px gives the
        // suffix 11.
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Compares the pixel radii as exact floats.
        return o instanceof GlideRoundTransform && radius == ((GlideRoundTransform) o).radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(Build.ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_ByTES);
        // Writes the radius, truncated to an int, as four big-endian bytes. For example, 10.5 px
        // writes 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
    }
}
