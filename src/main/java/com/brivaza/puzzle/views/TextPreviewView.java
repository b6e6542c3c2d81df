/*
 * Previews a text sticker from its TextStickerOptionBean in two ways: update() configures the
 * TextView's own text, colour, size, bold, blur, typeface and gravity, and onDraw then draws each
 * line again with its own 64sp paint. Setting the bean registers a listener that invalidates the
 * view on every option change. Lines come from splitting the content on newlines. Their bounds
 * decide the block height and line spacing, and gravity sets the x anchor. All touches are
 * consumed.
 */
package com.brivaza.puzzle.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivaza.base.utils.UIUtils;
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;
import com.xinlan.imageeditlibrary.dragon.TextTypeface;

import java.util.ArrayList;
import java.util.List;

public class TextPreviewView extends AppCompatTextView {

    private TextStickerOptionBean mTextStickerOptionBean;
    private Paint mPaint;
    private List<String> mTextContents = new ArrayList<>();
    private int mMeasuredWidth,mMeasuredHeight;

    public static final int PADDING = 32;
    private Context mContext;

    /**
     * Only keeps the context; the bean must be set through setTextStickerOptionBean before the
     * first draw, because onDraw reads it without a null check.
     */
    private void init(Context context){
        mContext = context;
    }

    /**
     * Called from onDraw, so every frame starts from a new paint and no blur or typeface carries
     * over from the previous draw.
     */
    private void initPaint() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(UIUtils.sp2px(64));
        mPaint.setDither(true);
    }

    public TextPreviewView(Context context) {
        super(context);
        init(context);
    }

    public TextPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registering the listener here means option changes redraw the custom lines at once, while
     * the TextView's own text only changes when update() is called.
     */
    public void setTextStickerOptionBean(TextStickerOptionBean textStickerOptionBean){
        this.mTextStickerOptionBean = textStickerOptionBean;
        mTextStickerOptionBean.setOnOptionChangeListener(new TextStickerOptionBean.OnOptionChangeListener() {
            @Override
            public void onChange() {
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is reported as handled, so this preview always takes the whole gesture.
        return true;
    }

    public void update() {
        // The option alpha is inverted, as in onDraw, and applies to the text colour only.
        setTextColor((mTextStickerOptionBean.getTextColor() & 0x00FFFFFF) | ((255 - mTextStickerOptionBean.getAlpha()) << 24));
        TextPaint textPaint = getPaint();
        // The TextView's own text is drawn at 32sp, half the 64sp of the lines drawn in onDraw.
        textPaint.setTextSize(UIUtils.sp2px(32));
        textPaint.setFakeBoldText(mTextStickerOptionBean.isBold());
        float radius = mTextStickerOptionBean.getShadowRadius();
        // A zero or negative radius clears the filter so an earlier blur does not stay on the
        // paint.
        if(radius>0){
            BlurMaskFilter blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID);
            textPaint.setMaskFilter(blurMaskFilter);
        }else{
            textPaint.setMaskFilter(null);
        }
        TextTypeface typeface = mTextStickerOptionBean.getTextTypeface();
        // A null typeface leaves whatever typeface the paint already had.
        if(typeface!=null){
            textPaint.setTypeface(typeface.tf);
        }

        int gravity = Gravity.CENTER;
        // Gravity code 1 maps to left, 2 to right, and anything else to centre; onDraw uses the
        // same codes.
        if(mTextStickerOptionBean.getTextGravity() == 1){
            gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }else if(mTextStickerOptionBean.getTextGravity() == 2){
            gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        }
        setGravity(gravity);
        setText(mTextStickerOptionBean.getContent());

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw paints the TextView text set by update(); the lines below are drawn over
        // it.
        super.onDraw(canvas);
        initPaint();
        String textContent = mTextStickerOptionBean.getContent();
        if(TextUtils.isEmpty(textContent))return;
        parseText(textContent);
        mPaint.setColor(mTextStickerOptionBean.getTextColor());
        // With option alpha 55 the paint alpha becomes 200; this runs after setColor, which would
        // otherwise reset the alpha from the colour.
        mPaint.setAlpha(255 - mTextStickerOptionBean.getAlpha());
        mPaint.setFakeBoldText(mTextStickerOptionBean.isBold());
        float radius = mTextStickerOptionBean.getShadowRadius();
        if(radius>0){
            BlurMaskFilter blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID);
            mPaint.setMaskFilter(blurMaskFilter);
        }else{
            mPaint.setMaskFilter(null);
        }
        TextTypeface typeface = mTextStickerOptionBean.getTextTypeface();
        if(typeface!=null){
            mPaint.setTypeface(typeface.tf);
        }
        // Lines are spaced by the tallest line's bounds, while the block is centred using the sum
        // of all line heights from getTotalWidthAndHeight.
        float lineHeight = getMaxWidthAndHeight()[1];
        int[] sizes = getTotalWidthAndHeight();
        //计算绘制文字的x坐标
        float x = mMeasuredWidth/2;
        if(mTextStickerOptionBean.getTextGravity() == 1){
            x = mMeasuredWidth / 10;
        }else if (mTextStickerOptionBean.getTextGravity() == 2){
            x = mMeasuredWidth / 10 * 9;
        }
        //绘制文字的y坐标
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        //top 负数字
        int top = fontMetricsInt.top;
        int bottom = fontMetricsInt.bottom;
        // Full font height from the metrics, used to move the first baseline down from the block's
        // top.
        int textHeight = Math.abs(top) + Math.abs(bottom);

        // First baseline is y - totalHeight/2 + textHeight/2; each next line is one lineHeight
        // lower.
        float y = mMeasuredHeight/2;
        Rect rect = new Rect();
        for (int i=0;i<mTextContents.size();i++){
            mPaint.getTextBounds(mTextContents.get(i),0,mTextContents.get(i).length(),rect);
            int width = rect.width();
            if(mTextStickerOptionBean.getTextGravity()==1){
                canvas.drawText(mTextContents.get(i),x,y - sizes[1]/2 + textHeight/2+ i*lineHeight,mPaint);
            }else if(mTextStickerOptionBean.getTextGravity()==2){
                // The paint draws from the left, so subtracting the bounds width ends
                // right-gravity lines at x and centres the others on x.
                canvas.drawText(mTextContents.get(i),x - width,y - sizes[1]/2+textHeight/2 + i*lineHeight,mPaint);
            }else{
                canvas.drawText(mTextContents.get(i),x-width/2,y - sizes[1]/2+textHeight/2+ i*lineHeight,mPaint);
            }

        }
    }

    protected void parseText(String content){
        // Cleared first so lines from the previous draw never remain.
        mTextContents.clear();
        if(TextUtils.isEmpty(mTextStickerOptionBean.getContent()))return;
        // The bean's content is split, not the argument; String.split drops trailing empty
        // strings, so trailing newlines add no lines, but blank middle lines stay as empty entries
        // with zero-height bounds.
        String[] sources = mTextStickerOptionBean.getContent().split("\n");
        for (String source : sources) {
            mTextContents.add(source);
        }
    }

    /**
     * 获得文字的总宽度和总高度
     * */
    private int[] getTotalWidthAndHeight(){
        // Widest line and summed heights; an empty list gives {0, 0}.
        int[] sizes = new int[2];
        Rect rect = new Rect();
        for (String text : mTextContents) {
            mPaint.getTextBounds(text, 0, text.length(), rect);
            int width = rect.width();
            int height = rect.height();
            sizes[0] = Math.max(sizes[0],width);
            sizes[1] = sizes[1] + height;
        }
        return sizes;
    }

    /**
     * 获取文字的最大宽高
     * */
    public int[] getMaxWidthAndHeight(){
        // Widest and tallest line bounds, each taken separately; an empty list gives {0, 0}.
        Rect rect = new Rect();
        int[] sizes = new int[2];
        for (String text : mTextContents) {
            mPaint.getTextBounds(text, 0, text.length(), rect);
            int width = rect.width();
            int height = rect.height();
            sizes[0] = Math.max(sizes[0],width);
            sizes[1] = Math.max(sizes[1],height);
        }
        return sizes;
    }
}
