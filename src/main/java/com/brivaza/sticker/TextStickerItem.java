/*
 * Draws a multi-line text sticker centered on a layout point, scaled and rotated about the center
 * of its helper box, with delete, rotate, time and top handles at the box corners. Each draw
 * re-splits the bean's content into lines, measures them into mTextRect and helpBox, paints the
 * text, and then rebuilds the handle rectangles plus rotated copies used for hit testing. So
 * helpBox and the handles are valid only after a draw, and the bean must be set before one. Drags
 * shift the layout point with sub-pixel carry. Rotate-handle gestures compound mScale, clamped to
 * MIN_SCALE..MAX_SCALE, and accumulate mRotate in degrees.
 */
package com.brivaza.sticker;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;
import com.xinlan.imageeditlibrary.dragon.TextTypeface;
import com.xinlan.imageeditlibrary.editimage.utils.RectUtil;

import java.util.ArrayList;
import java.util.List;

public class TextStickerItem extends EditorItemImpl {
    /**
     * Gap in pixels between the measured text and the helper box on each side. It is also added to
     * the first baseline.
     */
    public static final int PADDING = 32;

    private TextStickerOptionBean mTextStickerOptionBean;

    /**
     * Union of all line bounds stacked vertically, rebuilt from zero on every draw.
     */
    public Rect mTextRect = new Rect();   //文字所占区域

    /**
     * Center of the text block in view coordinates. It is set by resetParams and moved in whole
     * pixels by updatePos.
     */
    public int layout_x = 0;
    public int layout_y = 0;
    public TextPaint mPaint = new TextPaint(); //画文字的笔

    private int mTotalWidth;
    private List<String> mTextContents;   //显示的文字内容
    /**
     * Fractional drag distance not yet applied to layout_x and layout_y.
     */
    private float mRemainderX;
    private float mRemainderY;

    public TextStickerItem(Context context) {
        super(context);
        this.mContext = context;

        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(80f);
        mPaint.setAntiAlias(true);
        // The later LEFT alignment replaces CENTER. drawText computes each line's start x itself
        // and relies on left alignment.
        mPaint.setTextAlign(Paint.Align.LEFT);
        this.mTextContents = new ArrayList<>(2);

        helpBox = new RectF();
        rotateRect = new RectF();
        deleteRect = new RectF();
        topRect = new RectF();
        timeRect = new RectF();

        // Placeholder size only. drawContent replaces it with a BUTTON_WIDTH-based square on the
        // first draw.
        rotateRect.set(0, 0, 25, 25);

        detectDeleteRect = new RectF();
        detectRotateRect = new RectF();
        detectTopRect = new RectF();
        detectTimeRect = new RectF();
        // A new text sticker starts out showing its frame and handles.
        setDrawHelpTool(true);
    }

    public TextStickerOptionBean getTextStickerOptionBean() {
        return mTextStickerOptionBean;
    }

    public void setTextStickerOptionBean(TextStickerOptionBean bean) {
        mTextStickerOptionBean = bean;
        // The bean is dereferenced by every draw, so it must be set before the first one.
        mPaint.setColor(mTextStickerOptionBean.getTextColor());
    }

    /**
     * Visible on the half-open range from start to end. With start 1000 and end 3000, time 2999
     * draws and time 3000 does not. Handles are never drawn here. An item without an initialized
     * range always draws.
     */
    public void draw(Canvas canvas, long time) {
        if (isInitTimeRange()) {
            if (time >= getStartTime() && time < getEndTime()) {
                draw(canvas, false);
            }
        } else {
            draw(canvas, false);
        }
    }

    /**
     * drawText must run first because it computes the helpBox that drawContent places the handles
     * around. When parsing fails nothing is drawn and helpBox keeps its previous values.
     */
    public void draw(Canvas canvas, boolean drawRect) {
        if (!parseText()) {
            return;
        }
        drawText(canvas);
        drawContent(canvas, drawRect);
    }

    public void draw(Canvas canvas) {
        draw(canvas, isDrawHelpTool());
    }

    /**
     *
     * 解析文本
     *
     */
    protected boolean parseText() {
        // Null or empty content means nothing is drawn. TextUtils.isEmpty treats both the same.
        if (TextUtils.isEmpty(mTextStickerOptionBean.getContent())) {
            return false;
        }

        mTextContents.clear();
        // String.split drops trailing empty strings. "a\n\n" gives one line, and "\n" gives none,
        // so it returns false.
        String[] lines = mTextStickerOptionBean.getContent().split("\n");
        for (String line : lines) {
            this.mTextContents.add(line);
        }

        if (mTextContents.size() > 0) {
            return true;
        } else {
            return false;
        }
    }




    private void drawContent(Canvas canvas, boolean drawRect) {

        // Each handle is a square of side 2 × BUTTON_WIDTH centered on a corner: delete top-left,
        // top top-right, time bottom-left, rotate bottom-right.
        int width = BUTTON_WIDTH;
        deleteRect.set(helpBox.left - width, helpBox.top - width, helpBox.left + width, helpBox.top + width);
        rotateRect.set(helpBox.right - width, helpBox.bottom - width, helpBox.right + width, helpBox.bottom + width);
        timeRect.set(helpBox.left - width, helpBox.bottom - width, helpBox.left + width, helpBox.bottom + width);
        topRect.set(helpBox.right - width, helpBox.top - width, helpBox.right + width, helpBox.top + width);

        // Hit-test copies are rotated about the box center so touches match the rotated drawing.
        // The drawn rects stay unrotated because the canvas itself is rotated.
        detectDeleteRect.set(helpBox.left - width, helpBox.top - width, helpBox.left + width, helpBox.top + width);
        detectRotateRect.set(helpBox.right - width, helpBox.bottom - width, helpBox.right + width, helpBox.bottom + width);
        detectTimeRect.set(helpBox.left - width, helpBox.bottom - width, helpBox.left + width, helpBox.bottom + width);
        detectTopRect.set(helpBox.right - width, helpBox.top - width, helpBox.right + width, helpBox.top + width);

        RectUtil.rotateRect(detectDeleteRect, helpBox.centerX(), helpBox.centerY(), mRotate);
        RectUtil.rotateRect(detectRotateRect, helpBox.centerX(), helpBox.centerY(), mRotate);
        RectUtil.rotateRect(detectTimeRect, helpBox.centerX(), helpBox.centerY(), mRotate);
        RectUtil.rotateRect(detectTopRect, helpBox.centerX(), helpBox.centerY(), mRotate);

        // Handle geometry is updated even when hidden, so hit tests on an unselected sticker still
        // work.
        if (!drawRect) {
            return;
        }
        canvas.save();
        canvas.rotate(mRotate, helpBox.centerX(), helpBox.centerY());
        //边框
        canvas.drawRoundRect(helpBox, 10, 10, helpBoxPaint);
        //删除
        canvas.drawBitmap(deleteBit, null, deleteRect, null);
        //right 旋转
        canvas.drawBitmap(rotateBit, null, rotateRect, null);
        //left
        canvas.drawBitmap(timeBit, null, timeRect, null);
        //right
        canvas.drawBitmap(topBit, null, topRect, null);
        canvas.restore();
    }

    /**
     *
     * 绘制文字
     *
     * param canvas
     */
    public void drawText(Canvas canvas) {
        int layout_x = this.layout_x;
        int layout_y = this.layout_y;

        // mTextRect is reset and re-accumulated on each draw from the current lines, bold flag and
        // typeface.
        this.mTextRect.set(0, 0, 0, 0);
        Rect temp = new Rect();

        mPaint.setFakeBoldText(mTextStickerOptionBean.isBold());
        TextTypeface textTypeface = mTextStickerOptionBean.getTextTypeface();
        if (textTypeface != null) {
            mPaint.setTypeface(textTypeface.tf);
        }

        //得到每个字体的高度
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // One line's height from the font metrics' top and bottom extents. For example, top −80
        // and bottom 20 give 100.
        int textHeight = Math.abs(fm.top) + Math.abs(fm.bottom);

        //得到所有行的宽高
        for (int i = 0; i < mTextContents.size(); i++) {
            String text = mTextContents.get(i).trim();
            mPaint.getTextBounds(text, 0, text.length(), temp);
            // A blank line, such as one of spaces trimmed to empty, measures zero. It still gets a
            // full line height so the vertical layout is kept.
            if (temp.height() <= 0) {
                temp.set(0, 0, 0, textHeight);
            }
            RectUtil.rectAddV(mTextRect, temp, 0, textHeight);
        }

        //调整起始绘制位置
        int startY = layout_y - mTextRect.height() / 2;

        Log.d("TextStickerItem", "x:" + layout_x);
        Log.d("TextStickerItem", "mTextRect.width():" + mTextRect.width());

        // Centers the block on the layout point. For example, height 200 with layout_y 960 gives
        // startY 860.
        mTextRect.offset(layout_x - mTextRect.width() / 2, startY);
        helpBox.set(mTextRect.left - PADDING, mTextRect.top - PADDING,
                mTextRect.right + PADDING, mTextRect.bottom + PADDING);
        // The helper box is scaled in step with the canvas scale below, which uses the same
        // center, so frame and text grow together.
        RectUtil.scaleRect(helpBox, mScale);

        canvas.save();
        // Scale is applied before rotate, both about the helper box center. The text is drawn in
        // unscaled, unrotated coordinates.
        canvas.scale(mScale, mScale, helpBox.centerX(), helpBox.centerY());
        canvas.rotate(mRotate, helpBox.centerX(), helpBox.centerY());


        float radius = mTextStickerOptionBean.getShadowRadius();
        // A positive radius adds a solid blur as a glow or shadow. Otherwise any earlier filter is
        // removed so it does not carry over.
        if (radius > 0) {

            BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID);
            mPaint.setMaskFilter(filter);
        } else {
            mPaint.setMaskFilter(null);
        }

        mPaint.setColor(mTextStickerOptionBean.getTextColor());
        // The bean's alpha acts as transparency: 0 is opaque and 255 is invisible. It is applied
        // after setColor, which also sets the paint's alpha.
        mPaint.setAlpha(255 - mTextStickerOptionBean.getAlpha());

        // First baseline. For example, startY 860 and textHeight 100 give 860 + 50 + 32 = 942.
        int y = startY + (textHeight >> 1) + PADDING;
        Rect tempRect = new Rect();

        for (int i = 0; i < mTextContents.size(); i++) {
            String text = mTextContents.get(i).trim();
            mPaint.getTextBounds(mTextContents.get(i), 0, mTextContents.get(i).length(), tempRect);
            int textWidth = tempRect.width();

            // Gravity 1 left-aligns, 2 right-aligns and anything else centers each line within the
            // block width. For block width 300, layout_x 540 and line width 100, x is 390, 590 or
            // 490.
            if (mTextStickerOptionBean.getTextGravity() == 1) {
                canvas.drawText(text, layout_x - this.mTextRect.width() / 2, y, mPaint);
            } else if (mTextStickerOptionBean.getTextGravity() == 2) {
                canvas.drawText(text, this.mTextRect.width() / 2 + layout_x - textWidth, y, mPaint);
            } else {
                canvas.drawText(text, layout_x - textWidth / 2, y, mPaint);
            }
            y += textHeight;
        }
        canvas.restore();
    }

    /**
     *
     * 更新位置
     *
     * param offsetX
     * param offsetY
     */
    @Override
    public void updatePos(float offsetX, float offsetY) {
        // Sub-pixel parts of each move are carried over, so slow drags still move the text.
        mRemainderX += offsetX;
        // Example: two moves of 0.4 px leave 0.8 and shift nothing. A third brings it to 1.2,
        // which moves 1 px and keeps 0.2. The int cast truncates toward zero, so −1.3 moves −1 and
        // keeps −0.3.
        mRemainderY += offsetY;
        int dx = (int) mRemainderX;
        int dy = (int) mRemainderY;
        layout_x += dx;
        layout_y += dy;
        mRemainderX -= dx;
        mRemainderY -= dy;
        // Rects move by the full float offset right away so hit tests follow the finger. The next
        // draw rebuilds them from the layout point anyway.
        helpBox.offset(offsetX, offsetY);
        deleteRect.offset(offsetX, offsetY);
        rotateRect.offset(offsetX, offsetY);
        detectRotateRect.offset(offsetX, offsetY);
        detectDeleteRect.offset(offsetX, offsetY);
        timeRect.offset(offsetX, offsetY);
        topRect.offset(offsetX, offsetY);
        detectTimeRect.offset(offsetX, offsetY);
        detectTopRect.offset(offsetX, offsetY);
    }

    /**
     * Centers the text in the given size and clears rotation and scale back to none.
     */
    public void resetParams(int width, int height) {
        this.mTotalWidth = width;
        layout_y = height / 2;
        mRotate = 0;
        mScale = 1;

        layout_x = mTotalWidth / 2;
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
    public void updateRotateAndScale(float oldX, float oldY, float moveX, float moveY) {
        //变化之前的方向角度:x轴逆时针与oldx,oldy点和中点连线的角度
        //变化之后的方向角度:x轴按时针与moveX,moveY点和中点连线的角度
        //变化的角度就是
        //cos = (a*a+c*c-b*b)/(2*a*c); a b c分别是oldX,oldY 到中点、moveX,moveY 到oldX,oldY  以及moveX,moveY 到中点之间的距离
        //变化的方向也可以顺带判断出来

        float dis = (float) (Math.sqrt(helpBox.width() * helpBox.width() + helpBox.height() * helpBox.height()) / 2.0f);

        //中点
        float sX = helpBox.centerX();
        float sY = helpBox.centerY();

        //缩放因子
        float sf = (float) Math.sqrt((moveX - sX) * (moveX - sX) + (moveY - sY) * (moveY - sY)) / dis;

        //获取旋转的角度
        double a = spacing(oldX, oldY, sX, sY);
        double b = spacing(moveX, moveY, oldX, oldY);
        double c = spacing(moveX, moveY, sX, sY);
        // Law of cosines for the angle at the center between the old and new touch points.
        // Rounding can push the value outside -1..1, and a point on the center makes it NaN, where
        // acos would give NaN, so it is clamped.
        double cosb = (a * a + c * c - b * b) / (2 * a * c);
        if (!(cosb <= 1)) {
            System.out.println(" sf:" + sf + " cosB:" + cosb);
            cosb = 1;
        } else if (cosb < -1) {
            cosb = -1;
        }
        // Unsigned angle in degrees between the old and new touch points as seen from the center.
        // The branches below choose its sign.
        float rotate = (float) (Math.acos(cosb) / Math.PI * 180);

        // Touch points relative to the center. Their slopes and quadrants decide whether the turn
        // is clockwise, with a zero x handled separately to avoid dividing by zero.
        float x1 = oldX - helpBox.centerX();
        float x2 = moveX - helpBox.centerX();
        float y1 = oldY - helpBox.centerY();
        float y2 = moveY - helpBox.centerY();

        if (x1 == 0) {
            if ((x2 > 0 && y1 >= 0 && y2 >= 0) || (x2 < 0 && y1 < 0 && y2 < 0)) {
                rotate = -rotate;
            }
        } else if (x2 == 0) {
            if ((x1 < 0 && y1 >= 0 && y2 >= 0) || (x1 > 0 && y1 < 0 && y2 < 0)) {
                rotate = -rotate;
            }
        } else if (x1 != 0 && x2 != 0 && y1 / x1 < y2 / x2) {
            if ((x1 < 0 && x2 > 0 && y1 >= 0 && y2 >= 0) || (x2 < 0 && x1 > 0 && y1 < 0 && y2 < 0)) {
                rotate = -rotate;
            }
        } else {
            if (!((x2 < 0 && x1 > 0 && y1 >= 0 && y2 >= 0) || (x2 > 0 && x1 < 0 && y1 < 0 && y2 < 0))) {
                rotate = -rotate;
            }
        }

        // Scaling compounds on every move. It is capped at MAX_SCALE and floored at
        // MIN_SCALE.
        mScale *= sf;
        if (mScale <= MIN_SCALE) {
            mScale = MIN_SCALE;
        } else if (mScale >= MAX_SCALE) {
            mScale = MAX_SCALE;
        }
        // Rotation accumulates in degrees without wrapping to 0..360.
        mRotate += rotate;
    }


    @Override
    public void setScale(float scale) {
        // 在合适的范围内缩放
        if (scale < MIN_SCALE || scale > MAX_SCALE) return;
        // Out-of-range values are ignored. In range, mScale becomes the requested scale, apart
        // from float rounding.
        float s = scale / mScale;
        mScale *= s;
    }

    @Override
    public void setRotate(float rotate) {
        // Sets an absolute angle in degrees, replacing any accumulated rotation.
        mRotate = rotate;
    }

    @Override
    public int getType() {
        // TYPE_TEXT is what StickerView casts to TextStickerItem.
        return TYPE_TEXT;
    }

}
