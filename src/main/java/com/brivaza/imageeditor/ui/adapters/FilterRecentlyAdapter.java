/*
 * Shows the recently used filters, given as FilterTable records, as preview images and reports
 * taps by filter name. A record carries only a name, so generating a missing preview needs the
 * filter entries passed in through setFilters, matched to the record by name ignoring case.
 * Previews come from the shared cache folder when the file is present. Otherwise a
 * SaveFilterPreviewTask runs on this adapter's pool, and its callback loads the result only if the
 * holder still shows the same filter. setRecentlyFilter swaps the list and redraws everything.
 */
package com.brivaza.imageeditor.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.imageeditor.modules.filter.FilterItemGenerator;
import com.brivaza.imageeditor.modules.filter.FilterTable;
import com.brivaza.imageeditor.task.SaveFilterPreviewTask;
import com.brivaza.imageeditor.utils.GlideRoundTransform;
import com.brivaza.imageeditor.utils.GlideUtils;
import com.brivaza.puzzle.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FilterRecentlyAdapter extends RecyclerView.Adapter<FilterRecentlyAdapter.FilterRecentlyHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This list may be null, and getItemCount then reports zero.
     */
    private List<FilterTable> recentlyFilter;
    /**
     * Must be set before binding any record whose preview file is missing, because that branch
     * iterates this array.
     */
    private FilterItemGenerator.FilterEnum[] mFilters;
    private ExecutorService mExecutorService;
    private Bitmap mBitmap;
    private OnItemClicklistener mOnItemClicklistener;

    public FilterRecentlyAdapter(Context context, List<FilterTable> filters) {
        this.mContext = context;
        this.recentlyFilter = filters;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Idle threads time out, so the pools of adapters that are no longer used do not stay alive.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        this.mExecutorService = executor;
        mBitmap = BitmapUtils.loadAssetBitmap(mContext,"icon_filter.png");
    }

    public void setOnItemClicklistener(OnItemClicklistener onItemClicklistener) {
        this.mOnItemClicklistener = onItemClicklistener;
    }

    public void setFilters(FilterItemGenerator.FilterEnum[] mFilters) {
        this.mFilters = mFilters;
    }

    @NonNull
    @Override
    public FilterRecentlyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_filter_recently, parent, false);
        return new FilterRecentlyHolder(view);
    }

    public void setRecentlyFilter(List<FilterTable> recentlyFilter){
        this.recentlyFilter = recentlyFilter;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterRecentlyHolder holder, int position) {
        final FilterTable filterTable = recentlyFilter.get(position);
        // The path is stored on the holder so that the async callback can tell whether the holder
        // has been rebound. A path is compared rather than a position because setRecentlyFilter
        // can put different records at the same positions.
        final String boundPath = mContext.getExternalFilesDir("").getAbsolutePath() + "/filters" + "/" + filterTable.getFilterName() + ".png";
        holder.mBoundPath = boundPath;
        String filterImage = mContext.getExternalFilesDir("").getAbsolutePath() + "/filters" + "/" + filterTable.getFilterName() + ".png";
        File file = new File(filterImage);
        if(file.exists()){
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(mContext,4));
            GlideUtils.getInstance().loadCustomImage(mContext,filterImage,holder.mImgFilterRecently,requestOptions);
        }else {
            // Every entry whose name matches ignoring case starts its own task. A record that
            // matches no entry gets no task, so its image view keeps whatever it showed before.
            for (FilterItemGenerator.FilterEnum mFilter : mFilters) {
                if(mFilter.getFilterName().equalsIgnoreCase(filterTable.getFilterName())){
                    SaveFilterPreviewTask saveFilterPreviewTask = new SaveFilterPreviewTask(mFilter, filterImage, file);
                    saveFilterPreviewTask.executeOnExecutor(mExecutorService, mBitmap);
                    saveFilterPreviewTask.setOnSaveCallback(new SaveFilterPreviewTask.OnSaveCallback() {
                        @Override
                        public void call(String path) {
                            // Only the holder still bound to this filter's path takes the
                            // generated preview; a holder rebound to another record ignores it.
                            if (!boundPath.equals(holder.mBoundPath)) {
                                return;
                            }
                            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(mContext,4));
                            GlideUtils.getInstance().loadCustomImage(mContext,path,holder.mImgFilterRecently,requestOptions);
                        }
                    });
                }
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record's filter name rather than a position, so the caller needs no
                // lookup back into the list.
                mOnItemClicklistener.onClick(filterTable.getFilterName());
            }
        });
    }


    @Override
    public int getItemCount() {
        return recentlyFilter == null?0:recentlyFilter.size();
    }

    public class FilterRecentlyHolder extends RecyclerView.ViewHolder {

        private ImageView mImgFilterRecently;
        /**
         * Cache path of the filter this holder was last bound to; it is written in
         * onBindViewHolder and read by the preview task's callback.
         */
        private String mBoundPath;

        public FilterRecentlyHolder(@NonNull View itemView) {
            super(itemView);
            mImgFilterRecently = itemView.findViewById(R.id.img_filter_recently);
        }
    }

    public interface OnItemClicklistener{
        void onClick(String filterName);
    }
}
