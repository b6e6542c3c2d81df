/*
 * Shows a crop panel with a row of aspect ratios and crops the image in the background when the
 * user saves. The constructor builds the panel and the ratio list. setOnCropListener must come
 * before any ratio tap or save, because those paths call the listener without a null check. init
 * supplies the CropImageView and bitmap that are read at save time. On save, the bitmap is
 * checked, then CropImageTask builds a CropOperate from the view's crop state. The cropped bitmap
 * and that same operation are then handed to the listener.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.imageeditor.bean.CropRatioBean;
import com.brivaza.imageeditor.modules.edit.operate.CropOperate;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.ui.adapters.CropRatioAdapter;
import com.brivaza.puzzle.R;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪图片编辑辅助类
 */
public class CropImageHelper implements Helper, View.OnClickListener{

    //上下文
    private Context mContext;
    //根View
    private ViewGroup mRootView;
    //布局填充器
    private LayoutInflater mLayoutInflater;
    //裁剪的View
    private View mView;

    //取消裁剪按钮
    private ImageView mImgFragmentCropCancel;
    //保存按钮
    private ImageView mImgFragmentCropSave;
    //裁剪比例列表
    private RecyclerView mRecyclerFragmentCropRatio;
    /**
     * Holds the ratio entries built in the constructor and reports taps through its item click
     * listener.
     */
    private CropRatioAdapter mCropRatioAdapter;

    //是否添加了View
    private boolean isAddView;

    //裁剪监听
    private OnCropListener mOnCropListener;

    //裁剪编辑View
    private CropImageView mCropActivityEdit;
    //原始Bitmap
    private Bitmap originalBitmap;

    /**
     * The panel is inflated with attachToRoot false, so it only appears when show() adds it.
     */
    public CropImageHelper(Context context, ViewGroup rootView){
        this.mContext = context;
        this.mRootView = rootView;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mLayoutInflater.inflate(R.layout.fragment_crop, mRootView, false);

        mImgFragmentCropCancel = (ImageView) mView.findViewById(R.id.img_fragment_crop_cancel);
        mImgFragmentCropSave = (ImageView) mView.findViewById(R.id.img_fragment_crop_save);
        mRecyclerFragmentCropRatio = (RecyclerView) mView.findViewById(R.id.recycler_fragment_crop_ratio);

        mImgFragmentCropCancel.setOnClickListener(this);
        mImgFragmentCropSave.setOnClickListener(this);

        List<CropRatioBean> list = new ArrayList<>();
        // The free entry is first and preselected. Its -1 is passed to postRatio unchanged, like
        // any other ratio, and unlike them it is not a positive width/height value.
        CropRatioBean bean = new CropRatioBean("自由", -1);
        bean.setSelected(true);
        list.add(bean);
        // Each ratio is width divided by height as a float. For example "16:9" gives 16/9f ≈ 1.778
        // and "1:2" gives 0.5. The f suffix matters, because 1/2 in integer math would be 0.
        list.add(new CropRatioBean("1:1", 1f));
        list.add(new CropRatioBean("1:2", 1/2f));
        list.add(new CropRatioBean("1:3", 1/3f));
        list.add(new CropRatioBean("2:1", 2/1f));
        list.add(new CropRatioBean("2:3", 2/3f));
        list.add(new CropRatioBean("3:1", 3/1f));
        list.add(new CropRatioBean("3:2", 3/2f));
        list.add(new CropRatioBean("3:4", 3/4f));
        list.add(new CropRatioBean("4:3", 4/3f));
        list.add(new CropRatioBean("5:3", 5/3f));
        list.add(new CropRatioBean("5:4", 5/4f));
        list.add(new CropRatioBean("16:9", 16/9f));
        mCropRatioAdapter = new CropRatioAdapter(mContext, list);

        mRecyclerFragmentCropRatio.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        mCropRatioAdapter.setOnItemClickListener(new CropRatioAdapter.OnItemClickListener() {
            @Override
            public void onClick(CropRatioBean item) {
                // Forwards the tapped entry's ratio to the listener. The listener must already be
                // set, since there is no null check here.
                mOnCropListener.postRatio(item.getRatio());
            }
        });
        mRecyclerFragmentCropRatio.setAdapter(mCropRatioAdapter);
    }

    public void setOnCropListener(OnCropListener cropListener){
        this.mOnCropListener = cropListener;
    }

    /**
     * Both values are only stored here. The save click reads originalBitmap, and CropImageTask
     * reads the view's crop rectangle, size and matrix when it runs.
     */
    public void init(CropImageView cropActivityEdit, Bitmap originalBitmap){
        this.mCropActivityEdit = cropActivityEdit;
        this.originalBitmap = originalBitmap;
    }

    @Override
    public void show() {
        // Adds the panel once and notifies the listener on every call, even if the panel was
        // already shown.
        if(!isAddView){
            mRootView.addView(mView);
            isAddView = true;
        }
        //调用回调show()
        if(null != mOnCropListener){
            mOnCropListener.show();
        }
    }

    @Override
    public void hide() {
        // Removes the panel only if it was added. The listener's hide() is still called either
        // way.
        if(isAddView){
            mRootView.removeView(mView);
            isAddView= false;
        }
        //调用回调hide()
        if(null != mOnCropListener){
            mOnCropListener.hide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_fragment_crop_cancel:
                hide();
                break;
            case R.id.img_fragment_crop_save:
                // A null or recycled source cannot be cropped, so the user gets a toast and no
                // task starts.
                if(null == originalBitmap || originalBitmap.isRecycled()){
                    Toast.makeText(mContext, "图片已回收", Toast.LENGTH_SHORT).show();
                    return;
                }
                MobclickAgent.onEvent(mContext, "event_clip");
                //图片尺寸过小时，提示
                int width = originalBitmap.getWidth(), height = originalBitmap.getHeight();
                // Anything under 20 pixels on either side is refused. For example, 19×500 stops
                // here with a toast, while 20×20 goes on to CropImageTask.
                if(width < 20 || height < 20){
                    Toast.makeText(mContext, "当前图片尺寸过小，不建议裁剪", Toast.LENGTH_SHORT).show();
                    return;
                }
                //如果条件许可进行裁剪图片
                new CropImageTask().execute(originalBitmap);
                break;
        }
    }

    /**
     * 异步任务对图片进行裁剪
     */
    private final class CropImageTask extends AsyncTask<Bitmap, Void, Bitmap>{
        /**
         * Kept as a field so onPostExecute can record the exact operation that produced the
         * bitmap.
         */
        private CropOperate mCropOperate;

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // The crop rectangle, the view's own width and height, and its matrix are taken from
            // the CropImageView when the task runs. CropOperate maps them onto the passed bitmap.
            RectF cropRect = mCropActivityEdit.getCropRect();
            int bitmapWidth = mCropActivityEdit.getWidth();
            int bitmapHeight = mCropActivityEdit.getHeight();
            Matrix matrix = mCropActivityEdit.getMatrix();
            mCropOperate = new CropOperate(cropRect, bitmapWidth, bitmapHeight, matrix);
            return mCropOperate.operate(bitmaps[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The panel closes whether or not cropping worked. A null result skips update and
            // addOperate, so nothing is recorded.
            hide();
            if(null == bitmap){
                return;
            }
            // The image is updated first and the operation recorded second. Both calls need the
            // listener to be set.
            mOnCropListener.update(bitmap);
            mOnCropListener.addOperate(mCropOperate);
        }
    }

    /**
     * 裁剪监听
     */
    public interface OnCropListener extends ImageEditHelper {
        /**
         * 传递宽高比
         * @param ratio 宽高比
         */
        void postRatio(float ratio);

    }
}
