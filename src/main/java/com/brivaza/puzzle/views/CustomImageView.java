package com.brivaza.puzzle.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.puzzle.bean.PuzzleBean;

/**
 * Description: 自定义ImageView  需要 继承  自 View
 */

public class CustomImageView extends View {

    private Context mContext;
    private Paint mPaint;

    /**
     * 当有xml布局文件调用时 走构造参数有 两个参数
     *
     * @param context
     * @param attrs
     */
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor ends in init, so mPaint and mContext are set however the view is
        // created.
        init(context);
    }
    /**
     * 指定默认样式属性时调用
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 只有当用户自己去new的时候  才会去调用
     *
     * @param context
     */
    public CustomImageView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {

        // Kept so later drawing code can reach resources without calling getContext().
        mContext = context;
        //抗锯齿
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void setPuzzle(PuzzleBean puzzle){

    }

    /**
     * 当控件测量时调用
     *
     * @param widthMeasureSpec  高两位是测量模式，低30位是测量大小
     *                          模式有三种
     *                          UNSPECIFIED   不指定大小
     *                          EXACTLY      固定值，如 android:layout_height="100dp" 或 match_parent
     *                          AT_MOST      wrap_content
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //1.获取测量模式     2.获取测量大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The final size comes from the default View measurement; the mode and size values read
        // above do not change it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 当控件绘制时调用 canvas画布
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

}
