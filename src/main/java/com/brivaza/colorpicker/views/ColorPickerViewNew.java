/*
 * Edits a colour held as HSV in one float array. onSizeChanged lays out the square and the hue bar
 * and builds the shaders that depend on size. onDraw paints both with markers at the current
 * values. Touches write the array through update, which redraws and tells the listener. Nothing is
 * drawn until onSizeChanged has run once.
 */
package com.brivaza.colorpicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation (left to right) / value (top to bottom) square and a hue bar on its
 * right. Dragging in either reports the opaque colour through OnColorChangedListener.
 */
public class ColorPickerViewNew extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SV = 1;
    private static final int TOUCH_HUE = 2;

    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Sizes are dp scaled by density: a 24dp hue bar, a 12dp gap and a 7dp marker radius.
     */
    private final float hueWidth = 24 * density;
    private final float spacing = 12 * density;
    private final float markerRadius = 7 * density;

    private final Paint svPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();

    /** hue 0..360, saturation and value 0..1 */
    private final float[] hsv = {0f, 1f, 1f};
    /**
     * Records the area the gesture started in, so moves keep editing that area even after the
     * finger leaves it.
     */
    private int touchArea = TOUCH_NONE;
    /**
     * The value gradient spans the square's height, so it is built in onSizeChanged and stays null
     * until the first layout.
     */
    private Shader valueShader;
    private OnColorChangedListener listener;

    public ColorPickerViewNew(Context context) {
        this(context, null);
    }

    public ColorPickerViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows color (its alpha is ignored) without telling the listener.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        // All three entries are overwritten, so the next draw moves both markers.
        invalidate();
    }

    public int getColor() {
        // HSVToColor uses alpha 255, so the result is always opaque.
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (240 * density);
        // The default is a 240dp square. resolveSize caps it at an AT_MOST limit and uses an
        // EXACTLY size as given.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both areas are inset by markerRadius so markers at the edges stay inside the view.
        float left = getPaddingLeft() + markerRadius;
        float top = getPaddingTop() + markerRadius;
        float right = w - getPaddingRight() - markerRadius;
        float bottom = h - getPaddingBottom() - markerRadius;
        hueRect.set(right - hueWidth, top, right, bottom);
        // The hue bar takes the right hueWidth of the inset area, and the square fills the rest up
        // to spacing before it. max keeps the square's right edge from crossing its left edge in a
        // narrow view.
        svRect.set(left, top, Math.max(left, hueRect.left - spacing), bottom);

        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // The seven stops are hues 0, 60 … 300 and 360 % 360 = 0, so the bar runs from red
            // through every hue back to red. Null positions space the stops evenly.
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        valueShader = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (valueShader == null) return;
        int hueColor = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader saturation = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, hueColor, Shader.TileMode.CLAMP);
        // MULTIPLY of white-to-black and white-to-hue makes the top left white, the top right the
        // pure hue and the bottom black. It is rebuilt on each draw because the hue can change.
        svPaint.setShader(new ComposeShader(valueShader, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, svPaint);
        canvas.drawRect(hueRect, huePaint);

        // marker on the chosen saturation/value, in a colour that stands out from it
        float x = svRect.left + hsv[1] * svRect.width();
        // Value runs top to bottom from 1 to 0; for example, value 0.25 in a 200px square sits
        // 150px below the top.
        float y = svRect.top + (1f - hsv[2]) * svRect.height();
        // The marker is dark on the brighter upper half and light on the darker lower half.
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, markerRadius, markerPaint);

        // marker line on the chosen hue
        float hy = hueRect.top + hsv[0] / 360f * hueRect.height();
        markerPaint.setColor(Color.WHITE);
        // markerPaint is a stroke, so this outlines a 4dp band that sticks out 2dp past the bar on
        // each side at the hue position.
        canvas.drawRect(hueRect.left - 2 * density, hy - 2 * density, hueRect.right + 2 * density, hy + 2 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches at or right of the middle of the gap go to the hue bar; touches left of
                // it go to the square.
                if (x >= hueRect.left - spacing / 2) {
                    touchArea = TOUCH_HUE;
                } else if (x <= svRect.right + spacing / 2) {
                    touchArea = TOUCH_SV;
                } else {
                    touchArea = TOUCH_NONE;
                    return false;
                }
                // Stops a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                update(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position is applied on both up and cancel before the area resets.
                update(x, y);
                touchArea = TOUCH_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void update(float x, float y) {
        if (touchArea == TOUCH_HUE) {
            // Fractions are clamped, so a drag past the bar pins to its ends; three quarters down
            // gives 270.
            hsv[0] = clamp((y - hueRect.top) / hueRect.height()) * 360f;
            // The bottom end maps to 360, which is red again, so it is held at 359.9 to keep hue
            // below 360.
            if (hsv[0] >= 360f) hsv[0] = 359.9f;
        } else if (touchArea == TOUCH_SV) {
            hsv[1] = clamp((x - svRect.left) / svRect.width());
            hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
        } else {
            return;
        }
        invalidate();
        // Called for each event of a gesture, not only when the colour actually changes.
        if (listener != null) listener.onColorChanged(getColor());
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
