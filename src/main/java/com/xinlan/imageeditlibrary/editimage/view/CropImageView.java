/*
 * The view keeps three rects: mBaseRect in image coordinates, mImageRect as that rect mapped to
 * the screen by the image matrix, and mCropRect, the frame in screen coordinates that touches
 * edit. setCropRect, setRatioCropRect and setMatrix each rerun resetCrop, so they work in either
 * order, and each replaces the user's frame. A gesture picks its mode once on ACTION_DOWN through
 * hitTest. Every ACTION_MOVE then passes the finger position plus the stored edge offsets to move
 * or resize. Callers read getCropRect together with getMatrix, and both return copies.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame over the shown image. The image rect given by setCropRect/setRatioCropRect is mapped
 * through the image matrix given by setMatrix; the frame stays inside that mapped rect. Corners and
 * (in free mode) edges resize it, a drag inside moves it, and everything outside is dimmed.
 */
public class CropImageView extends View {
    /**
     * These are bit flags: a corner grab sets one horizontal and one vertical bit, so LEFT|TOP is
     * 3. MOVE never combines with an edge bit, and 0 means no gesture.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final RectF mBaseRect = new RectF();
    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    private final Matrix mImageMatrix = new Matrix();
    /**
     * A value of 0 or less means free crop. Otherwise it is width over height, and it stays set
     * for later setCropRect calls.
     */
    private float mRatio = -1;

    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half-width of the grab band around each edge, and also the length of the drawn corner marks.
     */
    private final float mTouchSize;
    /**
     * Smallest side allowed when resizing, unless the image rect itself is smaller.
     */
    private final float mMinSize;

    private int mMode;
    // offsets from the touch point to the grabbed vertical / horizontal edge
    private float mOffsetX, mOffsetY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTouchSize = 24 * density;
        mMinSize = 40 * density;
        // Translucent black (alpha 0x99) for everything outside the frame.
        mDimPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(density);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(3 * density);
    }

    /**
     * Puts the frame over the whole image rect (or its largest part with the current ratio).
     */
    public void setCropRect(RectF imageRect) {
        mBaseRect.set(imageRect);
        resetCrop();
    }

    public void setRatioCropRect(RectF imageRect, float ratio) {
        mBaseRect.set(imageRect);
        mRatio = ratio;
        resetCrop();
    }

    public void setMatrix(Matrix matrix) {
        mImageMatrix.set(matrix);
        resetCrop();
    }

    /**
     * The image matrix given by setMatrix (not the view transform), which goes with getCropRect.
     */
    @Override
    public Matrix getMatrix() {
        // A copy, so callers cannot change the matrix that the frame was mapped with.
        return new Matrix(mImageMatrix);
    }

    public RectF getCropRect() {
        return new RectF(mCropRect);
    }

    private void resetCrop() {
        // mapRect stores the axis-aligned bounds of the mapped base rect. Every move and resize is
        // clamped to these bounds.
        mImageMatrix.mapRect(mImageRect, mBaseRect);
        mCropRect.set(mImageRect);
        // Skipped for an empty image rect, where w / h would not be finite.
        if (mRatio > 0 && !mImageRect.isEmpty()) {
            float w = mImageRect.width(), h = mImageRect.height();
            // Picks the largest centred frame with the ratio. For an image of 1000x500 with ratio
            // 1, 2 > 1, so w becomes 500 and the frame is a centred 500x500 square; with ratio 4
            // it is 1000x250.
            if (w / h > mRatio) {
                w = h * mRatio;
            } else {
                h = w / mRatio;
            }
            float cx = mImageRect.centerX(), cy = mImageRect.centerY();
            mCropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no frame, nothing is dimmed and no touches are taken.
        if (mCropRect.isEmpty()) {
            return;
        }
        RectF r = mCropRect;
        int w = getWidth(), h = getHeight();
        // Four bands surround the frame: full width above and below, then left and right only
        // between top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, w, r.top, mDimPaint);
        canvas.drawRect(0, r.bottom, w, h, mDimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mDimPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, mDimPaint);
        canvas.drawRect(r, mFramePaint);
        // Two lines in each direction split the frame into thirds.
        for (int i = 1; i < 3; i++) {
            float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
            canvas.drawLine(x, r.top, x, r.bottom, mFramePaint);
            canvas.drawLine(r.left, y, r.right, y, mFramePaint);
        }
        // Corner marks are mTouchSize long but at most half the shorter side, so on a small frame
        // the marks of opposite corners meet without crossing.
        float c = Math.min(mTouchSize, Math.min(r.width(), r.height()) / 2);
        float[] xs = {r.left, r.right}, ys = {r.top, r.bottom};
        for (float x : xs) {
            for (float y : ys) {
                // Each mark points inward from its corner.
                float dx = x == r.left ? c : -c, dy = y == r.top ? c : -c;
                canvas.drawLine(x, y, x + dx, y, mCornerPaint);
                canvas.drawLine(x, y, x, y + dy, mCornerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN tells the parent that this view does not take the
        // gesture.
        if (mCropRect.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = hitTest(x, y);
                // This is the offset to the edge that follows the finger: right or bottom for
                // those grabs, and left or top for the others, MOVE included. With left at 100 and
                // a touch at 110 the offset is -10, so a later x of 150 puts the left edge at 140.
                mOffsetX = ((mMode & RIGHT) != 0 ? mCropRect.right : mCropRect.left) - x;
                mOffsetY = ((mMode & BOTTOM) != 0 ? mCropRect.bottom : mCropRect.top) - y;
                // A touch outside the frame and its grab bands returns false, so the rest of the
                // gesture goes elsewhere.
                return mMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MOVE) {
                    move(x + mOffsetX, y + mOffsetY);
                } else if (mMode != 0) {
                    resize(x + mOffsetX, y + mOffsetY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the mode stops stray moves until the next ACTION_DOWN.
                mMode = 0;
                return true;
        }
        return mMode != 0;
    }

    private int hitTest(float x, float y) {
        RectF r = mCropRect;
        // inX and inY limit edge grabs to the edge's own span plus the band, so a touch far along
        // the line of an edge does not grab it.
        boolean inY = y > r.top - mTouchSize && y < r.bottom + mTouchSize;
        boolean inX = x > r.left - mTouchSize && x < r.right + mTouchSize;
        int mode = 0;
        // When the frame is narrower than two bands and both sides match, LEFT wins over RIGHT,
        // and TOP likewise wins over BOTTOM.
        if (inY && Math.abs(x - r.left) < mTouchSize) mode |= LEFT;
        else if (inY && Math.abs(x - r.right) < mTouchSize) mode |= RIGHT;
        if (inX && Math.abs(y - r.top) < mTouchSize) mode |= TOP;
        else if (inX && Math.abs(y - r.bottom) < mTouchSize) mode |= BOTTOM;
        // with a fixed ratio only the corners resize
        boolean corner = (mode & (LEFT | RIGHT)) != 0 && (mode & (TOP | BOTTOM)) != 0;
        // In ratio mode a grab on an edge alone falls through to the move test below.
        if (mode != 0 && (mRatio <= 0 || corner)) {
            return mode;
        }
        return r.contains(x, y) ? MOVE : 0;
    }

    private void move(float left, float top) {
        float w = mCropRect.width(), h = mCropRect.height();
        // Clamping the top-left corner to the image rect minus the frame size keeps the whole
        // frame inside; a move never changes the size.
        left = clamp(left, mImageRect.left, mImageRect.right - w);
        top = clamp(top, mImageRect.top, mImageRect.bottom - h);
        mCropRect.set(left, top, left + w, top + h);
    }

    /**
     * Moves the grabbed edges to (x, y), keeping the frame inside the image and at least the
     * minimum size; with a ratio the opposite corner stays put and the ratio is kept.
     */
    private void resize(float x, float y) {
        RectF r = mCropRect;
        float minW = Math.min(mMinSize, mImageRect.width()), minH = Math.min(mMinSize, mImageRect.height());
        if (mRatio <= 0) {
            // Each edge is clamped between the image bound and the opposite edge offset by the
            // minimum size, so the edges never cross.
            if ((mMode & LEFT) != 0) r.left = clamp(x, mImageRect.left, r.right - minW);
            if ((mMode & RIGHT) != 0) r.right = clamp(x, r.left + minW, mImageRect.right);
            if ((mMode & TOP) != 0) r.top = clamp(y, mImageRect.top, r.bottom - minH);
            if ((mMode & BOTTOM) != 0) r.bottom = clamp(y, r.top + minH, mImageRect.bottom);
            return;
        }
        boolean left = (mMode & LEFT) != 0, top = (mMode & TOP) != 0;
        // The anchor (ax, ay) is the opposite corner, which stays fixed; maxW and maxH are the
        // room from it to the image bounds on the grabbed side.
        float ax = left ? r.right : r.left, ay = top ? r.bottom : r.top;
        float maxW = left ? ax - mImageRect.left : mImageRect.right - ax;
        float maxH = top ? ay - mImageRect.top : mImageRect.bottom - ay;
        // Distance of the finger from the anchor, taken as 0 when the finger passes the anchor.
        float w = Math.max(left ? ax - x : x - ax, 0), h = Math.max(top ? ay - y : y - ay, 0);
        // The longer side under the ratio wins and the other follows it. With ratio 2 and a drag
        // of 300 wide by 100 high, 300/2 = 150 > 100, so h becomes 150.
        if (w / mRatio > h) {
            h = w / mRatio;
        } else {
            w = h * mRatio;
        }
        // Smallest width that meets both minimums. With minW = minH = 120 and ratio 0.5 it is
        // max(120, 60) = 120, which gives h = 240.
        float min = Math.max(minW, minH * mRatio);
        if (w < min) {
            w = min;
            h = w / mRatio;
        }
        // The room checks come last, so near the image bounds the room wins over the minimum size.
        // Width is checked first, then height, and each keeps the ratio.
        if (w > maxW) {
            w = maxW;
            h = w / mRatio;
        }
        if (h > maxH) {
            h = maxH;
            w = h * mRatio;
        }
        // Rebuilds the rect from the anchor towards the grabbed side.
        r.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
