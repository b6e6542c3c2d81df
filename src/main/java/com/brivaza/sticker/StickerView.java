/*
 * Shows a stack of sticker items, image or text, on top of other content and lets the user select,
 * drag, rotate, scale, restack, time or delete them by touch. The bank list is both the draw order
 * and the hit-test order: items are painted first to last, and touches are tested last to first,
 * so the sticker drawn on top is hit first. ACTION_DOWN picks a current item and a status,
 * ACTION_MOVE applies that status to the current item, and ACTION_UP resets the status and may
 * report a tap. In preview mode touches are ignored and each item is drawn for currentPosition.
 * getMixStickerBitmap and generateFrame render the same items into view-sized bitmaps.
 */
package com.brivaza.sticker;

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
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;
import com.xinlan.imageeditlibrary.editimage.utils.RectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerView extends View {


    /**
     * The selected item, whose help tool (frame and handles) is shown. Each selection path first
     * turns the help tool off on the previous item. It is null at first and after any deletion.
     */
    private EditorItem currentItem;

    /**
     * Touch position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    private float downx;
    private float downy;

    /**
     * Touch states numbered 0 to 5. currentStatus starts at 0 (idle) by Java default, is set on
     * ACTION_DOWN and goes back to idle on ACTION_UP or ACTION_CANCEL.
     */
    private static int STATUS_IDLE = 0;
    private static int STATUS_MOVE = STATUS_IDLE + 1;
    private static int STATUS_DELETE = STATUS_MOVE + 1;
    private static int STATUS_ROTATE = STATUS_DELETE + 1;
    private static int STATUS_TOP = STATUS_ROTATE + 1;
    private static int STATUS_TIME = STATUS_TOP + 1;

    private Context mContext;

    private OnItemClick mOnItemClick;

    /**
     * Last processed touch point, so each ACTION_MOVE applies only the change since the previous
     * event.
     */
    private float oldx;
    private float oldy;
    private int currentStatus;
    private boolean isPreviewMode;

    public void setOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }


    /**
     * Timeline time used by onDraw in preview mode to decide which items are visible.
     */
    private long currentPosition;

    public StickerView(Context context) {
        super(context);
        init(context);
    }


    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Draw order is list order, so the last element appears on top. getBank hands out this same
     * list, so changes made through it show up on the next redraw.
     */
    private List<EditorItem> bank = new ArrayList<>();

    /**
     * Reused for every content hit test, so no Point is allocated per touch event.
     */
    private Point mPoint = new Point(0, 0);

    public List<EditorItem> getBank() {
        return bank;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public void setCurrentPosition(long time) {
        this.currentPosition = time;
        invalidate();
    }

    /**
     * The new image is appended, so it draws above all existing stickers. It then becomes the
     * current item, and the listener is told as if it had been tapped.
     */
    public void addBitSticker(Bitmap bitmap) {
        ImageStickerItem imageStickerItem = new ImageStickerItem(getContext());
        imageStickerItem.init(bitmap, this);
        if (currentItem != null) {
            currentItem.setDrawHelpTool(false);
        }
        bank.add(imageStickerItem);
        currentItem = imageStickerItem;
        invalidate();

        if (mOnItemClick != null && currentItem != null) {
            mOnItemClick.onClick(currentItem);
        }
    }

    public void addTextSticker(TextStickerOptionBean bean) {
        TextStickerItem textStickerItem = new TextStickerItem(mContext);
        textStickerItem.setTextStickerOptionBean(bean);
        // Centers the text in the view's current size. Before layout getWidth and getHeight are 0,
        // and the text would be centered at the origin.
        textStickerItem.resetParams(getWidth(), getHeight());
        bank.add(textStickerItem);
        if (currentItem != null) {
            currentItem.setDrawHelpTool(false);
        }
        currentItem = textStickerItem;
        invalidate();

        if (mOnItemClick != null && currentItem != null) {
            mOnItemClick.onClick(currentItem);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first argument 0 clears no paint flags. Bitmap filtering and anti-aliasing are added
        // to every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));

        // In preview mode each item is drawn only inside its time range and without handles.
        // Otherwise every item is drawn and shows handles if it is selected.
        if (isPreviewMode) {
            for (EditorItem item : bank) {
                if (item.getType() == EditorItem.TYPE_IMAGE) {
                    ((ImageStickerItem) item).draw(canvas, currentPosition);
                } else if (item.getType() == EditorItem.TYPE_TEXT) {
                    ((TextStickerItem) item).draw(canvas, currentPosition);
                }
            }
        } else {
            for (EditorItem item : bank) {
                if (item.getType() == EditorItem.TYPE_IMAGE) {
                    ((ImageStickerItem) item).draw(canvas);
                } else if (item.getType() == EditorItem.TYPE_TEXT) {
                    ((TextStickerItem) item).draw(canvas);
                }
            }
        }


    }

    /**
     * Renders every sticker, whatever its time range, into a view-sized bitmap. The selected
     * item's help tool is switched off first so the frame and handles are not baked in. It stays
     * off afterwards until the item is selected again.
     */
    public Bitmap getMixStickerBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        if (currentItem != null) currentItem.setDrawHelpTool(false);
        for (EditorItem item : bank) {
            if (item.getType() == EditorItem.TYPE_IMAGE) {
                ((ImageStickerItem) item).draw(canvas);
            } else if (item.getType() == EditorItem.TYPE_TEXT) {
                ((TextStickerItem) item).draw(canvas);
            }
        }
        canvas.save();
        return bitmap;

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false in preview mode leaves the gesture to views underneath.
        if (isPreviewMode) {
            return false;
        }

        boolean handle = false;
        // The base View handling runs first. Its result is returned whenever no sticker claimed
        // the event.
        boolean result = super.onTouchEvent(event);

        // ACTION_MASK strips the pointer index bits, so secondary-pointer events compare against
        // plain action codes.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downx = x;
                downy = y;
                isEnableClick = false;

                int deleteIndex = -1;
                // Walks from the topmost item down. For each item the tests run in order delete,
                // rotate, top, time, body, and the first hit on any item ends the search. A lower
                // item is tested only when every test on the items above it missed.
                for (int i = bank.size() - 1; i >= 0; i--) {
                    EditorItem item = bank.get(i);
                    if (item.getDeleteRect().contains(x, y)) {
                        // Only the index is recorded here. The removal happens after the loop so
                        // the list is not changed while it is being walked.
                        deleteIndex = i;
                        currentStatus = STATUS_DELETE;
                        handle = true;
                        break;
                    } else if (item.getRotateRect().contains(x, y)) {
                        if (currentItem != null) {
                            currentItem.setDrawHelpTool(false);
                        }
                        currentItem = item;
                        item.setDrawHelpTool(true);

                        currentStatus = STATUS_ROTATE;
                        oldx = x;
                        oldy = y;
                        handle = true;
                        break;
                    } else if (item.getTopRect().contains(x, y)) {
                        if (currentItem != null) {
                            currentItem.setDrawHelpTool(false);
                        }
                        currentItem = item;
                        item.setDrawHelpTool(true);
                        //STATUS_TOP
                        currentStatus = STATUS_TOP;

                        // Brings the item to the top by swapping it with the last element, not by
                        // moving it. For example, [A, B, C] with the top handle of A becomes [C,
                        // B, A], so C drops to the bottom.
                        if (bank != null && bank.size() > 1) {
                            if (currentItem != null) {
                                int position = bank.indexOf(currentItem);
                                Collections.swap(bank, position, bank.size() - 1);
                            }
                        }

                        handle = true;
                        break;
                    } else if (item.getTimeRect().contains(x, y)) {
                        if (currentItem != null) {
                            currentItem.setDrawHelpTool(false);
                        }
                        currentItem = item;
                        item.setDrawHelpTool(true);
                        currentStatus = STATUS_TIME;

                        if (mOnItemClick != null && currentItem != null) {
                            mOnItemClick.onTimeClick(currentItem);
                        }

                        handle = true;
                        break;
                    } else if (detectInItemContent(item, x, y)) {

                        // Both flags are set only when the hit item already showed its help tool,
                        // i.e. it was already selected. A first touch therefore only selects the
                        // item, and a later tap on it may also report a click at ACTION_UP.
                        if (currentItem != null && currentItem.isDrawHelpTool() && item.isDrawHelpTool()) {
                            isEnableClick = true;
                        } else {
                            isEnableClick = false;
                        }
                        if (currentItem != null)
                            currentItem.setDrawHelpTool(false);
                        currentItem = item;
                        currentItem.setDrawHelpTool(true);
                        oldx = x;
                        oldy = y;
                        currentStatus = STATUS_MOVE;
                        handle = true;
                        // onClick fires on every body hit at ACTION_DOWN. A tap on an already
                        // selected item therefore reports twice: here and again at ACTION_UP.
                        if (mOnItemClick != null && currentItem != null)
                            mOnItemClick.onClick(currentItem);
                        break;
                    }
                }

                // A touch on empty space that the base View did not consume hides the frame.
                // currentItem stays set, so it is still the target of a later ACTION_MOVE.
                if (!handle && !result && currentItem != null && currentStatus == STATUS_IDLE) {
                    currentItem.setDrawHelpTool(false);
                }

                if (deleteIndex >= 0 && currentStatus == STATUS_DELETE) {
                    bank.remove(deleteIndex);
                    currentStatus = STATUS_IDLE;
                    // currentItem is cleared even when the deleted item was not the selected one.
                    currentItem = null;
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemDelete();
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A locked current item ignores all moves, whether for dragging or rotating.
                if (currentItem != null && currentItem.isLock()) {
                    Log.d("StickerView", "lock");
                    break;
                }

                //当前的事件为移动事件。
                if (currentStatus == STATUS_MOVE) {
                    // Offsets are relative to the previous move event, not to the down point, so
                    // the item follows the finger step by step.
                    float offsetX = x - oldx;
                    float offsetY = y - oldy;
                    if (currentItem != null) {
                        currentItem.updatePos(offsetX, offsetY);
                    }
                    oldx = x;
                    oldy = y;
                    handle = true;
                } else if (currentStatus == STATUS_ROTATE) {
                    if (currentItem != null) {
                        // The rotate handle turns and scales around the item's own center, using
                        // the previous and the new touch point.
                        currentItem.updateRotateAndScale(oldx, oldy, x, y);
                    }
                    oldx = x;
                    oldy = y;
                    handle = true;
                }
                handle = true;

                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                currentStatus = STATUS_IDLE;

                // Counts as a tap when the finger moved less than 10 px on each axis. For example,
                // down at (100,100) and up at (105,108) qualifies, while up at (100,112) does not.
                // It must also have started on an already selected item.
                if (Math.abs(x - downx) < 10 && Math.abs(y - downy) < 10 && (isEnableClick)) {
                    if (currentItem != null && mOnItemClick != null) {
                        mOnItemClick.onClick(currentItem);
                    }
                }
            }
            break;
        }
        // Every handled or unhandled event triggers a redraw, so handle geometry rebuilt in draw
        // stays current.
        invalidate();

        return handle ? handle : result;
    }

    boolean isEnableClick = false;


    /**
     * Maps the touch through RectUtil.rotatePoint with the item's negated rotation about the
     * helper box center. The point is then tested against the axis-aligned helper box, so rotated
     * stickers hit-test by their visible shape. Coordinates are truncated to int first.
     */
    private boolean detectInItemContent(EditorItem item, float x, float y) {
        mPoint.set((int) x, (int) y);
        RectUtil.rotatePoint(mPoint, item.getHelperBox().centerX(), item.getHelperBox().centerY(), -item.getRotate());
        return item.getHelperBox().contains(mPoint.x, mPoint.y);
    }

    /**
     * Renders the stickers visible at the given time into a view-sized bitmap, without handles.
     * Returns null when there are no stickers.
     */
    public Bitmap generateFrame(long time) {
        if (bank == null || bank.size() == 0) return null;

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (EditorItem item : bank) {
            if (item.getType() == EditorItem.TYPE_IMAGE) {
                ((ImageStickerItem) item).draw(canvas, time);
            } else if (item.getType() == EditorItem.TYPE_TEXT) {
                ((TextStickerItem) item).draw(canvas, time);
            }
        }
        canvas.save();
        return bitmap;
    }

    public void clear() {
        bank.clear();
        invalidate();
    }

    /**
     * Only stores the flag. It takes effect on the next draw and touch event.
     */
    public void setPreviewMode(boolean mode) {
        this.isPreviewMode = mode;
    }

    /**
     * Callbacks for selection or tap, deletion, and the time handle. Each is optional, since every
     * call site checks for a null listener.
     */
    public interface OnItemClick {
        void onClick(EditorItem item);

        void onItemDelete();

        void onTimeClick(EditorItem item);
    }

}
