/*
 * Decoding runs on one background thread, and results come back through post, which installs them
 * on the UI thread. setImage opens the decoder and thumbnail; initScale sets the limits once an
 * image and a view size both exist; onDraw asks loadTile for each missing visible tile and is
 * invalidated when it lands. mGeneration and a decoder check drop results that arrive after
 * release or a newer image.
 */
package com.brivaza.jpeglib.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.brivaza.base.utils.BitmapUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shows an image of any size. A small whole-image thumbnail is drawn first; over it, tiles of the
 * visible part are decoded with BitmapRegionDecoder at the power-of-two sample size that the zoom
 * needs. Drag pans, pinch zooms, double tap steps between the fitted scales. The image opens
 * filling the width; the zoom stays between the whole-image fit and four times the fill scale,
 * unless a CriticalScaleValueHook decides otherwise.
 */
public class LargeImageView extends View {
    /**
     * Tile side in decoded pixels; a tile covers TILE * sample image pixels, e.g. 2048 at sample
     * 4, decoded down to 512.
     */
    private static final int TILE = 512;
    /**
     * Bound on the thumbnail's longer side: a 10000 x 6000 image doubles its sample until 10000 /
     * 8 = 1250 fits, so sample 8.
     */
    private static final int THUMB_MAX = 2048;

    /**
     * Core 0, maximum 1, unbounded queue: tasks run one at a time in submission order, and the
     * thread ends after 5 idle seconds.
     */
    private final ThreadPoolExecutor mExecutor =
            new ThreadPoolExecutor(0, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * Budget: an eighth of the maximum heap, counted in bitmap bytes.
     */
    private final LruCache<String, Bitmap> mTiles =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /**
     * Keys queued or decoding, so each tile is requested once until its result posts back.
     */
    private final Set<String> mPending = new HashSet<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mDst = new RectF();
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    private BitmapRegionDecoder mDecoder;
    private int mDegree;
    private int mImageWidth;
    private int mImageHeight;
    private Bitmap mThumb;
    private int mThumbSample;
    /**
     * Raised by release; setImage installs its decoder only if the value it captured still
     * matches.
     */
    private int mGeneration;
    private CriticalScaleValueHook mHook;
    private float mScale = 1f;
    private float mFitScale;
    private float mInitScale;
    private float mMinScale;
    private float mMaxScale;
    /**
     * View position of the image's top-left corner, negative when panned into a larger image.
     */
    private float mOffsetX;
    private float mOffsetY;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distance scrolled since the last event, so subtracting moves
                // the image with the finger.
                mOffsetX -= dx;
                mOffsetY -= dy;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps fit, twice fit, initial scale; the 0.99 and 1.99 margins absorb float
                // error. Fit 0.5 at scale 0.5 fails 0.5 < 0.495, passes 0.5 < 0.995, so it goes to
                // 1.0.
                float target = mScale < mFitScale * 0.99f ? mFitScale
                        : mScale < mFitScale * 1.99f ? mFitScale * 2 : mInitScale;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setImage(BitmapDecoderFactory factory) {
        // Recycles the current decoder and bumps mGeneration first, so the generation captured
        // next belongs to this request.
        release();
        final int generation = mGeneration;
        mExecutor.execute(() -> {
            try {
                BitmapRegionDecoder decoder = factory.made();
                int degree;
                int sample = 1;
                Bitmap thumb;
                try {
                    degree = factory.getDegree();
                    while (Math.max(decoder.getWidth(), decoder.getHeight()) / sample > THUMB_MAX) {
                        sample *= 2;
                    }
                    thumb = BitmapUtils.rotateBitmap(degree, decoder.decodeRegion(
                            new Rect(0, 0, decoder.getWidth(), decoder.getHeight()), options(sample)));
                } catch (Exception | OutOfMemoryError e) {
                    // Recycled here since it is not handed on; the outer catch only logs, so the
                    // view stays empty.
                    decoder.recycle();
                    throw e;
                }
                int thumbSample = sample;
                post(() -> {
                    if (generation != mGeneration) {
                        decoder.recycle();
                        return;
                    }
                    mDecoder = decoder;
                    mDegree = degree;
                    // Stored 4000 x 3000 at 90 degrees becomes 3000 x 4000 upright.
                    mImageWidth = degree % 180 == 0 ? decoder.getWidth() : decoder.getHeight();
                    mImageHeight = degree % 180 == 0 ? decoder.getHeight() : decoder.getWidth();
                    mThumb = thumb;
                    mThumbSample = thumbSample;
                    initScale();
                });
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
        });
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        mHook = hook;
        initScale();
    }

    /**
     * Zooms about the view's centre, within the minimum and maximum scale.
     */
    public void setScale(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    private void initScale() {
        // Runs when the image arrives, on size change and on hook change, acting only once both an
        // image and a size exist.
        if (mDecoder == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A 1080 x 1920 view and 3000 x 4000 image give fitWidth 0.36 and fitHeight 0.48: limits
        // 0.36 to 1.92, start 0.36.
        float fitWidth = (float) getWidth() / mImageWidth;
        float fitHeight = (float) getHeight() / mImageHeight;
        float min = Math.min(fitWidth, fitHeight);
        float max = Math.max(fitWidth, fitHeight) * 4;
        mFitScale = fitWidth;
        mScale = fitWidth;
        mMinScale = min;
        mMaxScale = max;
        mOffsetX = 0;
        mOffsetY = 0;
        if (mHook != null) {
            min = mHook.getMinScale(this, mImageWidth, mImageHeight, min);
            max = mHook.getMaxScale(this, mImageWidth, mImageHeight, max);
        }
        mMinScale = min;
        // Keeps max at least min so clamping has a valid range.
        mMaxScale = Math.max(min, max);
        // Offsets and focus are 0, so this only clamps the width-fill scale into the final limits
        // and centres or bounds the image.
        zoomTo(mScale, 0, 0);
        mInitScale = mScale;
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        if (mDecoder == null) {
            return;
        }
        scale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        // Keeps the image point under the focus fixed: focus 500, offset 0, scale 0.5 to 1.0 gives
        // 500 - 500 * 2 = -500.
        mOffsetX = focusX - (focusX - mOffsetX) * scale / mScale;
        mOffsetY = focusY - (focusY - mOffsetY) * scale / mScale;
        mScale = scale;
        clampOffsets();
        invalidate();
    }

    /**
     * Centres the image along an axis where it is smaller than the view, else keeps the view
     * inside the image.
     */
    private void clampOffsets() {
        mOffsetX = clamp(mOffsetX, getWidth() - mImageWidth * mScale);
        mOffsetY = clamp(mOffsetY, getHeight() - mImageHeight * mScale);
    }

    private static float clamp(float offset, float slack) {
        // Slack is view size minus scaled image size. Non-negative slack centres the image;
        // negative slack keeps the offset in [slack, 0], e.g. 1080 - 1500 = -420 allows -420 to 0.
        return slack >= 0 ? slack / 2 : Math.max(slack, Math.min(0, offset));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDecoder == null) {
            return;
        }
        mDst.set(mOffsetX, mOffsetY, mOffsetX + mImageWidth * mScale, mOffsetY + mImageHeight * mScale);
        // The thumbnail is stretched over the whole image first, so areas whose tiles are not
        // cached yet show the thumbnail instead of nothing.
        canvas.drawBitmap(mThumb, null, mDst, mPaint);
        int sample = 1;
        // Largest power of two not above 1 / scale: scale 0.3 gives 3.33 and sample 2; any scale
        // above 0.5 gives 1.
        while (sample * 2 <= 1 / mScale) {
            sample *= 2;
        }
        if (sample >= mThumbSample) {
            return;
        }
        int side = TILE * sample;
        float left = Math.max(0, -mOffsetX / mScale);
        float top = Math.max(0, -mOffsetY / mScale);
        float right = Math.min(mImageWidth, (getWidth() - mOffsetX) / mScale);
        float bottom = Math.min(mImageHeight, (getHeight() - mOffsetY) / mScale);
        // Start on a multiple of side so tile rectangles and keys line up between frames.
        for (int y = (int) (top / side) * side; y < bottom; y += side) {
            for (int x = (int) (left / side) * side; x < right; x += side) {
                Rect rect = new Rect(x, y, Math.min(mImageWidth, x + side), Math.min(mImageHeight, y + side));
                String key = sample + "/" + x + "/" + y;
                Bitmap tile = mTiles.get(key);
                // A missing tile is requested and skipped this frame; its arrival invalidates and
                // draws it.
                if (tile == null) {
                    loadTile(key, rect, sample);
                    continue;
                }
                mDst.set(mOffsetX + rect.left * mScale, mOffsetY + rect.top * mScale,
                        mOffsetX + rect.right * mScale, mOffsetY + rect.bottom * mScale);
                canvas.drawBitmap(tile, null, mDst, mPaint);
            }
        }
    }

    private void loadTile(String key, Rect rect, int sample) {
        if (!mPending.add(key)) {
            return;
        }
        // Captured now; the posted result is kept only if this decoder is still mDecoder, so tiles
        // of a replaced image are dropped.
        final BitmapRegionDecoder decoder = mDecoder;
        final int degree = mDegree;
        mExecutor.execute(() -> {
            Bitmap tile = null;
            try {
                tile = BitmapUtils.rotateBitmap(degree, decoder.decodeRegion(
                        toSource(rect, degree, decoder.getWidth(), decoder.getHeight()), options(sample)));
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            Bitmap result = tile;
            post(() -> {
                // Cleared even when decoding failed, so a later draw can request the tile again.
                mPending.remove(key);
                if (result != null && decoder == mDecoder) {
                    mTiles.put(key, result);
                    invalidate();
                }
            });
        });
    }

    /**
     * Maps a rectangle of the upright image back to the stored image, which the decoder reads.
     */
    private static Rect toSource(Rect r, int degree, int width, int height) {
        switch (degree) {
            case 90:
                // 90 degrees, stored height 3000: upright (0, 0, 512, 512) becomes (0, 2488, 512,
                // 3000).
                return new Rect(r.top, height - r.right, r.bottom, height - r.left);
            case 180:
                return new Rect(width - r.right, height - r.bottom, width - r.left, height - r.top);
            case 270:
                return new Rect(width - r.bottom, r.left, width - r.top, r.right);
            default:
                return r;
        }
    }

    private static BitmapFactory.Options options(int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return options;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDecoder == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the gesture once it starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void release() {
        mGeneration++;
        if (mDecoder != null) {
            mDecoder.recycle();
            mDecoder = null;
        }
        mThumb = null;
        // Old tiles are dropped and pending keys cleared so the next image can request them.
        mTiles.evictAll();
        mPending.clear();
    }

    /**
     * Lets the screen choose the zoom limits from the view's suggestions.
     */
    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }
}
