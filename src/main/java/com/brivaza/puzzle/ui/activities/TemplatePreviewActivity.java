/*
 * Shows a template puzzle whose slots the user fills with gallery images, then hands the filled
 * template off to be rendered and saved. initData takes the template from the application's shared
 * data store and has TemplateProxy prepare it; only after its callback reports success does
 * initPreview attach it to the TemplateView and listen for slot taps. A tap opens the picker
 * directly for an empty slot (mode -1) or a replace/clip menu otherwise; picking sets mode 0 and a
 * local media Uri, and a UCrop result sets mode 1 and a clip path. Saving passes the template
 * through the shared store to LoadingActivity, and the returned path is recorded and opened in
 * CommonImageActivity.
 */
package com.brivaza.puzzle.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.image_picker.ImagePicker;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.LocationInfo;
import com.brivaza.puzzle.bean.RecordBean;
import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.puzzle.db.RecordDao;
import com.brivaza.puzzle.dialogs.ProgressDialog;
import com.brivaza.puzzle.dialogs.TemplateMenuDialog;
import com.brivaza.puzzle.template.TemplateDrawer;
import com.brivaza.puzzle.template.TemplateProxy;
import com.brivaza.base.utils.FileUtils;
import com.brivaza.puzzle.utils.LogUtils;
import com.brivaza.puzzle.views.TemplateView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

public class TemplatePreviewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgTemplatePreviewReturn;
    private TemplateView mViewTemplatePreview;
    private TextView mTvTemplatePreviewSave;

    private TemplatePuzzleBean mTemplatePuzzleBean;

    /**
     * Slot index of the crop in progress, stored by clipPhoto because the UCrop result arrives
     * later in onActivityResult without it.
     */
    private int mIndex;

    @Override
    public int getRootView() {
        return R.layout.activity_template_preview;
    }

    @Override
    public void initView() {
        mImgTemplatePreviewReturn = (ImageView) findViewById(R.id.img_template_preview_return);
        mViewTemplatePreview = (TemplateView) findViewById(R.id.view_template_preview);
        mTvTemplatePreviewSave = (TextView) findViewById(R.id.tv_template_preview_save);

        mImgTemplatePreviewReturn.setOnClickListener(this);
        mTvTemplatePreviewSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The template is read and then its key is cleared, so it is consumed once; a recreated
        // activity finds null and finishes.
        mTemplatePuzzleBean = (TemplatePuzzleBean) BaseApplication.getData("template");
        BaseApplication.putData("template", null);
        if (mTemplatePuzzleBean == null) {
            finish();
            return;
        }

        // The progress dialog stays up until TemplateProxy reports back, so the user cannot touch
        // a preview that is not ready yet.
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.show();
        TemplateProxy templateProxy = new TemplateProxy(mActivity, mTemplatePuzzleBean);
        templateProxy.setTemplateCallback(new TemplateProxy.TemplateCallback() {
            @Override
            public void call(boolean success) {
                progressDialog.dismiss();
                // On failure only a short toast is shown and initPreview is skipped, leaving the
                // view without a template.
                if (!success) {
                    Toast.makeText(mActivity,"资源下载出错",Toast.LENGTH_SHORT).show();
                    return;
                }
                initPreview();
            }
        });
        // The callback is registered before init so that a result reported during init is not
        // lost.
        templateProxy.init();
    }

    private void initPreview(){
        mViewTemplatePreview.setTemplatePuzzleBean(mTemplatePuzzleBean, mActivity);

        // The drawer is read only after setTemplatePuzzleBean; if the view yields none, taps on
        // slots are not handled.
        TemplateDrawer templateDrawer = mViewTemplatePreview.getTemplateDrawer();
        if (templateDrawer!=null){
            templateDrawer.setOperateCallback(new TemplateDrawer.OperateCallback() {
                @Override
                public void operate(int index) {
                    LocationInfo locationInfo = mTemplatePuzzleBean.getLocationInfos().get(index);
                    // A slot still in mode -1 has no image yet, so replace and clip are
                    // meaningless and the picker opens at once.
                    if (locationInfo.getMode()==-1){
                        requestPermisson(index, 0);
                    }else{
                        TemplateMenuDialog templateMenuDialog = new TemplateMenuDialog();
                        templateMenuDialog.setCallback(new TemplateMenuDialog.TemplateMenuCallback() {
                            @Override
                            public void replace() {
                                requestPermisson(index, 0);
                            }

                            @Override
                            public void clip() {
                                requestPermisson(index, 1);
                            }
                        });
                        templateMenuDialog.show(getSupportFragmentManager(),"opr");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that finished before its views were bound.
        if (mViewTemplatePreview != null) {
            mViewTemplatePreview.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_template_preview_return:
                finish();
                break;

            case R.id.tv_template_preview_save:
                check();
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing when there is no template or it has no slots; otherwise counts slots lacking a
     * local image and asks for confirmation before saving a partly filled template.
     */
    private void check(){
        if (mTemplatePuzzleBean == null) {
            return;
        }
        List<LocationInfo> locationInfos = mTemplatePuzzleBean.getLocationInfos();
        if (locationInfos == null || locationInfos.size() == 0) {
            return;
        }

        // For example, a template with three slots of which one holds an image gives count 2, and
        // that number appears in the confirmation message.
        int count = 0;
        for (LocationInfo locationInfo : locationInfos) {
            if (locationInfo.getLocalMedia() == null) {
                count++;
            }
        }
        if (count != 0) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("您还有" + count + "张贴图未选择，确认生成吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                            save();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                }
            }).create()
                    .show();
        }else{
            save();
        }

    }

    /**
     * Type 0 means pick a new image and any other value means re-crop the existing one; no
     * permission is requested here.
     */
    private void requestPermisson(int index, int type) {
        if (type == 0) {
            choosePhoto(index);
        } else {
            clipPhoto(index);
        }
    }

    public void choosePhoto(int index) {
        // The slot is looked up first so the lambda below writes into the same LocationInfo the
        // view draws from.
        LocationInfo locationInfo = mTemplatePuzzleBean.getLocationInfos().get(index);
        ImagePicker.Option option = ImagePicker.Option.Companion.gallery();
        // The slot's width and height go into the crop option together with a 3000 by 3000 size,
        // and setMaxBitmapSize caps the decoded bitmap at 3000 as well.
        option.setCropOption(new ImagePicker.CropOption(new Size(3000,3000),new PointF(locationInfo.getWidth(),locationInfo.getHeight())));
        option.setMaxBitmapSize(3000);
        ImagePicker.selectImage(getSupportFragmentManager(),option, uri -> {
            // A null Uri, as from a cancelled pick, leaves the slot unchanged and shows a toast.
            if (uri == null) {
                Toast.makeText(mActivity, "数据有误", Toast.LENGTH_SHORT).show();
                return null;
            }

            locationInfo.setLocalMedia(uri);
            locationInfo.setMode(0);
            // needRefresh marks the slot for reloading, and invalidate makes the view redraw with
            // the new image.
            locationInfo.setNeedRefresh(true);
            mViewTemplatePreview.invalidate();
            return null;
        });
    }

    public void clipPhoto(int index) {
        mIndex=index;
        // Cropping needs a source image, so a slot without local media shows a toast instead.
        Uri uri = mTemplatePuzzleBean.getLocationInfos().get(index).getLocalMedia();
        if (uri == null) {
            Toast.makeText(mActivity, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each crop writes to a new timestamp-named jpg in the app's cache directory, so earlier
        // crop outputs are not overwritten.
        File f = new File(FileUtils.getFilePath(mActivity, "cache"), System.currentTimeMillis() + ".jpg");
        Uri outputUri = Uri.fromFile(f);
        // The aspect ratio and the maximum bitmap size both come from the source image, so a 4000
        // by 3000 image gives a 4:3 ratio and a limit of 4000.
        Size size = BitmapUtils.loadSize(this, uri.toString());
        UCrop.Options options = new UCrop.Options();
        LogUtils.d("max:"+Math.max(size.getWidth(), size.getHeight()));
        options.setMaxBitmapSize(Math.max(size.getWidth(), size.getHeight()));
        UCrop.of(uri, outputUri).withAspectRatio(size.getWidth(), size.getHeight())
                .withOptions(options)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop stores the output Uri string as the slot's clip path; mode 1 then
        // tells the drawer to use that instead of the original image.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            String path = resultUri.toString();

            LocationInfo locationInfo = mTemplatePuzzleBean.getLocationInfos().get(mIndex);
            locationInfo.setClipPath(path);
            locationInfo.setMode(1);
            locationInfo.setNeedRefresh(true);
            mViewTemplatePreview.invalidate();
        }
        // A crop error is printed only; the slot keeps its previous image and mode.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            cropError.printStackTrace();
        }
        // A successful result from LoadingActivity carries the rendered image path, which is
        // recorded and then opened for display.
        if (requestCode==LoadingActivity.Companion.getRequest_code()&&resultCode==RESULT_OK){
            String path = data.getStringExtra("path");
            saveRecord(path);
            Intent intent = new Intent(mActivity, CommonImageActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }

    private void save() {
        // The template goes through the shared data store under its own key, which LoadingActivity
        // is expected to read.
        BaseApplication.putData("templatePuzzleBean", mTemplatePuzzleBean);
        LoadingActivity.startSave(this,1);
    }

    /**
     * Stores a history entry with the current time, the output path and record type 5 through
     * RecordDao.
     */
    private void saveRecord(String path){
        RecordBean recordBean = new RecordBean();
        recordBean.setTime(System.currentTimeMillis());
        recordBean.setPath(path);
        recordBean.setType(5);
        RecordDao.INSTANCE.insertRecord(recordBean);
    }

}
