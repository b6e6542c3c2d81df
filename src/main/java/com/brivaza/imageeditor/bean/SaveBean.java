/*
 * Groups six references into one mutable holder so they can be passed around as a single object:
 * an Activity, an image path, a Bitmap, a FreedomView, an ImageEditorOperateChain and a MixView.
 * There is no constructor and there are no checks, so each field stays null until its setter is
 * called, and each getter returns whatever was last set. Callers must fill every field that later
 * code reads before passing the holder on.
 */
package com.brivaza.imageeditor.bean;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brivaza.imageeditor.modules.edit.operate.ImageEditorOperateChain;
import com.brivaza.imageeditor.views.FreedomView;
import com.xinlan.imageeditlibrary.dragon.MixView;

public class SaveBean {
    private Activity mActivity;
    private String mImagePath;
    private Bitmap mBitmap;
    private FreedomView mFreedomView;
    private ImageEditorOperateChain mImageEditorOperateChain;
    private MixView mMixView;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public FreedomView getFreedomView() {
        return mFreedomView;
    }

    public void setFreedomView(FreedomView freedomView) {
        this.mFreedomView = freedomView;
    }

    public ImageEditorOperateChain getImageEditorOperateChain() {
        return mImageEditorOperateChain;
    }

    public void setImageEditorOperateChain(ImageEditorOperateChain imageEditorOperateChain) {
        this.mImageEditorOperateChain = imageEditorOperateChain;
    }

    public MixView getMixView() {
        return mMixView;
    }

    public void setMixView(MixView mixView) {
        this.mMixView = mixView;
    }
}
