/*
 * Shows a filter panel with a full filter list, a recently used list, a strength seek bar and a
 * link to a full filter screen. Filters of type 0 are applied by FilterImageTask to a fresh copy
 * of originalBitmap. Other filters are handed to the listener's GL surface and can be tuned with
 * the seek bar. mFilterIndex is shared by list taps, recent taps, activity results, the seek bar
 * and save. The listener and originalBitmap must be set before use, and show() must run before
 * save, because it creates mFilterDao. Save stores the filter as recent and records an operation,
 * while cancel restores originalBitmap.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.imageeditor.db.FilterDao;
import com.brivaza.imageeditor.modules.edit.ImageEditController;
import com.brivaza.imageeditor.modules.edit.operate.FilterOperate;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.modules.filter.Filter;
import com.brivaza.imageeditor.modules.filter.FilterItemGenerator;
import com.brivaza.imageeditor.modules.filter.FilterItemGenerator.FilterEnum;
import com.brivaza.imageeditor.modules.filter.FilterTable;
import com.brivaza.imageeditor.modules.filter.GpuFilter;
import com.brivaza.imageeditor.ui.activities.FilterListActivity;
import com.brivaza.imageeditor.ui.adapters.FilterAdapter;
import com.brivaza.imageeditor.ui.adapters.FilterRecentlyAdapter;
import com.brivaza.imageeditor.utils.GPUImageFilterTools;
import com.brivaza.puzzle.R;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.BaseActivity;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * 滤镜图片编辑辅助类
 */
public class FilterHelper implements Helper, View.OnClickListener{

    //上下文
    private Context mContext;
    //根View
    private ViewGroup mRootView;
    //布局填充器
    private LayoutInflater mLayoutInflater;
    //要添加的View
    private View mView;

    //滤镜所有列表
    private FilterEnum[] mFilters;
    //滤镜索引
    private int mFilterIndex = -1;
    //取消滤镜
    private ImageView mImgFragmentFilterCancel;
    //保存滤镜
    private ImageView mImgFragmentFilterSave;
    //滤镜列表
    private RecyclerView mRecylcerFragmentFilterList;
    /**
     * Its items carry their index into mFilters, which list taps copy into mFilterIndex.
     */
    private FilterAdapter mFilterAdapter;
    //最近滤镜列表
    private RecyclerView mRecyclerFragmentFilterRecently;
    /**
     * Created on the first show(). Later shows only replace its data.
     */
    private FilterRecentlyAdapter mFilterRecentlyAdapter;
    /**
     * Created anew in each show(). Save depends on it, so it stays null until the panel has been
     * shown once.
     */
    private FilterDao mFilterDao;
    //强度调节按钮拖动条
    private SeekBar mSeekFragmentFilter;
    //获取更多的布局
    private RelativeLayout mRlFilterMore;
    //更多图片
    private ImageView mImgImageFilterMore;
    //更多文字
    private TextView mTvImageFilterMore;

    //当前是否添加过View
    private boolean isAddView;

    //滤镜资源辅助类
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    //滤镜回调
    private FilterCallback mOnFilterListener;

    //滤镜的缓存Bitmap
    private Bitmap mCacheBitmap;
    /**
     * The source every FilterImageTask copies from, and the bitmap cancel restores through the
     * listener.
     */
    private Bitmap originalBitmap;

    public FilterHelper(Context context, ViewGroup rootView){
        this.mContext = context;
        this.mRootView = rootView;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = mLayoutInflater.inflate(R.layout.fragment_filter, mRootView, false);

        mImgFragmentFilterCancel = (ImageView) mView.findViewById(R.id.img_fragment_filter_cancel);
        mImgFragmentFilterSave = (ImageView) mView.findViewById(R.id.img_fragment_filter_save);
        mRecylcerFragmentFilterList = (RecyclerView) mView.findViewById(R.id.recylcer_fragment_filter_list);
        mRecyclerFragmentFilterRecently = (RecyclerView) mView.findViewById(R.id.recycler_fragment_filter_recently);
        mSeekFragmentFilter = (SeekBar) mView.findViewById(R.id.seek_fragment_filter);
        mRlFilterMore = (RelativeLayout) mView.findViewById(R.id.rl_filter_more);
        mImgImageFilterMore = (ImageView) mView.findViewById(R.id.img_image_filter_more);
        mTvImageFilterMore = (TextView) mView.findViewById(R.id.tv_image_filter_more);

        mImgFragmentFilterCancel.setOnClickListener(this);
        mImgFragmentFilterSave.setOnClickListener(this);
        mRlFilterMore.setOnClickListener(this);

        initFilterList();

        //滤镜强度调节拖动条，拖动调节滤镜强度
        mSeekFragmentFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // This runs for user drags and also for the setProgress(50) call in handlerFilter.
            // Both paths require that handlerFilter has already set mFilterIndex to a GpuFilter
            // entry and created mFilterAdjuster. The bar is only visible after that happens.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((GpuFilter)mFilters[mFilterIndex].getFilter()).setProgress(progress);//更新缓存滤镜效果强度
                //使用滤镜资源调节辅助类调节滤镜强度
                mFilterAdjuster.adjust(progress);
                // The progress is first stored on the cached GpuFilter so a later save can copy
                // it. It is then applied to the live GPU filter before the listener redraws.
                mOnFilterListener.render(progress);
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
     * 初始化滤镜列表
     */
    private void initFilterList(){
        // The array order defines every index used in this class: mFilterIndex, the activity
        // result position, and the recent-list lookup by name.
        mFilters = FilterItemGenerator.generate(mContext);
        mRecylcerFragmentFilterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new FilterAdapter(mContext, mFilters);
        mFilterAdapter.setOnItemClickListener(new FilterAdapter.OnItemClickListener() {
            @Override
            public void onClick(FilterEnum item) {
                // The index is set before handlerFilter, so the seek bar and save act on the
                // tapped filter.
                mFilterIndex = item.getFilterIndex();

                handlerFilter(item);
            }
        });
        mRecylcerFragmentFilterList.setAdapter(mFilterAdapter);
    }

    /**
     * 初始化最近使用滤镜列表
     */
    private void initRecentlyFilterList(){
        // The recent filters are read from the database again on every show(), so filters saved in
        // an earlier session appear.
        mFilterDao = new FilterDao();
        List<FilterTable> recentlyFilter = mFilterDao.getRecentlyFilter();
        if(null == mFilterRecentlyAdapter){
            mFilterRecentlyAdapter = new FilterRecentlyAdapter(mContext, recentlyFilter);
            mFilterRecentlyAdapter.setFilters(mFilters);
            mRecyclerFragmentFilterRecently.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerFragmentFilterRecently.setAdapter(mFilterRecentlyAdapter);
            //item点击事件处理
            mFilterRecentlyAdapter.setOnItemClicklistener(new FilterRecentlyAdapter.OnItemClicklistener() {
                @Override
                public void onClick(String filterName) {
                    // Matches by filter name, ignoring case, and the first match wins. If no name
                    // matches, mFilterIndex keeps whatever value it already had.
                    for (int i = 0; i < mFilters.length; i++) {
                        if(mFilters[i].getFilterName().equalsIgnoreCase(filterName)){
                            mFilterIndex = i;
                            break;
                        }
                    }
                    FilterEnum filterEnum = mFilters[mFilterIndex];
                    handlerFilter(filterEnum);
                }
            });
        }else{
            mFilterRecentlyAdapter.setRecentlyFilter(recentlyFilter);
        }
    }

    /**
     * 处理滤镜
     * @param filterEnum 枚举类
     */
    private void handlerFilter(FilterEnum filterEnum){
        // Type 0 filters hide the seek bar and GL surface and render a new bitmap off the UI
        // thread. Every other type is drawn live on the GL surface and no bitmap is generated.
        if(filterEnum.getType() == 0){
            //普通滤镜，异步生成新的bitmap
            mSeekFragmentFilter.setVisibility(View.INVISIBLE);
            mOnFilterListener.isShowGlSurface(false);
            new FilterImageTask().execute(filterEnum.getFilter());
        }else{
            //可以显示拖动条的GPUImage，不需要生成新的bitmap进行缓存
            mOnFilterListener.isShowGlSurface(true);
            //滤镜强度调节
            GpuFilter gpuFilter = (GpuFilter) filterEnum.getFilter();
            // A new adjuster wraps this filter's GPU instance, so later seek bar moves change the
            // filter just selected.
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(gpuFilter.getGpu());
            //更新缓存滤镜
            mOnFilterListener.init(gpuFilter.getGpu());
            // Filters the adjuster cannot tune keep the seek bar hidden. They are shown on the GL
            // surface with whatever strength they already have.
            if(mFilterAdjuster.canAdjust()){
                mSeekFragmentFilter.setVisibility(View.VISIBLE);
                // Adjustable filters start at strength 50. If this changes the bar's value,
                // onProgressChanged runs and applies it; a bar already at 50 is applied here.
                if (mSeekFragmentFilter.getProgress() == 50) {
                    gpuFilter.setProgress(50);
                    mFilterAdjuster.adjust(50);
                    mOnFilterListener.render(50);
                }
                mSeekFragmentFilter.setProgress(50);
            }else{
                mSeekFragmentFilter.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置图片源
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {
        // Must be set before a filter is chosen or cancel is tapped. FilterImageTask returns null
        // when this is null or recycled.
        this.originalBitmap = originalBitmap;
    }

    /**
     * 设置监听
     */
    public void setOnFilterListener(FilterCallback filterListener){
        this.mOnFilterListener = filterListener;
    }

    @Override
    public void show() {
        // Unlike hide(), this also reloads the recent list each time the panel opens.
        if(!isAddView){
            mRootView.addView(mView);
            isAddView = true;
        }
        if(null != mOnFilterListener){
            mOnFilterListener.show();
        }
        //初始化最近滤镜列表
        initRecentlyFilterList();
    }

    @Override
    public void hide() {
        if(isAddView){
            mRootView.removeView(mView);
            isAddView = false;
        }
        if(null != mOnFilterListener){
            //隐藏只是由调用者去处理
            mOnFilterListener.hide();
        }
        //隐藏强度调节seek
        mSeekFragmentFilter.setVisibility(View.INVISIBLE);
        // Drops the reference without recycling it, so the next FilterImageTask will not recycle
        // the bitmap last passed to update.
        mCacheBitmap = null;
    }

    /**
     * 供外部调用的接收返回的pos
     * @param requestCode int
     * @param resultCode int
     * @param data Data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理选中滤镜
        int pos = data.getIntExtra("pos", 0);
        // The position indexes mFilters directly and defaults to 0 when the extra is missing. The
        // caller has to forward the activity result here.
        mFilterIndex = pos;
        // Moves the main list's highlight to the filter chosen on the other screen, then applies
        // it as if it had been tapped.
        mFilterAdapter.setSelectedIndex(pos);
        handlerFilter(mFilters[pos]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_fragment_filter_cancel:
                //还原图片
                mOnFilterListener.update(originalBitmap);
                hide();
                break;
            case R.id.img_fragment_filter_save:
                MobclickAgent.onEvent(mContext, "event_filter");
                //点击保存
                if(mFilterIndex == -1){
                    //没有选择中任何滤镜时，点击保存隐藏滤镜编辑
                    hide();
                    return;
                }
                // Uses the last selected index. saveOrUpdate needs the mFilterDao created by
                // show().
                FilterEnum filterEnum = mFilters[mFilterIndex];
                //保存或更新数据库
                mFilterDao.saveOrUpdate(filterEnum);
                //GPU滤镜需要生成新的滤镜实例后记录操作
                if(filterEnum.getType() == 1){//gpu
                    // GPU filters are recorded as a separate copy, so the recorded operation is
                    // not the object the seek bar keeps adjusting.
                    addGpuOperate(filterEnum);
                }else{
                    mOnFilterListener.addOperate(new FilterOperate(mFilters[mFilterIndex]));
                }
                hide();
                break;
            case R.id.rl_filter_more:
                // The result comes back through the activity to onActivityResult with the
                // requested code.
                Intent intent = new Intent(mContext, FilterListActivity.class);
                ((Activity)mContext).startActivityForResult(intent, ImageEditController.REQUEST_CODE_FILTER);
                break;
        }
    }

    /**
     * 添加gpu滤镜操作
     */
    private void addGpuOperate(FilterEnum filterEnum){
        // gpuFilte is the live list entry and gpuFilter is the new copy. newInstance builds the
        // GPU filter through its no-argument constructor, so only the saved progress value is
        // carried over to it.
        GpuFilter gpuFilte = (GpuFilter) filterEnum.getFilter();
        GPUImageFilter gpu;
        GpuFilter gpuFilter = null;
        try {
            gpu = gpuFilte.getGpu();
            gpuFilter = new GpuFilter(gpuFilte.getFilterName(), 998,
                    gpu.getClass().newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        gpuFilter.setProgress(gpuFilte.getProgress());
        //输出filter效果
        new FilterImageTask().execute(gpuFilter);
        // The copy is rendered into a bitmap by the task, and that same copy is stored as the
        // recorded operation.
        mOnFilterListener.addOperate(new FilterOperate(gpuFilter));
    }

    /**
     * 异步任务对图片应用滤镜
     */
    private final class FilterImageTask extends AsyncTask<Filter, Void, Bitmap>{
        /**
         * Shown in onPreExecute and dismissed on both cancel paths and after completion.
         */
        private Dialog dialog;
        private Bitmap srcBitmap;

        @Override
        protected Bitmap doInBackground(Filter... filters) {
            // With no usable source the task returns null, and onPostExecute then leaves the image
            // unchanged.
            if(null == originalBitmap || originalBitmap.isRecycled()){
                return null;
            }
            // Each run starts from a fresh mutable ARGB_8888 copy of originalBitmap. Filters
            // therefore never stack on an earlier result, and the original is never passed to the
            // filter.
            Bitmap bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            srcBitmap = Bitmap.createBitmap(bitmap);
            Filter filter = filters[0];
            return filter.filterBitmap(srcBitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = BaseActivity.getLoadingDialog(mContext, R.string.handing, false);
            dialog.show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dialog.dismiss();
        }

        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
            dialog.dismiss();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dialog.dismiss();
            if(null == bitmap){
                return;
            }
            // The new bitmap is shown before the previous result is recycled. For example,
            // applying filter A and then B recycles A's bitmap once B's arrives.
            mOnFilterListener.update(bitmap);
            if(null != mCacheBitmap && !mCacheBitmap.isRecycled()){
                mCacheBitmap.recycle();
            }
            mCacheBitmap = bitmap;
        }
    }

    /**
     * 滤镜对图片处理接口
     */
    public interface FilterCallback extends ImageEditHelper {

        /**
         * 初始化GPUImage滤镜
         * @param gpuImageFilter 新的滤镜
         */
        void init(GPUImageFilter gpuImageFilter);

        /**
         * 显示或隐藏
         * @param isShow boolean
         */
        void isShowGlSurface(boolean isShow);

        /**
         * 滤镜强度刷新
         * @param progress 进度
         */
        void render(int progress);
    }
}
