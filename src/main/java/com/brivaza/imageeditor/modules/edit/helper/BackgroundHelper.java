/*
 * Drives a background-replacement panel that is inflated once and then attached to or detached
 * from the root view on show and hide. The panel offers two sources: a colour from a picker
 * dialog, turned into a solid bitmap the size of the current image, or a gallery image, passed on
 * as a URI string. Either result goes to the registered callback, after which the panel hides
 * itself; cancel and save only hide it.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivaza.colorpicker.dialog.ColorPickerDialog;
import com.brivaza.image_picker.ImagePicker;
import com.brivaza.puzzle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BackgroundHelper implements Helper, View.OnClickListener {
    /**
     * Receives the new background either as a path flagged as an image or as a ready bitmap, and
     * is told when the panel appears or goes away.
     */
    public interface OnBackReplaceCallback {
        void replace(String path, boolean isImage);
        void replace(Bitmap newBitmap);
        void show();
        void hide();
    }

    private FragmentActivity mContext;
    private ViewGroup mRootView;
    private OnBackReplaceCallback mOnBackReplaceCallback;

    private LayoutInflater mLayoutInflater;
    private View mView;
    private ImageView mImgFragmentBackCancel;
    private ImageView mImgFragmentBackSave;
    private TextView mTvFragmentBackImage;
    private TextView mTvFragmentBackColor;

    /**
     * Records whether mView is in mRootView, so repeated show or hide calls never add it twice or
     * remove it when it is absent.
     */
    private boolean isAddView;

    /**
     * Only its width and height are read, to size a colour background, so setBitmap must be called
     * before a colour is picked.
     */
    private Bitmap mBitmap;

    public BackgroundHelper(FragmentActivity context, ViewGroup rootView) {
        this.mContext = context;
        this.mRootView = rootView;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so it gets mRootView's layout params but stays off screen
        // until show.
        mView = mLayoutInflater.inflate(R.layout.fragment_background, mRootView, false);
        mImgFragmentBackCancel = (ImageView) mView.findViewById(R.id.img_fragment_back_cancel);
        mImgFragmentBackSave = (ImageView) mView.findViewById(R.id.img_fragment_back_save);
        mTvFragmentBackImage = (TextView) mView.findViewById(R.id.tv_fragment_back_image);
        mTvFragmentBackColor = (TextView) mView.findViewById(R.id.tv_fragment_back_color);

        mImgFragmentBackCancel.setOnClickListener(this);
        mImgFragmentBackSave.setOnClickListener(this);
        mTvFragmentBackImage.setOnClickListener(this);
        mTvFragmentBackColor.setOnClickListener(this);
    }

    public void setOnBackReplaceCallback(OnBackReplaceCallback onBackReplaceCallback) {
        this.mOnBackReplaceCallback = onBackReplaceCallback;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    @Override
    public void show() {
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
        // show and hide check for a missing callback, but the colour and gallery paths call it
        // directly, so it must be set before either is used.
        if (mOnBackReplaceCallback != null) {
            mOnBackReplaceCallback.show();
        }
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (mOnBackReplaceCallback != null) {
            mOnBackReplaceCallback.hide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fragment_back_cancel:
                hide();
                break;
            // Save behaves like cancel here, because each replacement was already sent to the
            // callback when it was chosen.
            case R.id.img_fragment_back_save:
                hide();
                break;
            case R.id.tv_fragment_back_color:
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(mContext);
                colorPickerDialog.setColorPickerCallback(new ColorPickerDialog.ColorPickerCallback() {
                    @Override
                    public void onColorSelected(int i) {
                        changeColorBitmap(i);
                        hide();
                    }
                });
                colorPickerDialog.show();
                break;
            case R.id.tv_fragment_back_image:
                goAlbum();
                break;
        }
    }

    private void changeColorBitmap(int color) {
        // Same size as the current image; for example, a 1080x720 image gives a 1080x720 fill of
        // the chosen colour.
        Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        canvas.save();
        mOnBackReplaceCallback.replace(bitmap);
    }

    private void goAlbum() {
        ImagePicker.selectImage(mContext.getSupportFragmentManager(), ImagePicker.Option.Companion.gallery(), new Function1<Uri, Unit>() {
            @Override
            public Unit invoke(Uri uri) {
                // A null URI means nothing was picked, so the panel stays open.
                if (uri != null) {
                    mOnBackReplaceCallback.replace(uri.toString(), true);
                    hide();
                }

                return null;
            }
        });
    }
}
