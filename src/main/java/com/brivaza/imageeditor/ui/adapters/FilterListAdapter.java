/*
 * Shows filter names with rounded preview images and reports taps by position; it keeps no
 * selection state. Previews follow the same cache scheme as the other filter adapters. An existing
 * PNG in the external files filters folder is loaded with Glide, and a missing one is generated by
 * SaveFilterPreviewTask on this adapter's own three-thread pool, using a base bitmap loaded in the
 * constructor.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.imageeditor.modules.filter.FilterItemGenerator;
import com.brivaza.imageeditor.task.SaveFilterPreviewTask;
import com.brivaza.imageeditor.utils.GlideRoundTransform;
import com.brivaza.imageeditor.utils.GlideUtils;
import com.brivaza.puzzle.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterListHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private FilterItemGenerator.FilterEnum[] mFilterEnums;
    private ExecutorService mExecutorService;
    private Bitmap mBitmap;

    public FilterListAdapter(Context context,FilterItemGenerator.FilterEnum[] filterEnums) {
        this.mContext = context;
        this.mFilterEnums = filterEnums;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This adapter has its own pool of three threads and loads its own base bitmap, separate
        // from the other filter adapters.
        // Idle threads time out, so the pools of adapters that are no longer used do not stay alive.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        mExecutorService = executor;
        mBitmap =  BitmapUtils.loadAssetBitmap(mContext,"icon_filter.png");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FilterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_activity_filter_list, parent, false);
        return new FilterListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterListHolder holder, int position) {
        FilterItemGenerator.FilterEnum filterEnum = mFilterEnums[position];
        holder.mTvItemActivityFilterList.setText(filterEnum.getFilterName());

        // This path is built the same way as in the other filter adapters, so a preview cached by
        // any of them is found and reused here.
        String filterImage = mContext.getExternalFilesDir("").getAbsolutePath() + "/filters" + "/" + filterEnum.getFilterName() + ".png";
        File file = new File(filterImage);
        if(file.exists()){
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(mContext,4));
            // An existing file is loaded through Glide directly, while a freshly generated one
            // goes through GlideUtils; both apply the same 4-unit rounded transform.
            Glide.with(mContext).load(filterImage).apply(requestOptions).into(holder.mImgItemFilterList);
        }else {
            SaveFilterPreviewTask saveFilterPreviewTask = new SaveFilterPreviewTask(filterEnum, filterImage, file);
            saveFilterPreviewTask.executeOnExecutor(mExecutorService, mBitmap);
            saveFilterPreviewTask.setOnSaveCallback(new SaveFilterPreviewTask.OnSaveCallback() {
                @Override
                public void call(String path) {
                    // Drops the result if the holder has since been bound to another position, so
                    // a late preview does not land on the wrong row.
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(mContext,4));
                    GlideUtils.getInstance().loadCustomImage(mContext,path,holder.mImgItemFilterList,requestOptions);
                }
            });
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, and the listener must be
                // set before the first tap.
                mOnItemClickListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mFilterEnums == null) {
            return 0;
        } else {

            // The count follows the array length, and a null array yields an empty list.
            return mFilterEnums.length;
        }

    }

    public class FilterListHolder extends RecyclerView.ViewHolder {
        private TextView mTvItemActivityFilterList;
        private ImageView mImgItemFilterList;

        public FilterListHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemActivityFilterList = (TextView) itemView.findViewById(R.id.tv_item_activity_filter_list);
            mImgItemFilterList = (ImageView) itemView.findViewById(R.id.img_item_filter_list);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
