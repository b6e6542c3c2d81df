/*
 * Shows saved puzzle templates as rows, each with a title, a preview image loaded by Glide, a
 * marker for templates that cannot be used, and a delete button. onBindViewHolder picks the marker
 * through isValidTemplate, which also converts the template's reserved data and stores it on the
 * bean. Deleting asks the user to confirm, then deleteItem sends a delete request and, only when
 * the reply code is 0, removes the entry from the shared list and redraws every row. Row taps go
 * to the listener from setOnItemClickListener, if one was set.
 */
package com.brivaza.puzzle.ui.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.bean.CommonJsonBean;
import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.puzzle.net.HttpCallback;
import com.brivaza.puzzle.net.HttpUtils;
import com.brivaza.base.utils.GsonUtils;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateHolder> {
    private Context mContext;
    /**
     * The caller's list is stored as given, so removals in deleteItem change the caller's list
     * too; null is allowed and shows no rows.
     */
    private List<TemplatePuzzleBean> mTemplatePuzzleBeans;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public TemplateAdapter(Context context, List<TemplatePuzzleBean> templatePuzzleBeans) {
        mContext = context;
        mTemplatePuzzleBeans = templatePuzzleBeans;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TemplateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateHolder(mLayoutInflater.inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateHolder holder, final int position) {
        final TemplatePuzzleBean templatePuzzleBean = mTemplatePuzzleBeans.get(position);
        holder.mTvItemTemplate.setText(templatePuzzleBean.getTitle());
        String previewPath = templatePuzzleBean.getPreviewPath();
        // The marker is hidden for valid templates and shown otherwise; for example, reserved data
        // with versionCode 2 shows the marker.
        if (isValidTemplate(templatePuzzleBean)) {
            holder.mTvItemTemplateInvalid.setVisibility(View.GONE);
        } else {
            holder.mTvItemTemplateInvalid.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(previewPath).into(holder.mImgItemTemplate);
        // Nothing is sent until the user confirms; the negative button only dismisses the dialog.
        holder.mImgItemTemplateDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setMessage("确定要删除当前模板吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteItem(position);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
        // Taps are ignored while no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * A template with empty or null other text counts as valid without any conversion. Otherwise
     * GsonUtils turns the text into a ReservedBean, which is stored on the bean as a side effect
     * of binding, and the template is valid only when versionCode is at most 1: versions 0 and 1
     * pass, version 2 fails.
     */
    private boolean isValidTemplate(TemplatePuzzleBean templatePuzzleBean) {
        String other = templatePuzzleBean.getOther();

        if (TextUtils.isEmpty(other)) return true;

        TemplatePuzzleBean.ReservedBean reservedBean = GsonUtils.toBean(other, TemplatePuzzleBean.ReservedBean.class);
        templatePuzzleBean.setReservedBean(reservedBean);

        if (reservedBean.getVersionCode() <= 1) {
            return true;
        }

        return false;
    }

    /**
     * Sends a delete request carrying the entry's id to the remove endpoint. The list changes only
     * after the reply's code is 0; any other code just shows a failure toast. notifyDataSetChanged
     * redraws all rows, so every row's listeners are rebound with its new position.
     */
    private void deleteItem(final int position) {
        String deleteUrl = "https://api.puzzle.example/picture-edit/puzzle/remove?id=" + mTemplatePuzzleBeans.get(position).getId();
        HttpUtils.getInstance().delete(deleteUrl, null, new HttpCallback<CommonJsonBean>() {
            @Override
            public void onSuccessExecute(CommonJsonBean data) {
                if (data.getCode() == 0) {
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    mTemplatePuzzleBeans.remove(position);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return mTemplatePuzzleBeans == null ? 0 : mTemplatePuzzleBeans.size();
    }

    /**
     * Holder for one template row; the four views are looked up once when the row is created.
     */
    public class TemplateHolder extends RecyclerView.ViewHolder {

        private ImageView mImgItemTemplateDelete;
        private ImageView mImgItemTemplate;
        private TextView mTvItemTemplate;
        private TextView mTvItemTemplateInvalid;

        public TemplateHolder(@NonNull View itemView) {
            super(itemView);

            mImgItemTemplate = itemView.findViewById(R.id.img_item_template);
            mTvItemTemplate = itemView.findViewById(R.id.tv_item_template);
            mImgItemTemplateDelete = itemView.findViewById(R.id.img_item_template_delete);
            mTvItemTemplateInvalid = itemView.findViewById(R.id.tv_item_template_invalid);
        }
    }
}
