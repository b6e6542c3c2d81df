/*
 * Shows a floating tools panel for the selected editor item, a sticker or a text, and keeps its
 * rotate and scale seek bars in step with that item both ways. The panel is inflated once in the
 * constructor and added to or removed from the given root ViewGroup by show and hide. resetParams
 * binds the item, fills the bars and registers this helper as the item's Telegramer, so that emit
 * pushes later changes on the item back into the bars. Click and seek handlers use the bound item
 * without a null check, so resetParams must run before the panel is used. The edit button opens
 * EditActivity for stickers, passing the bitmap through BaseApplication under "sticker", and
 * onActivityResult reads the edited bitmap back from the same key.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivaza.imageeditor.modules.edit.ImageEditController;
import com.brivaza.imageeditor.ui.activities.EditActivity;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseApplication;
import com.xinlan.imageeditlibrary.dragon.EditorItem;
import com.xinlan.imageeditlibrary.dragon.EditorItemImpl;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;

public class StickerToolsHelper implements View.OnClickListener, EditorItemImpl.Telegramer {
    private static final String TAG = "StickerToolsHelper";
    private ViewGroup mRootView;
    private View mView;
    private LayoutInflater mLayoutInflater;
    /**
     * True while mView is attached to mRootView; show, hide and canBack all depend on it.
     */
    private boolean isAddView;
    private Context mContext;
    private OnFunctionCallback mOnFunctionCallback;
    /**
     * The item being edited; it stays null until resetParams binds one.
     */
    private EditorItem mEditorItem;

    private ImageView mImgFragmentStickerToolsConfirm;
    private TextView mTvFragmentStickerToolsRotate;
    private TextView mTvFragmentStickerToolsScale;
    private TextView mTvFragmentStickerToolsEdit;
    private SeekBar mSbFragmentStickerToolsRotate;
    private SeekBar mSbFragmentStickerToolsScale;
    private RelativeLayout mRlFragmentStickerTools;
    private ImageView mImgFragmentStickerToolsLocking;

    public interface OnFunctionCallback {
        // 请求刷新页面
        void requestRender();

        // 确定编辑项
        void confirm();

        // 再次编辑
        void againEdit(EditorItem editorItem);
    }

    public StickerToolsHelper(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mRootView = viewGroup;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the panel only enters the hierarchy when show() adds it.
        mView = mLayoutInflater.inflate(R.layout.fragment_sticker_tools, mRootView, false);
        mImgFragmentStickerToolsConfirm = (ImageView) mView.findViewById(R.id.img_fragment_sticker_tools_confirm);
        mTvFragmentStickerToolsRotate = (TextView) mView.findViewById(R.id.tv_fragment_sticker_tools_rotate);
        mTvFragmentStickerToolsScale = (TextView) mView.findViewById(R.id.tv_fragment_sticker_tools_scale);
        mTvFragmentStickerToolsEdit = (TextView) mView.findViewById(R.id.tv_fragment_sticker_tools_edit);
        mSbFragmentStickerToolsRotate = (SeekBar) mView.findViewById(R.id.sb_fragment_sticker_tools_rotate);
        mSbFragmentStickerToolsScale = (SeekBar) mView.findViewById(R.id.sb_fragment_sticker_tools_scale);
        mRlFragmentStickerTools = (RelativeLayout) mView.findViewById(R.id.rl_fragment_sticker_tools);
        mImgFragmentStickerToolsLocking = (ImageView) mView.findViewById(R.id.img_fragment_sticker_tools_locking);
        setListener();
    }

    private void setListener() {
        mImgFragmentStickerToolsConfirm.setOnClickListener(this);
        mImgFragmentStickerToolsLocking.setOnClickListener(this);
        mTvFragmentStickerToolsEdit.setOnClickListener(this);
        // Returning true consumes every touch on the panel background, so touches do not pass
        // through to the views beneath it.
        mRlFragmentStickerTools.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mSbFragmentStickerToolsRotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write to the item; setProgress calls from resetParams, emit and
                // onActivityResult arrive with fromUser false, so they do not feed back into the
                // item.
                if (fromUser) {
                    // The progress value goes straight in as the rotation, using the same 0–360
                    // scale that resetParams and emit write into this bar.
                    mEditorItem.setRotate(progress);
                    if (mOnFunctionCallback != null) {
                        mOnFunctionCallback.requestRender();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSbFragmentStickerToolsScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 100 means scale 1.0, so 150 gives 1.5. emit does the reverse
                    // mapping.
                    mEditorItem.setScale(progress * 1.0f / 100);
                    if (mOnFunctionCallback != null) {
                        mOnFunctionCallback.requestRender();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * true sets the edit button to GONE, so it also gives up its layout space; false makes it
     * visible.
     */
    public void setHideOrShowEdit(Boolean bool) {
        if (bool) {
            mTvFragmentStickerToolsEdit.setVisibility(View.GONE);
        } else {
            mTvFragmentStickerToolsEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0 is labelled as a sticker edit, and every other type as a text edit.
     */
    public void resetParams(EditorItem editorItem) {
        if (editorItem.getType() == 0) {
            mTvFragmentStickerToolsEdit.setText("编辑贴图");
        } else {
            mTvFragmentStickerToolsEdit.setText("编辑文字");
        }
        if (editorItem.isLock()) {
            mImgFragmentStickerToolsLocking.setSelected(true);
        } else {
            mImgFragmentStickerToolsLocking.setSelected(false);
        }
        mEditorItem = editorItem;
        mEditorItem.setTelegramer(this);
        // The rotation wraps into the bar's range: -90 gives 270 and 450 gives 90, but 0 gives 360
        // because only values above 0 are kept as they are.
        float rotate = editorItem.getRotate() % 360;
        int temp = (int) (rotate > 0 ? rotate : 360 + rotate);
        mSbFragmentStickerToolsRotate.setProgress(temp);
        // Scale maps to percent, so 1.25 becomes 125; the int cast truncates any fraction.
        mSbFragmentStickerToolsScale.setProgress((int) (editorItem.getScale() * 100));
    }

    public void setOnFunctionCallback(OnFunctionCallback onFunctionCallback) {
        this.mOnFunctionCallback = onFunctionCallback;
    }

    /**
     * The guard stops the view from being added twice, which would fail because it would already
     * have a parent.
     */
    public void show() {
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
    }

    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
    }

    /**
     * Reports whether the panel is currently shown.
     */
    public boolean canBack() {
        return isAddView;
    }

    /**
     * The cast to StickerItem relies on this request code being started only from the type 0
     * branch of onClick.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == ImageEditController.REQUEST_CODE_SRICKER_TOOLS) {
            Bitmap bitmap = (Bitmap) BaseApplication.getData("sticker");
            if (bitmap == null) return;
            ((StickerItem) mEditorItem).updateBitmap(bitmap);
            // These programmatic resets show rotation 0 and scale 1.0 on the bars but do not
            // change the item's own rotation or scale, since the listeners ignore calls that are
            // not from the user.
            mSbFragmentStickerToolsRotate.setProgress(0);
            mSbFragmentStickerToolsScale.setProgress(100);
            mOnFunctionCallback.requestRender();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fragment_sticker_tools_confirm:
                // The item stops drawing its help tool before the confirm callback runs, and then
                // the panel is removed.
                mEditorItem.setDrawHelpTool(false);
                if (mOnFunctionCallback != null) {
                    mOnFunctionCallback.confirm();
                }
                hide();
                break;
            case R.id.img_fragment_sticker_tools_locking:
                // The lock toggles, and the icon's selected state is kept the same as the item's
                // lock flag.
                if (mEditorItem.isLock()) {
                    mEditorItem.setLock(false);
                    mImgFragmentStickerToolsLocking.setSelected(false);
                } else {
                    mEditorItem.setLock(true);
                    mImgFragmentStickerToolsLocking.setSelected(true);
                }
                break;
            case R.id.tv_fragment_sticker_tools_edit:
                // Stickers are edited in EditActivity with type 1 and the sticker ids. The current
                // bitmap is shared under the "sticker" key, which onActivityResult reads back.
                if (mEditorItem.getType() == 0) {
                    Intent intent = new Intent(mContext, EditActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("ids", ImageEditController.getStickerViews());
                    ((Activity) mContext).startActivityForResult(intent, ImageEditController.REQUEST_CODE_SRICKER_TOOLS);
                    BaseApplication.putData("sticker", ((StickerItem) mEditorItem).bitmap);
                } else {
                    // Items that are not stickers are handed back to the owner for editing.
                    mOnFunctionCallback.againEdit(mEditorItem);
                }
                break;
        }
    }

    /**
     * Called by the item when its own scale or rotation changes. radian goes through the same wrap
     * as resetParams, so -30 shows as 330, and a scale of 0.8 sets the scale bar to 80.
     */
    @Override
    public void emit(float scale, float radian) {
        float rotate = radian % 360;
        int temp = (int) (rotate > 0 ? rotate : 360 + rotate);
        mSbFragmentStickerToolsScale.setProgress((int) (scale * 100));
        mSbFragmentStickerToolsRotate.setProgress(temp);
    }
}
