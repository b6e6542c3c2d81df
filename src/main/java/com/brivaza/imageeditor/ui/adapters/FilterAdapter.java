/*
 * Shows a set of filter entries as thumbnails with names and a selection mark, and generates
 * missing preview images in the background. Each preview is cached as a PNG named after the filter
 * in a filters folder under the app's external files directory. When that file exists, Glide loads
 * it with rounded corners. Otherwise a SaveFilterPreviewTask renders it from a base bitmap on this
 * adapter's three-thread pool and calls back with a path. Selection is kept in each entry's
 * isSelected flag, and both setSelectedIndex and a tap rewrite every flag and then redraw.
 */
package com.brivaza.imageeditor.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.imageeditor.modules.filter.FilterItemGenerator;
import com.brivaza.imageeditor.task.SaveFilterPreviewTask;
import com.brivaza.imageeditor.utils.GlideRoundTransform;
import com.brivaza.imageeditor.utils.GlideUtils;
import com.brivaza.imageeditor.views.RoundCornerView;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseApplication;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private final ExecutorService mExecutorService;

    /**
     * Base image that each preview task receives as its input; it is loaded once from the
     * icon_filter.png asset in the constructor and shared by all tasks.
     */
    private Bitmap mBitmap;

    /**
     * This is the caller's array, held by reference. The isSelected flags of its entries are the
     * adapter's only selection state.
     */
    private FilterItemGenerator.FilterEnum[] mFilters;


    public FilterAdapter(Context context, FilterItemGenerator.FilterEnum[] filterEnums) {
        this.mContext = context;
        this.mFilters = filterEnums;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // At most three previews are generated at once. Further tasks wait in the pool's queue.
        // Idle threads time out, so the pools of adapters that are no longer used do not stay alive.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        this.mExecutorService = executor;
        mBitmap = BitmapUtils.loadAssetBitmap(mContext,"icon_filter.png");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Marks the entry whose getFilterIndex equals index and clears all the others, so if no entry
     * matches, none is selected. It matches on the filter's own index, not on its position in the
     * array.
     */
    public void setSelectedIndex(int index){
        for (FilterItemGenerator.FilterEnum filter : mFilters) {
            int filterIndex = filter.getFilterIndex();
            if(filterIndex==index){
                filter.isSelected = true;
            }else {
                filter.isSelected = false;
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_image_filter, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        final FilterItemGenerator.FilterEnum filterEnum = mFilters[position];
        holder.mTvItemImageFilter.setText(filterEnum.getFilterName());

        // This is the cache path for the filter's preview; for example, a filter named A maps to
        // the external files dir followed by /filters/A.png. Whether the file exists decides
        // between loading it and generating it.
        String filterImage = mContext.getExternalFilesDir("").getAbsolutePath() + "/filters" + "/" + filterEnum.getFilterName() + ".png";
        File file = new File(filterImage);
        if(file.exists()){
            // Applies rounded corners of 4 through GlideRoundTransform, using the application
            // context for both the transform and the load.
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(BaseApplication.applicationContext,4));
            GlideUtils.getInstance().loadCustomImage(BaseApplication.applicationContext,filterImage,holder.mImgItemImageFilterPreview,requestOptions);
        }else {
            SaveFilterPreviewTask saveFilterPreviewTask = new SaveFilterPreviewTask(filterEnum, filterImage, file);
            saveFilterPreviewTask.executeOnExecutor(mExecutorService, mBitmap);
            saveFilterPreviewTask.setOnSaveCallback(new SaveFilterPreviewTask.OnSaveCallback() {
                @Override
                public void call(String path) {
                    // Holders are reused, so by the time generation finishes this holder may be
                    // showing another filter. Comparing its current adapter position with the
                    // position captured at bind time drops the result in that case.
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(BaseApplication.applicationContext,4));
                    GlideUtils.getInstance().loadCustomImage(BaseApplication.applicationContext,path,holder.mImgItemImageFilterPreview,requestOptions);
                }
            });
        }


        // Selection is written to both the preview frame and the checkmark overlay on every bind,
        // because recycled holders keep their old values.
        holder.mImgItemImageFilter.setSelected(filterEnum.isSelected);

        if (filterEnum.isSelected) {
            holder.mImgItemImageFilterSelected.setVisibility(View.VISIBLE);
        } else {
            holder.mImgItemImageFilterSelected.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Here selection compares the tapped entry by identity, while setSelectedIndex
                // compares indexes. The list is redrawn before the listener is told about the tap.
                for (FilterItemGenerator.FilterEnum filter : mFilters) {
                    if(filter==filterEnum){
                        filter.isSelected = true;
                    }else {
                        filter.isSelected = false;
                    }
                }

                notifyDataSetChanged();
                mOnItemClickListener.onClick(filterEnum);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mFilters != null) {
            return 15;
        } else {
            return 0;
        }

    }

    public class FilterHolder extends RecyclerView.ViewHolder {

        private TextView mTvItemImageFilter;
        private RoundCornerView mImgItemImageFilter;
        private ImageView mImgItemImageFilterSelected;
        private ImageView mImgItemImageFilterPreview;

        public FilterHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemImageFilter = itemView.findViewById(R.id.tv_item_image_filter);
            mImgItemImageFilter = itemView.findViewById(R.id.img_item_image_filter);
            mImgItemImageFilterPreview = itemView.findViewById(R.id.img_item_image_filter_preview);
            mImgItemImageFilterSelected = itemView.findViewById(R.id.img_item_image_filter_selected);
        }
    }

    public interface OnItemClickListener {
        void onClick(FilterItemGenerator.FilterEnum filterItem);
    }
}
