/*
 * Shows a bitmap scaled to fit between two side strips and lets the user drag two thin horizontal
 * bars over it to mark a vertical band of the image. setBitmap posts a task that sizes the image
 * rectangle, places both bars and their handle squares, and then redraws. onTouchEvent picks a bar
 * on ACTION_DOWN and moves it by each ACTION_MOVE delta. moveTopRect and moveBottomRect keep the
 * top bar above the bottom bar and both bars inside the image. getRange reports each bar's centre
 * as a fraction of the image height.
 */
package com.brivaza.puzzle.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.R;

public class SubtitleView extends View {

    private Context mContext;
    private Paint mTopPaint, mBottomPaint;
    private Paint mStrokePaint;
    private RectF mTopRect, mBottomRect;
    private RectF mLeftRect, mRightRect;
    private RectF mLeftOperateRect, mRightOperateRect;
    /**
     * Width of each side strip, which holds a bar's touch square; it is set inside setBitmap's
     * posted task and stays 0 until that task runs.
     */
    private int mOperateWidth;
    private int mEffectiveWidth;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Extra distance in pixels, above and below a bar's edges, that still counts as touching that
     * bar inside the image area.
     */
    private float range = 50f;

    private static final int MODE_NONE = 0;
    private static final int MODE_TOP = 1;
    private static final int MODE_BOTTOM = 2;
    /**
     * Chosen on ACTION_DOWN and read on every following ACTION_MOVE, so one gesture drags at most
     * one bar.
     */
    private int mode = MODE_NONE;
    private void init(Context context){
        mContext = context;
        mTopPaint = new Paint();
        mTopPaint.setDither(true);
        mTopPaint.setAntiAlias(true);
        mTopPaint.setStyle(Paint.Style.FILL);
        mTopPaint.setColor(Color.parseColor("#FFB71D"));
        mBottomPaint = new Paint();
        mBottomPaint.setDither(true);
        mBottomPaint.setAntiAlias(true);
        mBottomPaint.setStyle(Paint.Style.FILL);
        mBottomPaint.setColor(Color.parseColor("#0080F7"));

        mStrokePaint = new Paint();
        mStrokePaint.setDither(true);
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.RED);

        // Decoded once per view; onDraw scales them into mLeftRect and mRightRect, whatever the
        // bitmap's own size.
        mLeftTriangleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_triangle_left);
        mRightTriangleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_triangle_right);
    }

    public SubtitleView(Context context) {
        super(context);
        init(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int mMeasuredWidth;
    private int mMeasuredHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // setBitmap's posted task divides and centres by these cached sizes, which stay 0 until a
        // measure pass has run.
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
    }

    private RectF mBitmapRect;
    private Bitmap mBitmap;
    private Bitmap mLeftTriangleBitmap;
    private Bitmap mRightTriangleBitmap;
    public void setBitmap(Bitmap bitmap){
        // The layout work is queued with post rather than done inline, so it runs later on the UI
        // thread, after the caller returns.
        post(new Runnable() {
            @Override
            public void run() {
                SubtitleView.this.mBitmap = bitmap;
                // Aspect ratio of the bitmap, width over height, e.g. 1920x1080 gives about 1.778.
                float sx = mBitmap.getWidth() * 1.0f / mBitmap.getHeight();
                //计算拉伸后的宽高/
                int w, h;
                mOperateWidth = UIUtils.dip2px(mContext,40f);
                mEffectiveWidth = mMeasuredWidth - mOperateWidth*2;
                Log.d("SubtitleView","mOperateWidth:"+mOperateWidth);
                Log.d("SubtitleView","mEffectiveWidth:"+mEffectiveWidth);
                // ss is the aspect ratio of the usable box: if dip2px gives 120, a 1080x600 view
                // has mEffectiveWidth 1080-240 = 840 and ss = 840/600 = 1.4.
                float ss = mEffectiveWidth * 1.0f / mMeasuredHeight;
                // A wider image fills the box width, e.g. sx 1.778 > 1.4 gives w = 840 and h =
                // (int)(840/1.778) = 472; a narrower image fills the height instead; equal ratios
                // fill both.
                if(sx > ss){
                    //且需要减去左右两边的操作区
                    w = mEffectiveWidth;
                    h = (int) (w / sx);
                }else if(sx < ss){
                    h = mMeasuredHeight;
                    w = (int) (h * sx);
                }else{
                    w = mEffectiveWidth;
                    h = mMeasuredHeight;
                }

                // Integer division centres the image in the whole view, e.g. (1080-840)/2 = 120
                // and (600-472)/2 = 64, so an odd leftover loses half a pixel.
                float offsetX = (mMeasuredWidth - w)/2;
                float offsetY = (mMeasuredHeight - h)/2;
                mBitmapRect = new RectF(offsetX, offsetY, offsetX+w, offsetY+h);
                // The bars are only created while null, so a later setBitmap keeps their earlier
                // positions and x extent, while the handle rectangles below are rebuilt from them.
                if(mTopRect == null){
                    mTopRect = new RectF(mBitmapRect.left,0,mBitmapRect.right,2);
                    // Each bar is 2px tall and starts at a fixed share of the image height, e.g.
                    // 64 + 472*0.8 = 441.6 for the top bar; the bottom bar uses 0.98.
                    float offset = mBitmapRect.top + mBitmapRect.height()*0.8f;
                    mTopRect.offset(0,offset);
                }
                if(mBottomRect == null){
                    mBottomRect = new RectF(mBitmapRect.left,0,mBitmapRect.right,2);
                    float offset = mBitmapRect.top + mBitmapRect.height()*0.98f;
                    mBottomRect.offset(0,offset);
                }
                // The visible handle is a square of half the strip width, placed just left of the
                // top bar's left edge and centred on it vertically; mOperateWidth/2 is integer
                // division.
                mLeftRect = new RectF(0,0,mOperateWidth/2,mOperateWidth/2);
                mLeftRect.offset(mTopRect.left - mOperateWidth /2,mTopRect.top - mLeftRect.height()/2f);
                //left area
                mLeftOperateRect = new RectF(0,0,mOperateWidth,mOperateWidth);
                // The touch square for the top bar covers the whole left strip, from x 0 to
                // mOperateWidth, centred vertically on the bar.
                mLeftOperateRect.offset(0,mTopRect.top - mLeftOperateRect.height()/2f);

                mRightRect = new RectF(0,0,mOperateWidth/2,mOperateWidth/2);
                // The bottom bar's handle and touch square start at the bar's right edge, so they
                // sit in the right strip.
                mRightRect.offset(mBottomRect.right,mBottomRect.top - mRightRect.height()/2f);

                mRightOperateRect = new RectF(0,0,mOperateWidth,mOperateWidth);
                mRightOperateRect.offset(mBottomRect.right,mBottomRect.top - mRightOperateRect.height()/2f);

                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mBitmap is only set inside the posted task, so this guard also keeps the bar and handle
        // rectangles from being drawn before they exist.
        if(mBitmap == null)return;
        canvas.drawBitmap(mBitmap,null,mBitmapRect,null);
        // Each bar gets a stroke outline first, then is filled.
        canvas.drawRect(mTopRect,mStrokePaint);
        canvas.drawRect(mTopRect,mTopPaint);
        canvas.drawRect(mBottomRect,mStrokePaint);
        canvas.drawRect(mBottomRect,mBottomPaint);
        canvas.drawBitmap(mLeftTriangleBitmap,null,mLeftRect,null);
        canvas.drawBitmap(mRightTriangleBitmap,null,mRightRect,null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the event is still consumed, so no other view receives the gesture.
        if(mBitmapRect == null)return true;
        float currentX = event.getX();
        float currentY = event.getY();
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                // A touch between the strips is matched by height alone; the top bar is tested
                // first, so it wins when both bands contain the point.
                if(currentX > mOperateWidth && currentX < mOperateWidth+mEffectiveWidth){
                    if(isInTopRange(currentY)){
                        mode = MODE_TOP;
                    }else if(isInBottomRange(downY)){
                        mode = MODE_BOTTOM;
                    }else{
                        mode = MODE_NONE;
                    }
                }else{
                    // A touch in a side strip only counts inside the matching touch square, which
                    // moves with its bar.
                    if(isInLeftRange(currentX,currentY)){
                        mode = MODE_TOP;
                    }else if (isInRightRange(currentX,currentY)){
                        mode = MODE_BOTTOM;
                    }else{
                        mode = MODE_NONE;
                    }
                }

                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the previous event, not from the touch-down point,
                // so each move adds only the change since the last one.
                float offset = currentY - lastY;
                if(mode == MODE_TOP){
                    moveTopRect(offset);
                }else if(mode == MODE_BOTTOM){
                    moveBottomRect(offset);
                }
                lastX = currentX;
                lastY = currentY;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void moveTopRect(float yOffset){
        // A step that would cross a limit is dropped whole rather than shortened, so a fast drag
        // can stop a few pixels short of the image top or the bottom bar.
        if(mTopRect.top+yOffset < mBitmapRect.top){
            return;
        }
        if(mTopRect.bottom + yOffset > mBottomRect.top){
            return;
        }
        mTopRect.offset(0,yOffset);
        // The handle and touch square move with the bar, so later touch-downs in the left strip
        // still find it.
        mLeftRect.offset(0,yOffset);
        mLeftOperateRect.offset(0,yOffset);
    }
    private void moveBottomRect(float yOffset){
        if(mBottomRect.top + yOffset < mTopRect.bottom){
            return;
        }
        // The bottom bar may go up until it touches the top bar's bottom edge and down until it
        // reaches the image's bottom edge.
        if(mBottomRect.bottom+yOffset > mBitmapRect.bottom){
            return;
        }
        mBottomRect.offset(0,yOffset);
        mRightRect.offset(0,yOffset);
        mRightOperateRect.offset(0,yOffset);
    }

    public boolean isInTopRange(float y){
        // For a bar spanning 441.6 to 443.6, any y between 391.6 and 493.6 is accepted (both ends
        // excluded).
        return y > mTopRect.top - range && y < mTopRect.bottom + range;
    }

    public boolean isInBottomRange(float y){
        return y > mBottomRect.top - range && y < mBottomRect.bottom + range;
    }

    public boolean isInLeftRange(float x,float y){
        return mLeftOperateRect.contains(x,y);
    }

    public boolean isInRightRange(float x,float y){
        return mRightOperateRect.contains(x,y);
    }

    public float[] getRange(){
        if(mBitmapRect == null)return null;
        // Bar centres as a share of the image height, e.g. (442.6-64)/472 ≈ 0.802 for the starting
        // top bar; null until the posted layout has run.
        float f1 = ((mTopRect.bottom + mTopRect.top)/2f - mBitmapRect.top)/mBitmapRect.height();
        float f2 = ((mBottomRect.bottom + mBottomRect.top)/2f - mBitmapRect.top)/mBitmapRect.height();
        return new float[]{f1,f2};
    }
}
