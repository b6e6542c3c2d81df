/*
 * Holds a stack of image and text stickers in bank, draws them in list order so later items sit on
 * top, and turns touches into select, drag, rotate-and-scale and delete actions. currentItem is
 * the single selection, and every path that selects an item first hides the previous selection's
 * help tool. ACTION_DOWN picks the item and sets currentStatus, ACTION_MOVE acts on that status,
 * and ACTION_UP or ACTION_CANCEL returns it to idle. getMixStickerBitmap renders the same stack
 * into an off-screen bitmap.
 */
package com.xinlan.imageeditlibrary.dragon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.xinlan.imageeditlibrary.editimage.utils.RectUtil;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MixView extends View {
    private Context mContext;

    /**
     * Gesture modes: ACTION_DOWN sets currentStatus, ACTION_MOVE reads it, and ACTION_UP or
     * ACTION_CANCEL always puts it back to STATUS_IDLE.
     */
    private static int STATUS_IDLE = 0;
    private static int STATUS_MOVE = 1;
    private static int STATUS_DELETE = 2;
    private static int STATUS_ROTATE = 3;

    private EditorItem currentItem;
    private int currentStatus;
    private int imageIndex;

    /**
     * Where the press began, used on release to tell a tap from a drag.
     */
    private float downx, downy;
    /**
     * Last touch point seen; each move step is measured from it and then overwrites it, so updates
     * are incremental.
     */
    private float oldx, oldy;

    /**
     * Z-ordered list: index 0 is drawn first and so sits at the bottom, and it is hit-tested last;
     * getBank hands out this live list.
     */
    private List<EditorItem> bank = new ArrayList<>();
    /**
     * Scratch point reused by detectInItemContent so that hit tests allocate nothing.
     */
    private Point mPoint = new Point(0, 0);
    private OnItemClick mOnItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public List<EditorItem> getBank() {
        return bank;
    }

    public interface OnItemClick {
        void onClick(EditorItem currentItem);

        void onItemDelete();
    }

    public MixView(Context context) {
        super(context);
        init(context);
    }

    public MixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Puts the new bitmap sticker on top of the stack, makes it the selection and reports it
     * through onClick as if it had been tapped.
     */
    public void addBitImage(Bitmap bit) {
        StickerItem item = new StickerItem(getContext());
        item.init(bit, this);

        if (currentItem != null) {
            currentItem.setDrawHelpTool(false);
        }

        bank.add(item);
        currentItem = item;
        invalidate();

        if (null != mOnItemClick && currentItem != null) {
            mOnItemClick.onClick(currentItem);
        }
    }


    public void addTextBean(TextStickerOptionBean textStickerOptionBean) {
        TextStickerItem textStickerItem = new TextStickerItem(mContext);
        textStickerItem.setTextStickerOptionBean(textStickerOptionBean);
        // Sized from the view's current width and height, which are zero before layout.
        textStickerItem.resetParams(getWidth(), getHeight());

        bank.add(textStickerItem);

        if (currentItem != null) {
            currentItem.setDrawHelpTool(false);
        }

        currentItem = textStickerItem;
        invalidate();

        if (null != mOnItemClick && currentItem != null) {
            mOnItemClick.onClick(currentItem);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The filter adds anti-aliasing and bitmap filtering to every paint used in this pass,
        // smoothing scaled or rotated stickers.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Items with any other type code are skipped; each cast matches the type that was checked.
        for (EditorItem item : bank) {
            if (item.getType() == EditorItem.TYPE_IMAGE) {
                ((StickerItem) item).draw(canvas);
            } else if (item.getType() == EditorItem.TYPE_TEXT) {
                ((TextStickerItem) item).draw(canvas);
            }
        }
    }

    /**
     * 获取混合之后的bitmap
     *
     * @return
     */
    public Bitmap getMixStickerBitmap() {
        // Matches the view size; Bitmap.createBitmap throws if width or height is still zero, so
        // this needs a laid-out view.
        Bitmap bt = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bt);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Hides the selection's help tool so its box and buttons are not rendered into the result,
        // and it stays hidden afterwards.
        if (currentItem != null) {
            currentItem.setDrawHelpTool(false);
        }
        for (EditorItem item : bank) {
            if (item.getType() == EditorItem.TYPE_IMAGE) {
                ((StickerItem) item).draw(canvas);
            } else if (item.getType() == EditorItem.TYPE_TEXT) {
                ((TextStickerItem) item).draw(canvas);
            }
        }

        canvas.save();
        return bt;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps super's result so a click listener on the view itself can still claim the gesture;
        // later code only raises it to true.
        boolean isDeal = super.onTouchEvent(event);
        float touchX = event.getX();
        float touchY = event.getY();

        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downx = touchX;
                downy = touchY;

                isEnableClick = false;
                boolean detect = false;
                int deleteIndex = -1;

                // Walks from the top of the stack downwards so the item drawn last wins; per item
                // the order is delete button, rotate button, then body, and the first hit ends the
                // loop.
                for (int i = bank.size() - 1; i >= 0; i--) {//----编辑模式--->没有做图层关系.
                    EditorItem item = bank.get(i);

                    //判断点击删除
                    if (item.getDeleteRect().contains(touchX, touchY)) {//检测点击位置是否在删除键
                        // Only records the hit; the item is removed after the loop, still during
                        // this press.
                        currentStatus = STATUS_DELETE;
                        deleteIndex = i;
                        detect = true;
                        break;
                    }

                    //判断旋转
                    if (item.getRotateRect().contains(touchX, touchY)) {//检测点击位置是否旋转键
                        Log.e("MixView", "rotate000000");
                        if (currentItem != null) {
                            currentItem.setDrawHelpTool(false);
                        }
                        currentItem = item;
                        currentItem.setDrawHelpTool(true);

                        currentStatus = STATUS_ROTATE;
                        oldx = touchX;
                        oldy = touchY;

                        if (null != mOnItemClick && currentItem != null) {
                            mOnItemClick.onClick(currentItem);
                        }
                        detect = true;
                        break;
                    }
                    //判断选中
                    if (detectInItemContent(item, touchX, touchY)) {//点击内部
                        // A tap counts only when the pressed item already shows its help tool,
                        // meaning it was selected before; the first press on an item just selects
                        // it.
                        if (currentItem != null && currentItem.isDrawHelpTool() && item.isDrawHelpTool()) {
                            isEnableClick = true;
                        } else {
                            isEnableClick = false;
                        }

                        if (currentItem != null) {
                            currentItem.setDrawHelpTool(false);
                        }
                        currentItem = item;
                        currentItem.setDrawHelpTool(true);
                        oldx = touchX;
                        oldy = touchY;

                        currentStatus = STATUS_MOVE;

                        if (null != mOnItemClick && currentItem != null) {
                            mOnItemClick.onClick(currentItem);
                        }
                        detect = true;
                        break;
                    }
                }
                // An empty press hides the help tool but keeps currentItem, so the next press on
                // that item selects it again and does not count as a tap.
                if (!detect && !isDeal) {
                    if (currentItem != null && currentStatus == STATUS_IDLE) {
                        currentItem.setDrawHelpTool(false);
                        currentStatus = STATUS_IDLE;
                    }
                }

                ////移除操作
                if (deleteIndex >= 0 && currentStatus == STATUS_DELETE) {
                    // Deletion happens on press, not release, and drops the selection.
                    // mOnItemClick is notified only when it has been set.
                    bank.remove(deleteIndex);
                    currentStatus = STATUS_IDLE;
                    currentItem = null;
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemDelete();
                    }
                }
                // Claiming ACTION_DOWN makes the framework deliver the rest of this gesture to
                // this view.
                if (detect) {
                    isDeal = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentStatus = STATUS_IDLE;
                // Tap test: under 10 px of travel on both axes. Down at (100,100) and up at
                // (105,108) fires onClick; up at (112,100) does not.
                if (Math.abs(touchX - downx) < 10 && Math.abs(touchY - downy) < 10 && isEnableClick) {
                    if (currentItem != null && mOnItemClick != null) {
                        // Called only when a listener has been set.
                        mOnItemClick.onClick(currentItem);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A locked item ignores moves, and isDeal keeps whatever super returned.
                if (currentItem != null && currentItem.isLock()) {
                    Log.d("MixView", "lock");
                } else {

                    if (bank != null && bank.size() > 1) {
                        if (currentItem != null) {
                            // Brings the dragged item to the front by swapping it with the last
                            // entry, so the old top item takes its slot: [A, B, C] with A current
                            // becomes [C, B, A].
                            Collections.swap(bank, bank.indexOf(currentItem), bank.size() - 1);
                        }
                    }

                    if (currentStatus == STATUS_MOVE) {
                        // One step of the drag: an old point of (50,50) and a touch at (53,48)
                        // give updatePos(3, -2).
                        float diffx = touchX - oldx;
                        float diffy = touchY - oldy;

                        if (currentItem != null) {
                            currentItem.updatePos(diffx, diffy);
                        }

                        oldx = touchX;
                        oldy = touchY;
                        isDeal = true;
                    } else if (currentStatus == STATUS_ROTATE) {
                        if (currentItem != null) {
                            // The item receives both the previous and the current point and works
                            // out the change itself.
                            currentItem.updateRotateAndScale(oldx, oldy, touchX, touchY);
                        }

                        oldx = touchX;
                        oldy = touchY;
                    }
                    isDeal = true;

                }
                break;

        }
        // Redraws after every event, including ones that changed nothing.
        invalidate();
        return isDeal;
    }

    boolean isEnableClick = false;

    private boolean detectInItemContent(EditorItem item, float touchX, float touchY) {
        // The point is truncated to int, then passed with the box centre and the negated item
        // angle to RectUtil.rotatePoint. The hit test uses the resulting mPoint against the
        // unrotated helper box.
        mPoint.set((int) touchX, (int) touchY);
        RectUtil.rotatePoint(mPoint, item.getHelperBox().centerX(),
                item.getHelperBox().centerY(), -item.getRotate());
        return item.getHelperBox().contains(mPoint.x, mPoint.y);
    }

    /**
     * 移除全部得部件
     */
    public void clear() {
        bank.clear();
        invalidate();
    }
}
