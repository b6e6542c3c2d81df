/*
 * Draws a bitmap sticker and keeps its place, scale and rotation in step across several shapes:
 * dstRect for the bitmap, helpBox padded 10 pixels around it, four corner button rects, their
 * detect copies and a Matrix. init or updateBitmap must run before drawing or moving, since they
 * create these rects. Touch code then calls updatePos for drags and updateRotateAndScale for the
 * corner handle, or setScale and setRotate directly. Drawing uses dstRect with a canvas rotation
 * of mRotate about the box centre, not the matrix.
 */
package com.brivaza.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import com.xinlan.imageeditlibrary.editimage.utils.RectUtil;

public class ImageStickerItem extends EditorItemImpl {
    /**
     * Receives every move, scale and rotation applied to dstRect; draw does not read it.
     */
    public Matrix matrix;
    /**
     * Set by init and used by updateBitmap to re-centre, so updateBitmap needs init first.
     */
    private View mParentView;
    public Bitmap bitmap;
    private Paint dstPaint = new Paint();
    public Rect srcRect;
    /**
     * Padding added on each side of dstRect to make helpBox, also used as the corner radius of its
     * outline.
     */
    private static final int HELP_BOX_PAD = 10;
    /**
     * Width of dstRect right after placement.
     */
    private float initWidth;

    public ImageStickerItem(Context context) {
        super(context);
        dstPaint = new Paint();
        dstPaint.setAntiAlias(true);
        dstPaint.setDither(true);
    }

    /**
     * Centres the bitmap in parentView at no more than half the view width, keeping its aspect
     * ratio, then raises the shorter side to 300 pixels if it is below that. The height step
     * divides by the bitmap width in int arithmetic, so a zero-width bitmap throws
     * ArithmeticException.
     */
    public void init(Bitmap bitmap, View parentView) {
        mParentView = parentView;
        this.bitmap = bitmap;
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int initDrawWidth = Math.min(bitmap.getWidth(), parentView.getWidth() >> 1);
        int initDrawHeight = bitmap.getHeight() * initDrawWidth / bitmap.getWidth();
        int temp = Math.min(initDrawWidth, initDrawHeight);
        // Example: a 150×300 bitmap in a 1080-wide view keeps width 150 (half the view is 540) and
        // height 300; the shorter side 150 is under 300, so height becomes 300 / 0.5 = 600 and
        // width 300.
        if (temp < 300) {
            if (temp == initDrawWidth) {
                // Compound division by a float, cast back to int, grows the longer side by the
                // same ratio that takes the shorter one to 300.
                initDrawHeight /= initDrawWidth * 1f / 300;
                initDrawWidth = 300;
            } else {
                initDrawWidth /= initDrawHeight * 1f / 300;
                initDrawHeight = 300;
            }
        }
        // With the 300×600 example in a 1080×1920 view, left = 540 - 150 = 390 and top = 960 - 300
        // = 660.
        int initLeft = (parentView.getWidth() >> 1) - (initDrawWidth >> 1);
        int initTop = (parentView.getHeight() >> 1) - (initDrawHeight >> 1);
        dstRect = new RectF(initLeft, initTop, initLeft + initDrawWidth, initTop + initDrawHeight);
        matrix = new Matrix();
        // Translate first, then scale about the top-left corner, so the bitmap origin lands on
        // dstRect's corner and its size matches dstRect; in the example the factor is 300/150 = 2
        // on both axes.
        matrix.postTranslate(dstRect.left, dstRect.top);
        matrix.postScale(initDrawWidth * 1.0f / bitmap.getWidth(), initDrawHeight * 1.0f / bitmap.getHeight(), dstRect.left, dstRect.top);
        initWidth = dstRect.width();
        isDrawHelpTool = true;
        // helpBox starts as a copy of dstRect and is then padded; it must be set before the button
        // rects that sit on its corners.
        helpBox = new RectF(dstRect);
        updateHelpBoxRect();
        // Each button is a 50×50 square centred on a helpBox corner: delete top-left, rotate
        // bottom-right, top top-right, time bottom-left.
        deleteRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH, helpBox.left + BUTTON_WIDTH, helpBox.top + BUTTON_WIDTH);
        rotateRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH, helpBox.right + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);

        topRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH, helpBox.right + BUTTON_WIDTH, helpBox.top + BUTTON_WIDTH);
        timeRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH, helpBox.left + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);


        // Separate copies so the detect rects can be rotated for hit-testing without moving the
        // drawn icons.
        detectRotateRect = new RectF(rotateRect);
        detectDeleteRect = new RectF(deleteRect);
        detectTopRect = new RectF(topRect);
        detectTimeRect = new RectF(timeRect);
    }

    /**
     * Replaces the bitmap and resets scale and rotation, rebuilding every rect the way init does
     * but without raising a side to 300 pixels. Reads mParentView, so init must have run.
     */
    public void updateBitmap(Bitmap bitmap) {
        mScale = 1.0f;
        mRotate = 0f;
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int initDrawWidth = Math.min(bitmap.getWidth(), mParentView.getWidth() >> 1);
        int initDrawHeight = bitmap.getHeight() * initDrawWidth / bitmap.getWidth();
        int initLeft = (mParentView.getWidth() >> 1) - (initDrawWidth >> 1);
        int initTop = (mParentView.getHeight() >> 1) - (initDrawHeight >> 1);
        dstRect = new RectF(initLeft, initTop, initLeft + initDrawWidth, initTop + initDrawHeight);
        matrix = new Matrix();
        matrix.postTranslate(dstRect.left, dstRect.top);
        matrix.postScale(initDrawWidth * 1.0f / bitmap.getWidth(), initDrawHeight * 1.0f / bitmap.getHeight(), dstRect.left, dstRect.top);
        initWidth = dstRect.width();
        isDrawHelpTool = true;
        helpBox = new RectF(dstRect);
        updateHelpBoxRect();
        deleteRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH, helpBox.left + BUTTON_WIDTH, helpBox.top + BUTTON_WIDTH);
        rotateRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH, helpBox.right + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);

        topRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH, helpBox.right + BUTTON_WIDTH, helpBox.top + BUTTON_WIDTH);
        timeRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH, helpBox.left + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);


        detectRotateRect = new RectF(rotateRect);
        detectDeleteRect = new RectF(deleteRect);
        detectTopRect = new RectF(topRect);
        detectTimeRect = new RectF(timeRect);
        this.bitmap = bitmap;
    }

    /**
     * Playback draw: with a time range set, the sticker shows only when startTime <= position <
     * endTime, e.g. start 1000 and end 3000 show it at 1000 and 2999 but not at 3000. Either way
     * the help tools are left off.
     */
    public void draw(Canvas canvas, long position) {
        if (isInitTimeRange()) {
            Log.d("ImageStickerItem", "position:" + position);
            Log.d("ImageStickerItem", "getStartTime():" + getStartTime());
            Log.d("ImageStickerItem", "getEndTime():" + getEndTime());
            if (position >= getStartTime() && position < getEndTime()) {
                draw(canvas, false);
            }
        } else
            draw(canvas, false);
    }

    /**
     * Draws with or without the help tools according to the current field.
     */
    public void draw(Canvas canvas) {
        draw(canvas, isDrawHelpTool);
    }

    /**
     * The parameter shadows the field, so callers choose. Nothing is drawn for a missing or
     * recycled bitmap, and save/restore keeps the rotation from reaching later drawing on the same
     * canvas.
     */
    public void draw(Canvas canvas, boolean isDrawHelpTool) {
        if (bitmap == null || bitmap.isRecycled())
            return;
        canvas.save();
        // helpBox is dstRect padded evenly, so its centre is the bitmap centre; the buttons are
        // drawn unrotated and turned by this canvas rotation.
        canvas.rotate(mRotate, helpBox.centerX(), helpBox.centerY());
        // A null source rect draws the whole bitmap stretched into dstRect.
        canvas.drawBitmap(bitmap, null, dstRect, null);
        if (isDrawHelpTool) {
            canvas.drawRoundRect(helpBox, HELP_BOX_PAD, HELP_BOX_PAD, helpBoxPaint);
            canvas.drawBitmap(deleteBit, null, deleteRect, null);
            canvas.drawBitmap(rotateBit, null, rotateRect, null);
            canvas.drawBitmap(topBit, null, topRect, null);
            canvas.drawBitmap(timeBit, null, timeRect, null);
        }
        canvas.restore();
    }


    /**
     * Drag: shifts every rect and the matrix by the same offset. Rotation about a centre that
     * moves with the item is unchanged by translation, so the detect rects can be offset directly
     * instead of rebuilt.
     */
    public void updatePos(float offsetX, float offsetY) {
        matrix.postTranslate(offsetX, offsetY);
        dstRect.offset(offsetX, offsetY);
        helpBox.offset(offsetX, offsetY);
        deleteRect.offset(offsetX, offsetY);
        rotateRect.offset(offsetX, offsetY);
        topRect.offset(offsetX, offsetY);
        timeRect.offset(offsetX, offsetY);


        detectRotateRect.offset(offsetX, offsetY);
        detectDeleteRect.offset(offsetX, offsetY);
        detectTimeRect.offset(offsetX, offsetY);
        detectTopRect.offset(offsetX, offsetY);
    }

    /**
     * Euclidean distance between two points.
     */
    private float spacing(float x1, float y1, float x2, float y2) {

        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void updateRotateAndScale(float nx, float ny, float px, float py) {
        float dstPointLen = (float) Math.sqrt((dstRect.width() * dstRect.width() + dstRect.height() * dstRect.height()) / 4f);
        float currentPointLen = (float) Math.sqrt((px - dstRect.centerX()) * (px - dstRect.centerX()) + (py - dstRect.centerY()) * (py - dstRect.centerY()));
        // Example: a 300×400 dstRect has half-diagonal sqrt((90000 + 160000) / 4) = 250; a point
        // 300 from the centre gives sf = 1.2.
        float sf = currentPointLen / dstPointLen;
        double a = spacing(nx, ny, dstRect.centerX(), dstRect.centerY());
        double b = spacing(px, py, nx, ny);
        double c = spacing(px, py, dstRect.centerX(), dstRect.centerY());
        // Law of cosines gives the unsigned angle at the centre between the two points. Rounding
        // can push cosb outside -1..1, and a point on the centre makes it NaN, where acos returns
        // NaN, so it is clamped.
        double cosb = (a * a + c * c - b * b) / (2 * a * c);
        if (!(cosb <= 1)) {
            System.out.println(" sf:" + sf + " cosB:" + cosb);
            cosb = 1.0;
        } else if (cosb < -1) {
            cosb = -1.0;
        }
        // Radians to degrees, between 0 and 180 here; the branches below choose the sign.
        float angleb = (float) (Math.acos(cosb) / Math.PI * 180);
        float angle = angleb;
        float x3 = nx - dstRect.centerX();
        float x4 = px - dstRect.centerX();
        float y3 = ny - dstRect.centerY();
        float y4 = py - dstRect.centerY();
        // rotation direction depends on the quadrants of the previous and current touch points
        if (x3 == 0) {
            if (x4 > 0 && y3 >= 0 && y4 >= 0 || x4 < 0 && y3 < 0 && y4 < 0)
                angle = -angleb;
        } else if (x4 == 0) {
            if (x3 < 0 && y3 >= 0 && y4 >= 0 || x3 > 0 && y3 < 0 && y4 < 0)
                angle = -angleb;
        } else if (x3 != 0 && x4 != 0 && y3 / x3 < y4 / x4) {
            if (x3 < 0 && x4 > 0 && y3 >= 0 && y4 >= 0 || x4 < 0 && x3 > 0 && y3 < 0 && y4 < 0)
                angle = -angleb;
        } else {
            if (x4 < 0 && x3 > 0 && y3 >= 0 && y4 >= 0 || x4 > 0 && x3 < 0 && y3 < 0 && y4 < 0) {
            } else
                angle = -angleb;
        }
        // mScale accumulates. At MAX_SCALE or above it is pinned and the rect is not scaled; at
        // MIN_SCALE or below it is pinned to MIN_SCALE. Only otherwise do the matrix and dstRect take sf.
        mScale *= sf;
        // Example: mScale 2.9 and sf 1.1 give 3.19, stored as 3.0 while dstRect keeps its size;
        // the next call multiplies from 3.0.
        if (mScale <= MIN_SCALE) {
            mScale = MIN_SCALE;
        } else if (mScale >= MAX_SCALE)
            mScale = MAX_SCALE;
        else {
            matrix.postScale(sf, sf, dstRect.centerX(), dstRect.centerY());
            RectUtil.scaleRect(dstRect, sf);
        }
        // Box and buttons are rebuilt from dstRect even when the scale was pinned; offsetTo keeps
        // each button's 50×50 size centred on its corner.
        helpBox.set(dstRect);
        updateHelpBoxRect();
        rotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        deleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        topRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        timeRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectRotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectDeleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        detectTopRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        detectTimeRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        // mRotate is updated before the detect rects are rotated, since they were just re-placed
        // unrotated and need the total angle, not this step's change.
        mRotate += angle;
        // The matrix takes only this step's angle, because it already carries the earlier ones.
        matrix.postRotate(angle, dstRect.centerX(), dstRect.centerY());
        RectUtil.rotateRect(detectRotateRect, dstRect.centerX(), dstRect.centerY(), mRotate);
        RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(), dstRect.centerY(), mRotate);
        RectUtil.rotateRect(detectTopRect, dstRect.centerX(), dstRect.centerY(), mRotate);
        RectUtil.rotateRect(detectTimeRect, dstRect.centerX(), dstRect.centerY(), mRotate);
    }

    /**
     * Grows helpBox by HELP_BOX_PAD on every side; callers first set it to dstRect so the padding
     * does not pile up.
     */
    private void updateHelpBoxRect() {
        helpBox.left -= HELP_BOX_PAD;
        helpBox.right += HELP_BOX_PAD;
        helpBox.top -= HELP_BOX_PAD;
        helpBox.bottom += HELP_BOX_PAD;
    }

    @Override
    public void setScale(float scale) {
        if (scale < MIN_SCALE)
            return;
        if (scale > MAX_SCALE)
            return;
        float sf = scale / this.mScale;
        matrix.postScale(sf, sf, dstRect.centerX(), dstRect.centerY());
        this.mScale = scale;
        RectUtil.scaleRect(dstRect, sf);
        helpBox.set(dstRect);
        updateHelpBoxRect();
        rotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        deleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        topRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        timeRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectRotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectDeleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        detectTopRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        detectTimeRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        // The detect rects were re-placed unrotated above, so they take the full mRotate here.
        RectUtil.rotateRect(detectRotateRect, dstRect.centerX(), dstRect.centerY(), mRotate);
        RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(), dstRect.centerY(), mRotate);
        RectUtil.rotateRect(detectTimeRect, dstRect.centerX(), dstRect.centerY(), mRotate);
        RectUtil.rotateRect(detectTopRect, dstRect.centerX(), dstRect.centerY(), mRotate);

    }

    @Override
    public void setRotate(float rotate) {
        float r = rotate - mRotate;
        matrix.postRotate(r, dstRect.centerX(), dstRect.centerY());
        RectUtil.rotateRect(detectRotateRect, dstRect.centerX(), dstRect.centerY(), -mRotate);
        RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(), dstRect.centerY(), -mRotate);
        RectUtil.rotateRect(detectTimeRect, dstRect.centerX(), dstRect.centerY(), -mRotate);
        RectUtil.rotateRect(detectTopRect, dstRect.centerX(), dstRect.centerY(), -mRotate);
        // Assigned only after the negated old angle is used above; moving it up would negate the
        // new angle instead.
        mRotate = rotate;
        RectUtil.rotateRect(detectRotateRect, dstRect.centerX(), dstRect.centerY(), rotate);
        RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(), dstRect.centerY(), rotate);
        RectUtil.rotateRect(detectTimeRect, dstRect.centerX(), dstRect.centerY(), rotate);
        RectUtil.rotateRect(detectTopRect, dstRect.centerX(), dstRect.centerY(), rotate);
    }

    @Override
    public int getType() {
        return TYPE_IMAGE;
    }
}
