/*
 * Renders a template puzzle: a background image fitted into the canvas, plus a list of
 * LocationInfo slots, each scaled, rotated and optionally masked. draw() first computes the
 * background rectangle and the xOffset/yOffset that processSticker adds to every slot, so that
 * step must come before the stickers. A reserved JSON field decides whether the background goes
 * under the stickers or over them. Bitmaps and rectangles are cached on the bean and on each
 * LocationInfo. Preview mode requests 300x300 thumbnails and draws placeholders, while full mode
 * reloads full bitmaps on every draw and leaves placeholders blank. Touch events go to the slots,
 * and ACTION_UP on one reports its index; clear() recycles the cached bitmaps.
 */
package com.brivaza.puzzle.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.bean.LocationInfo;
import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.base.utils.GsonUtils;

import java.util.List;

public class TemplateDrawer {
    private Paint mPaint;
    private Context mContext;
    //默认为预览模式，预览模式下渲染图较小
    private boolean isPreviewMode = true;
    private TemplatePuzzleBean mTemplatePuzzleBean;

    private OperateCallback mOperateCallback;
    /**
     * Left and top of the fitted background on the canvas. They are set by calcBackPosition and
     * added to every sticker position in processSticker.
     */
    private float xOffset;
    private float yOffset;

    public TemplateDrawer(Context context, TemplatePuzzleBean templatePuzzleBean) {
        mContext = context;
        mTemplatePuzzleBean = templatePuzzleBean;

        createPaint();
    }

    /**
     * Takes effect on the next draw; with false, processStickerBitmap reloads every sticker at
     * full size on every draw.
     */
    public void setPreviewMode(boolean previewMode) {
        isPreviewMode = previewMode;
    }

    public void setOperateCallback(OperateCallback callback) {
        mOperateCallback = callback;
    }

    /**
     * The bitmap has the template's own width and height, so getScale yields 1 and template
     * coordinates map straight to pixels.
     */
    public Bitmap generate() {
        Bitmap bitmap = createBitmap(mTemplatePuzzleBean);
        Canvas canvas = new Canvas(bitmap);

        draw(canvas);
        return bitmap;
    }

    /**
     * An empty "other" string counts as normal. Otherwise it is parsed into a ReservedBean once
     * and cached on the bean, and templateMode 1 is the only value treated as not normal.
     */
    public boolean isNormalTemplate(TemplatePuzzleBean templatePuzzleBean) {
        TemplatePuzzleBean.ReservedBean reservedBean = templatePuzzleBean.getReservedBean();
        String other = templatePuzzleBean.getOther();
        if (TextUtils.isEmpty(other)) {
            return true;
        }
        if (reservedBean == null) {
            reservedBean = GsonUtils.toBean(other, TemplatePuzzleBean.ReservedBean.class);
            templatePuzzleBean.setReservedBean(reservedBean);
        }

        return reservedBean.getTemplateMode() != 1;
    }

    /**
     * Normal templates draw the background under the stickers, and mode-1 templates draw it over
     * them. The second isNormalTemplate call reuses the cached ReservedBean.
     */
    public void draw(Canvas canvas) {
        calcBackPosition(mTemplatePuzzleBean, canvas);

        if (isNormalTemplate(mTemplatePuzzleBean)) {
            drawBack(mTemplatePuzzleBean, canvas);
        }

        drawStickers(mTemplatePuzzleBean, canvas);


        if (!isNormalTemplate(mTemplatePuzzleBean)) {
            drawBack(mTemplatePuzzleBean, canvas);
        }

        canvas.save();
    }

    //-----------------------------------------------创建模板位图-----------------------------------------------
    private Bitmap createBitmap(TemplatePuzzleBean templatePuzzleBean) {
        // RGB_565 has no alpha channel, so the generated image is fully opaque.
        return Bitmap.createBitmap(templatePuzzleBean.getWidth(), templatePuzzleBean.getHeight(), Bitmap.Config.RGB_565);
    }


    //根据画布大小，算出背景在画布上的position信息
    private void calcBackPosition(TemplatePuzzleBean templatePuzzleBean, Canvas canvas) {
        //计算背景图的尺寸
        Bitmap localBitmap = templatePuzzleBean.getImageLocalBitmap();
        // The decoded background is cached on the bean and loaded only when absent, for example
        // after clear().
        if (localBitmap == null) {
            String localPath = templatePuzzleBean.getImageLocalPath();
            localBitmap = BitmapUtils.loadBitmap(mContext, localPath);
            templatePuzzleBean.setImageLocalBitmap(localBitmap);
        }
        float bitmapRatio = localBitmap.getWidth() * 1.0f / localBitmap.getHeight();

        //画布尺寸
        int canvasWidth = canvas.getWidth(), canvasHeight = canvas.getHeight();
        //背景在画布上的position信息
        float backLeft = 0, backTop = 0, backRight = 0, backBottom = 0;
        //画布的宽高比
        float canvasRatio = canvasWidth * 1.0f / canvasHeight;

        float scaledWidth, scaledHeight;
        if (bitmapRatio > canvasRatio) {
            //背景的宽高比大于画布的宽高比，那么背景图的宽充满画布，背景图的高按比例缩放即可
            //计算缩放后的高度
            scaledHeight = canvasWidth * 1.0f / bitmapRatio;
            scaledWidth = canvasWidth;
        } else if (bitmapRatio < canvasRatio) {
            //同上
            scaledWidth = bitmapRatio * canvasHeight;
            scaledHeight = canvasHeight;
        } else {
            scaledHeight = canvasHeight;
            scaledWidth = canvasWidth;
        }

        backLeft = (canvasWidth - scaledWidth) / 2;
        xOffset = backLeft;
        backTop = (canvasHeight - scaledHeight) / 2;
        yOffset = backTop;

        backRight = backLeft + scaledWidth;
        backBottom = backTop + scaledHeight;

        // The bean's RectF is reused and overwritten on every draw, so it always follows the
        // current canvas size.
        RectF backRect = templatePuzzleBean.getBackRect();
        if (backRect == null) {
            backRect = new RectF(backLeft, backTop, backRight, backBottom);
            templatePuzzleBean.setBackRect(backRect);
        }
        backRect.setEmpty();
        backRect.set(backLeft, backTop, backRight, backBottom);
    }

    /**
     * Stretches the whole bitmap into backRect and skips drawing once the bitmap is null or
     * recycled.
     */
    private void drawBack(TemplatePuzzleBean templatePuzzleBean, Canvas canvas) {
        RectF backRect = templatePuzzleBean.getBackRect();
        Bitmap localBitmap = templatePuzzleBean.getImageLocalBitmap();
        if (localBitmap != null && !localBitmap.isRecycled()) {
            canvas.drawBitmap(localBitmap, null, backRect, null);
        }
    }

    private void drawStickers(TemplatePuzzleBean templatePuzzleBean, Canvas canvas) {
        List<LocationInfo> locationInfos = templatePuzzleBean.getLocationInfos();

        // One scale, from template size to canvas size, is shared by all slots.
        float scale = getScale(templatePuzzleBean, canvas);

        for (int i = 0; i < locationInfos.size(); i++) {
            LocationInfo locationInfo = locationInfos.get(i);
            processSticker(scale, locationInfo, canvas);
        }

        canvas.save();
    }


    /**
     * The slot's left/top values are used as the sticker's center. With scale 0.5, left 400 and
     * xOffset 0, centerX is 200, truncated to an int.
     */
    private void processSticker(float scale, LocationInfo locationInfo, Canvas canvas) {
        //计算贴纸在画布上的中心点
        int left = (int) (locationInfo.getLeft() * scale + xOffset);
        int top = (int) (locationInfo.getTop() * scale + yOffset);
        int centerX = left;
        int centerY = top;

        int rotation = locationInfo.getRotate();

        //操作位图
        processStickerBitmap(locationInfo);

        initInfo(scale, locationInfo, centerX, centerY, rotation);
        RectF stickerRect = locationInfo.getStickerRect();
        Bitmap stickerBitmap = locationInfo.getStickerBitmap();


        // Each sticker gets its own offscreen layer, and restoreToCount at the end drops the layer
        // and the rotation together.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint);

        canvas.rotate(rotation, centerX, centerY);

        // Outside preview mode, mode -1 slots (the add-photo placeholder) are left empty.
        if (isPreviewMode || locationInfo.getMode() != -1) {
            //如果是预览模式，或者不是占位图像，都绘制位图
            if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
                canvas.drawBitmap(stickerBitmap, null, stickerRect, mPaint);
            }
        }


        // The mask is drawn with the same paint and into the same rect as the sticker, after it.
        if (!TextUtils.isEmpty(locationInfo.getImagePath())) {
            //获取蒙层
            Bitmap maskBitmap = createMaskBitmap(locationInfo);
            //绘制蒙层
            canvas.drawBitmap(maskBitmap, null, stickerRect, mPaint);
        }


        canvas.restoreToCount(layerId);
    }

    /**
     * Mode -1 placeholders are fitted inside the slot by their own aspect ratio, while other modes
     * fill the slot. The touch rect is built from the unfitted slot size in both cases.
     */
    private void initInfo(float scale, LocationInfo locationInfo, int centerX, int centerY, int rotation) {
        float stickerWidth, stickerHeight;
        //缩放
        stickerWidth = locationInfo.getWidth() * scale;
        stickerHeight = locationInfo.getHeight() * scale;

        if (locationInfo.getMode() == -1) {
            generateHolderRect(locationInfo, stickerWidth, stickerHeight, centerX, centerY);
        } else {
            getStickerRectF(locationInfo, centerX, centerY, stickerWidth, stickerHeight);
        }
        //产生触摸Rect,用于系统判断手指触摸事件是否落在控件区域里
        //计算touchRect
        generateTouchRect(locationInfo, centerX, centerY, rotation, stickerWidth, stickerHeight);
    }

    /**
     * Built only the first time and then kept on the LocationInfo. mapRect stores the axis-aligned
     * bounds of the rotated box, so a 100x50 slot rotated 90 degrees gets 50x100 bounds.
     */
    private void generateTouchRect(LocationInfo locationInfo, int centerX, int centerY, int rotation, float stickerWidth, float stickerHeight) {
        float touchLeft = centerX - stickerWidth / 2;
        float touchTop = centerY - stickerHeight / 2;
        float touchRight = touchLeft + stickerWidth;
        float touchBottom = touchTop + stickerHeight;
        if (locationInfo.getTouchRect() == null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-rotation, centerX, centerY);

            RectF touchRect = new RectF(touchLeft, touchTop, touchRight, touchBottom);

            matrix.mapRect(touchRect);

            locationInfo.setTouchRect(touchRect);
        }
    }

    /**
     * Grows the slot by 1 px on every side. A center of (200,100) with a size of 80x40 gives
     * (159,79,241,121).
     */
    private RectF getStickerRectF(LocationInfo locationInfo, int centerX, int centerY, float stickerWidth, float stickerHeight) {
        float tempLeft = centerX - stickerWidth / 2;
        float tempTop = centerY - stickerHeight / 2;

        float left = tempLeft - 1;
        float top = tempTop - 1;
        float right = tempLeft + stickerWidth + 1;
        float bottom = tempTop + stickerHeight + 1;


        RectF stickerRect = locationInfo.getStickerRect();
        if (stickerRect == null) {
            stickerRect = new RectF();

            locationInfo.setStickerRect(stickerRect);
        }
        stickerRect.setEmpty();
        stickerRect.set(left, top, right, bottom);
        return stickerRect;
    }

    /**
     * Needs the sticker bitmap, which processSticker loads first through processStickerBitmap. For
     * a 200x100 slot (ratio 2) and a square icon (ratio 1 < 2), the height fits: the rect is
     * 100x100, centered on the slot.
     */
    private void generateHolderRect(LocationInfo locationInfo, float stickerWidth, float stickerHeight, int centerX, int centerY) {
        RectF stickerRect = locationInfo.getStickerRect();
        if (stickerRect == null) {
            stickerRect = new RectF();

            locationInfo.setStickerRect(stickerRect);

            stickerRect.setEmpty();
        }

        Bitmap stickerBitmap = locationInfo.getStickerBitmap();
        float bitmapRatio = stickerBitmap.getWidth() * 1.0f / stickerBitmap.getHeight();
        float showRatio = stickerWidth * 1.0f / stickerHeight;
        float newWidth, newHeight;
        if (bitmapRatio < showRatio) {
            //图片宽高比小于显示比，按高度适配
            newHeight = stickerHeight;
            newWidth = stickerHeight * bitmapRatio;
        } else if (bitmapRatio > showRatio) {
            newHeight = stickerWidth / bitmapRatio;
            newWidth = stickerWidth;
        } else {
            newHeight = stickerHeight;
            newWidth = stickerWidth;
        }
        float left = centerX - newWidth / 2;
        float top = centerY - newHeight / 2;
        float right = left + newWidth;
        float bottom = top + newHeight;
        stickerRect.set(left, top, right, bottom);
    }


    //根据不同的status处理绘制位图
    public void processStickerBitmap(LocationInfo locationInfo) {
        Bitmap oldBitmap = locationInfo.getStickerBitmap();

        //如果不是预览模式，强制重新加载位图
        if(!isPreviewMode){
            recycle(oldBitmap);
            locationInfo.setNeedRefresh(false);

            Bitmap newBitmap = generateStickerBitmap(locationInfo);
            locationInfo.setStickerBitmap(newBitmap);
        }

        if (!locationInfo.isNeedRefresh()) {
            return;
        }

        recycle(oldBitmap);
        locationInfo.setNeedRefresh(false);

        Bitmap newBitmap = generateStickerBitmap(locationInfo);
        locationInfo.setStickerBitmap(newBitmap);
    }

    /**
     * Mode 0 loads the picked media Uri, mode 1 loads the clip path, and mode -1 loads the
     * add-photo drawable; any other mode yields null, which processSticker skips. Preview mode
     * asks loadThumb for 300x300.
     */
    private Bitmap generateStickerBitmap(LocationInfo locationInfo) {
        Bitmap stickerBitmap = null;

        if (locationInfo.getMode() == 0) {
            Uri uri = locationInfo.getLocalMedia();

            if (isPreviewMode) {
                stickerBitmap = BitmapUtils.loadThumb(mContext, uri, 300, 300);
            } else {
                stickerBitmap = BitmapUtils.loadBitmap(mContext, uri.toString());
            }
        } else if (locationInfo.getMode() == 1) {
            String clipImagePath = locationInfo.getClipPath();
            if (isPreviewMode) {
                stickerBitmap = BitmapUtils.loadThumb(mContext, Uri.parse(clipImagePath), 300, 300);
            } else {
                stickerBitmap = BitmapUtils.loadBitmap(mContext, clipImagePath);
            }
        } else if (locationInfo.getMode() == -1) {
            stickerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_photo_add);
        }

        return stickerBitmap;
    }

    /**
     * Loaded once from the mask path and then cached on the LocationInfo; later calls return the
     * same bitmap, whatever the mode.
     */
    public Bitmap createMaskBitmap(LocationInfo locationInfo) {
        Bitmap maskBitmap = locationInfo.getMaskBitmap();
        if (maskBitmap == null) {
            String maskLocalPath = locationInfo.getMaskLocalPath();
            maskBitmap = BitmapUtils.loadBitmap(mContext, maskLocalPath);

            locationInfo.setMaskBitmap(maskBitmap);
        }


        return maskBitmap;
    }


    private void createPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Scales by whichever side limits the fit. A 1080x1920 template (ratio 0.5625) on a 540x540
     * canvas gives bitmapRatio < canvasRatio, so scale = 540 / 1920 = 0.28125. Equal ratios use
     * the width.
     */
    private float getScale(TemplatePuzzleBean templatePuzzleBean, Canvas canvas) {
        float canvasRatio = canvas.getWidth() * 1.0f / canvas.getHeight();
        float bitmapRatio = templatePuzzleBean.getWidth() * 1.0f / templatePuzzleBean.getHeight();

        float newValue, originValue;
        if (bitmapRatio > canvasRatio) {
            newValue = canvas.getWidth() * 1.0f;
            originValue = templatePuzzleBean.getWidth();
        } else if (bitmapRatio < canvasRatio) {
            newValue = canvas.getHeight() * 1.0f;
            originValue = templatePuzzleBean.getHeight();
        } else {
            newValue = canvas.getWidth() * 1.0f;
            originValue = templatePuzzleBean.getWidth();
        }

        float scale = newValue / originValue;
        return scale;
    }


    /**
     * Slots are tried in list order, and the first one that handles the event stops the search.
     * mOperateCallback must be set before an ACTION_UP is handled here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (mTemplatePuzzleBean == null) {
            return false;
        }
        List<LocationInfo> locationInfos = mTemplatePuzzleBean.getLocationInfos();

        int operateIndex = 0;
        boolean handle = false;
        for (LocationInfo locationInfo : locationInfos) {
            if (locationInfo.onTouchEvent(event)) {
                operateIndex = locationInfos.indexOf(locationInfo);
                handle = true;
                break;
            }
        }

        if (handle && event.getAction() == MotionEvent.ACTION_UP) {
            mOperateCallback.operate(operateIndex);
        }

        return handle;
    }

    /**
     * The background bitmap is recycled and set to null so that the next calcBackPosition reloads
     * it; each slot then releases its own state.
     */
    public void clear() {
        if (mTemplatePuzzleBean == null) {
            return;
        }

        recycle(mTemplatePuzzleBean.getImageLocalBitmap());
        mTemplatePuzzleBean.setImageLocalBitmap(null);

        List<LocationInfo> locationInfos = mTemplatePuzzleBean.getLocationInfos();
        for (LocationInfo locationInfo : locationInfos) {
            locationInfo.clear();
        }
    }

    /**
     * Ignores null and already-recycled bitmaps.
     */
    public void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Receives the list index of the slot that took the ACTION_UP.
     */
    public interface OperateCallback {
        void operate(int position);
    }

}
