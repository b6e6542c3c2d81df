/*
 * Draws a text sticker: the option bean's content is split into lines, measured and laid out
 * around the anchor (layout_x, layout_y), then drawn scaled and rotated about the centre of a
 * padded help box, with delete and rotate buttons on two corners. draw must run parseText,
 * drawText and drawContent in that order, because drawText builds helpBox from the measured text
 * and drawContent places the buttons and their touch rects from it. updatePos,
 * updateRotateAndScale, setScale and setRotate change the position, mScale and mRotate that the
 * next draw uses. The option bean must be set before draw or resetParams.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.xinlan.imageeditlibrary.dragon.EditorItemImpl;
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;
import com.xinlan.imageeditlibrary.dragon.TextTypeface;
import com.xinlan.imageeditlibrary.editimage.utils.RectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字贴图内容封装
 */
public class TextStickerItem extends EditorItemImpl {

    private TextStickerOptionBean mTextStickerOptionBean;//文字样式参数
    public Rect mTextRect = new Rect();// 文字内容区域矩形框
    /**
     * Read by drawText as the left edge for gravity 1, the right edge for gravity 2, and the
     * horizontal centre otherwise.
     */
    public int layout_x = 0; // 锚点x值
    public int layout_y = 0; // 中心点y值
    public TextPaint mPaint = new TextPaint();//画笔
    private List<String> mTextContents;
    /**
     * Fraction of a drag not yet applied to layout_x, kept between updatePos calls.
     */
    private float mRemainderX;
    private float mRemainderY;
    public static final int PADDING = 32;
    private int mTotalWidth;

    public TextStickerItem(Context mContext) {
        super(mContext);
        mTextContents = new ArrayList<String>(2);
        this.mContext = mContext;
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(80);
        mPaint.setAntiAlias(true);
        // Left alignment is the one that stays, because drawText computes each line's starting x
        // itself from the gravity.
        mPaint.setTextAlign(Paint.Align.LEFT);

        helpBox = new RectF();
        rotateRect = new RectF();
        deleteRect = new RectF();

        // Sized from helpToolsRect only as a start; drawContent repositions it on every draw.
        rotateRect.set(0, 0, helpToolsRect.right, helpToolsRect.bottom);
        detectDeleteRect = new RectF();
        detectRotateRect = new RectF();

        setDrawHelpTool(true);
    }

    //文字参数
    public TextStickerOptionBean getTextStickerOptionBean() {
        return mTextStickerOptionBean;
    }

    public void setTextStickerOptionBean(
            TextStickerOptionBean mTextStickerOptionBean) {
        // Only the colour is copied here; drawText reads the remaining options from the bean on
        // each draw.
        this.mTextStickerOptionBean = mTextStickerOptionBean;
        mPaint.setColor(mTextStickerOptionBean.getTextColor());
    }

    /**
     * 绘制文字内容
     *
     * @param canvas
     */
    public void draw(Canvas canvas) {
        // When there is no text, nothing is drawn and helpBox and the touch rects keep their
        // previous values.
        if (!parseText()) {
            return;
        }
        drawText(canvas);
        drawContent(canvas);
    }

    protected boolean parseText() {
        if (TextUtils.isEmpty(mTextStickerOptionBean.getContent())) {
            return false;
        }
        mTextContents.clear();
        // String.split drops trailing empty strings, so content made only of newlines gives no
        // lines, which the size check turns into false.
        for (String s : (mTextStickerOptionBean.getContent().split("\n"))) {
            mTextContents.add(s);
        }
        return mTextContents.size() > 0;
    }

    /**
     * 更新文字帮助面板以及按钮
     *
     * @param canvas
     */
    private void drawContent(Canvas canvas) {
        // Each button is a square as wide as helpToolsRect, centred on a corner: delete on the
        // top-left and rotate on the bottom-right corner of helpBox.
        int w = helpToolsRect.width() >> 1;

        deleteRect.set(helpBox.left - w, helpBox.top - w, helpBox.left + w,
                helpBox.top + w);
        rotateRect.set(helpBox.right - w, helpBox.bottom - w, helpBox.right + w,
                helpBox.bottom + w);

        detectDeleteRect.set(helpBox.left - w, helpBox.top - w, helpBox.left
                + w, helpBox.top + w);
        detectRotateRect.set(helpBox.right - w, helpBox.bottom - w,
                helpBox.right + w, helpBox.bottom + w);

        // The drawn rects stay unrotated because the canvas is rotated instead, but touch tests
        // see no canvas, so the detect rects get the same centre and angle here.
        RectUtil.rotateRect(detectDeleteRect, helpBox.centerX(),
                helpBox.centerY(), mRotate);
        RectUtil.rotateRect(detectRotateRect, helpBox.centerX(),
                helpBox.centerY(), mRotate);

        // The touch rects are updated even when the help tool is hidden.
        if (!isDrawHelpTool()) {
            return;
        }

        canvas.save();

        canvas.rotate(mRotate, helpBox.centerX(), helpBox.centerY());
        canvas.drawRoundRect(helpBox, 10, 10, helpBoxPaint);
        canvas.drawBitmap(deleteBit, null, deleteRect, null);
        canvas.drawBitmap(rotateBit, null, rotateRect, null);

        canvas.restore();
    }

    /**
     * 更新文字区域范围
     *
     * @param canvas
     */
    public void drawText(Canvas canvas) {
        int x = layout_x;
        int y = layout_y;
        mTextRect.set(0, 0, 0, 0);
        Rect bounds = new Rect();
        mPaint.setFakeBoldText(mTextStickerOptionBean.isBold());
        TextTypeface textTypeface = mTextStickerOptionBean.getTextTypeface();
        if (textTypeface != null) {
            mPaint.setTypeface(textTypeface.tf);
        }
        //测算文本绘制宽高
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // One line's height in pixels, used both to stack lines and to size blank lines.
        int height = Math.abs(fm.top) + Math.abs(fm.bottom);

        for (int i = 0; i < mTextContents.size(); i++) {
            String trimStr = mTextContents.get(i).trim();
            mPaint.getTextBounds(trimStr, 0, trimStr.length(), bounds);
            // A blank line measures zero height, so it still takes one full line height.
            if (bounds.height() <= 0) {
                bounds.set(0, 0, 0, height);
            }
            RectUtil.rectAddV(mTextRect, bounds, 0, height);
        }

        // Moves y from the vertical centre to the top of the text block.
        y -= mTextRect.height() / 2;

        // Example with a block width of 400 and x = 540: gravity 1 puts its left edge at 540,
        // gravity 2 at 140, and any other gravity at 340.
        if (mTextStickerOptionBean.getTextGravity() == 1) {
            mTextRect.offset(x, y);
        } else if (mTextStickerOptionBean.getTextGravity() == 2) {
            mTextRect.offset(x - mTextRect.width(), y);
        } else {
            mTextRect.offset(x - mTextRect.width() / 2, y);
        }

        // helpBox is built unscaled and then scaled by mScale, so it matches the text that the
        // scaled canvas draws.
        helpBox.set(mTextRect.left - PADDING, mTextRect.top - PADDING,
                mTextRect.right + PADDING, mTextRect.bottom + PADDING);

        RectUtil.scaleRect(helpBox, mScale);

        canvas.save();
        // Text is drawn at unscaled coordinates; scale and rotation come from the canvas, both
        // about the help box centre.
        canvas.scale(mScale, mScale, helpBox.centerX(), helpBox.centerY());
        canvas.rotate(mRotate, helpBox.centerX(), helpBox.centerY());

        float shadowSize = mTextStickerOptionBean.getShadowRadius();

        if (shadowSize > 0) {
            BlurMaskFilter blurFilter = new BlurMaskFilter(shadowSize,
                    BlurMaskFilter.Blur.SOLID);
            mPaint.setMaskFilter(blurFilter);
        } else {
            mPaint.setMaskFilter(null);
        }

        mPaint.setColor(mTextStickerOptionBean.getTextColor());
        // setColor also sets alpha, so setAlpha has to follow it; the option's alpha is a
        // transparency, so 0 is opaque and 255 invisible.
        mPaint.setAlpha(255 - mTextStickerOptionBean.getAlpha());

        // First baseline: with a line height of 100 it sits 50 + 32 = 82 pixels below the block
        // top; each later line is one height lower.
        y += height >> 1;
        y += PADDING;
        Rect rect = new Rect();

        for (int i = 0; i < mTextContents.size(); i++) {
            String trimStr = mTextContents.get(i).trim();
            mPaint.getTextBounds(mTextContents.get(i), 0, mTextContents.get(i)
                    .length(), rect);
            // Gravity 2 ends the line at x and the default case centres it on x using this width;
            // gravity 1 starts it at x.
            int centerOffsetWidth = rect.width();

            if (mTextStickerOptionBean.getTextGravity() == 1) {
                canvas.drawText(trimStr, x, y, mPaint);
            } else if (mTextStickerOptionBean.getTextGravity() == 2) {
                canvas.drawText(trimStr, x - centerOffsetWidth, y, mPaint);
            } else {
                canvas.drawText(trimStr, x - centerOffsetWidth / 2, y, mPaint);
            }

            y += height;
        }
        canvas.restore();
    }

    @Override
    public void updatePos(float offsetX, float offsetY) {
        // The cached rects are shifted too, so hit testing stays correct before the next draw.
        // Sub-pixel parts of each move are carried over, so slow drags still move the text.
        mRemainderX += offsetX;
        mRemainderY += offsetY;
        int dx = (int) mRemainderX;
        int dy = (int) mRemainderY;
        layout_x += dx;
        layout_y += dy;
        mRemainderX -= dx;
        mRemainderY -= dy;

        helpBox.offset(offsetX, offsetY);
        deleteRect.offset(offsetX, offsetY);
        rotateRect.offset(offsetX, offsetY);

        detectRotateRect.offset(offsetX, offsetY);
        detectDeleteRect.offset(offsetX, offsetY);
    }

    public void resetParams(int x, int y) {
        // x is taken as the total width and y halved for the vertical centre; rotation and scale
        // go back to none and 1.
        mTotalWidth = x;
        layout_y = y / 2;
        mRotate = 0;
        mScale = 1f;
        //设置位置
        if (mTextStickerOptionBean.getTextGravity() == 1) {
            // With a width of 1080, gravity 1 anchors at 54, gravity 2 at 1026, and any other
            // gravity at 540.
            layout_x = mTotalWidth / 20;
        } else if (mTextStickerOptionBean.getTextGravity() == 2) {
            layout_x = (mTotalWidth / 20) * 19;
        } else {
            layout_x = (mTotalWidth / 2);
        }
    }

    /**
     * Straight-line distance between two points.
     */
    private float spacing(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void updateRotateAndScale(float x, float y, float x1, float y1) {

        // Half of helpBox's diagonal, from its centre to the corner holding the rotate button;
        // with a 200 by 150 box it is 125.
        float rh = (float) Math.sqrt((helpBox.width() * helpBox.width() + helpBox
                .height() * helpBox.height()) / 4);
        // Ratio of the new touch distance from the centre to that half diagonal, so dragging the
        // handle to 250 pixels from centre with rh 125 gives 2.
        float scale = (float) Math.sqrt((x1 - helpBox.centerX()) * (x1 - helpBox
                .centerX()) + (y1 - helpBox.centerY())
                * (y1 - helpBox.centerY()))
                / rh;

        // 余弦定理求旧触点、新触点相对中心的夹角
        double a = spacing(x, y, helpBox.centerX(), helpBox.centerY());
        double c = spacing(x1, y1, x, y);
        double b = spacing(x1, y1, helpBox.centerX(), helpBox.centerY());
        // Law of cosines gives the angle at the box centre between the old and new touch points.
        // Float rounding can push the cosine outside -1..1, and a point on the centre makes it NaN,
        // which would make acos return NaN, so it is clamped.
        double cosb = (a * a + b * b - c * c) / (a * 2 * b);
        if (!(cosb <= 1)) {
            System.out.println(" sf:" + scale + " cosB:" + cosb);
            cosb = 1;
        } else if (cosb < -1) {
            cosb = -1;
        }

        // acos yields only 0 to 180 degrees, so the direction is decided separately below.
        float angle = (float) (Math.acos(cosb) / Math.PI * 180);

        float a1 = x - helpBox.centerX();
        float a2 = x1 - helpBox.centerX();
        float b1 = y - helpBox.centerY();
        float b2 = y1 - helpBox.centerY();

        // 根据两点相对中心的位置判断旋转方向
        boolean reverse;
        // A zero x offset means the point is on the vertical through the centre, so those cases
        // skip the slope comparison and avoid dividing by zero.
        if (a1 == 0) {
            reverse = (a2 > 0 && b1 >= 0 && b2 >= 0)
                    || (a2 < 0 && b1 < 0 && b2 < 0);
        } else if (a2 == 0) {
            reverse = (a1 < 0 && b1 >= 0 && b2 >= 0)
                    || (a1 > 0 && b1 < 0 && b2 < 0);
        } else if (b1 / a1 < b2 / a2) {
            reverse = (a1 < 0 && a2 > 0 && b1 >= 0 && b2 >= 0)
                    || (a2 < 0 && a1 > 0 && b1 < 0 && b2 < 0);
        } else {
            reverse = !(a2 < 0 && a1 > 0 && b1 >= 0 && b2 >= 0)
                    && !(a2 > 0 && a1 < 0 && b1 < 0 && b2 < 0);
        }
        if (reverse) {
            angle = -angle;
        }

        // The factor is relative to the current size, so it multiplies. Values at or below
        // MIN_SCALE are raised to it, and values at or above MAX_SCALE are capped.
        mScale *= scale;

        if (mScale <= MIN_SCALE) {
            mScale = MIN_SCALE;
        } else if (mScale >= MAX_SCALE) {
            mScale = MAX_SCALE;
        }

        // Degrees, the unit canvas.rotate takes in drawText and drawContent.
        mRotate += angle;

        // Passes the new scale and rotation to mTelegramer when one is set.
        if (mTelegramer != null) {
            mTelegramer.emit(mScale, mRotate);
        }
    }

    @Override
    public void setScale(float scale) {
        // Out-of-range values are ignored and leave the scale as it is.
        if (scale < MIN_SCALE || scale > MAX_SCALE) {
            return;
        }
        float scaleTemp = scale;
        // Dividing and multiplying back leaves mScale equal to the requested scale: with mScale 2
        // and scale 3, the factor is 1.5 and mScale becomes 3.
        scaleTemp /= mScale;
        mScale *= scaleTemp;
    }

    @Override
    public void setRotate(float rotate) {
        // Replaces the angle outright, in degrees, unlike the gesture path, which adds to it.
        mRotate = rotate;
    }

    @Override
    public int getType() {
        return TYPE_TEXT;
    }

}
