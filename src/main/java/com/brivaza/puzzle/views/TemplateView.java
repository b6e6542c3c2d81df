/*
 * Hands all drawing and touch handling to a TemplateDrawer built from a TemplatePuzzleBean and an
 * Activity. Until setTemplatePuzzleBean is called, nothing is drawn and touches fall back to the
 * default View handling.
 */
package com.brivaza.puzzle.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.puzzle.template.TemplateDrawer;

public class TemplateView extends View {
    private TemplatePuzzleBean mTemplatePuzzleBean;
    private TemplateDrawer mTemplateDrawer;
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call builds a fresh drawer, so any state held by the previous one is no longer used by
     * this view.
     */
    public void setTemplatePuzzleBean(TemplatePuzzleBean templatePuzzleBean, Activity activity) {
        this.mTemplatePuzzleBean = templatePuzzleBean;
        mTemplateDrawer = new TemplateDrawer(activity,this.mTemplatePuzzleBean);
        invalidate();
    }

    public TemplateDrawer getTemplateDrawer() {
        return mTemplateDrawer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mTemplateDrawer == null)return;
        mTemplateDrawer.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mTemplateDrawer == null){
            return super.onTouchEvent(event);
        }
        // The drawer's return value decides whether this view keeps getting the rest of the
        // gesture.
        return mTemplateDrawer.onTouchEvent(event);
    }

    /**
     * Does nothing before a bean has been set.
     */
    public void clear() {
        if(mTemplateDrawer!=null){
            mTemplateDrawer.clear();
        }
    }
}
