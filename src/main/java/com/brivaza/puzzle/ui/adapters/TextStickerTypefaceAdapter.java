/*
 * Lists text-sticker typefaces followed by one extra row that opens TypefaceWebActivity for more.
 * Each typeface row shows a name, a preview taken from a local file, an asset or a URL depending
 * on type, a selection mark and a download-state icon. Tapping a row that needs a download starts
 * a ServerDownloadTask and turns the row into a local file typeface on success; tapping any other
 * idle row makes it the single selected typeface, builds its Typeface on first use and reports it
 * through OnTypefaceChange. updateStatus lets the caller move the selection without that callback.
 */
package com.brivaza.puzzle.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.task.ServerDownloadTask;
import com.brivaza.puzzle.ui.activities.TypefaceWebActivity;
import com.brivaza.puzzle.ui.fragments.TextFontFragment;
import com.xinlan.imageeditlibrary.dragon.TextTypeface;

import java.io.File;
import java.util.List;

public class TextStickerTypefaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Entries are matched by reference in changeChoose and updateStatus, and the adapter writes
     * isSelected, previewBitmap, tf, type, address, previewPath and isNeedDownload straight onto
     * them; the list must not be null because getItemCount calls size on it.
     */
    private List<TextTypeface>mTypefaces;
    private LayoutInflater mLayoutInflater;
    private OnTypefaceChange mOnTypefaceChange;

    public TextStickerTypefaceAdapter(Context context, List<TextTypeface> typefaces) {
        mContext = context;
        mTypefaces = typefaces;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnTypefaceChange(OnTypefaceChange onTypefaceChange) {
        mOnTypefaceChange = onTypefaceChange;
    }

    /**
     * Replaces the whole list and redraws every row, including the trailing more row.
     */
    public void setTypefaces(List<TextTypeface> typefaces) {
        mTypefaces = typefaces;
        notifyDataSetChanged();
    }

    // The last position is the "more typefaces" entry
    @Override
    public int getItemViewType(int position) {
        // With 3 typefaces getItemCount is 4, so positions 0 to 2 give type 0 and position 3 gives
        // type 1; an empty list gives a single row, position 0, of type 1.
        return position < getItemCount() - 1 ? 0 : 1 ;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TextStickerTypefaceHolder(mLayoutInflater.inflate(R.layout.item_dialog_text_sticker_typeface, parent, false));
        }
        return new TextTypefaceMoreHolder(mLayoutInflater.inflate(R.layout.item_text_typeface_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder built each holder from the same view type
        // value.
        if (getItemViewType(position) == 0){
            bindItem((TextStickerTypefaceHolder) holder, position);
        } else {
            bindMore((TextTypefaceMoreHolder) holder, position);
        }
    }

    /**
     * Uses TextFontFragment.REQUEST_CODE, so the result must be handled under that code. mContext must be an
     * Activity for the cast to succeed.
     */
    private void bindMore(TextTypefaceMoreHolder textTypefaceMoreHolder, final int pos) {
        textTypefaceMoreHolder.mTvItemTextTypefaceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, TypefaceWebActivity.class), TextFontFragment.REQUEST_CODE);
            }
        });
    }

    private void bindItem(final TextStickerTypefaceHolder textStickerTypefaceHolder, final int pos) {
        // pos is below mTypefaces.size() here, since the last position is routed to bindMore
        // instead.
        final TextTypeface textTypeface = mTypefaces.get(pos);
        textStickerTypefaceHolder.mTvItemTextStickerTypefaceName.setText(textTypeface.fileName);
        if (textTypeface.isSelected) {
            textStickerTypefaceHolder.mImgItemTextStickerTypefaceDirective.setVisibility(View.VISIBLE);
        } else {
            textStickerTypefaceHolder.mImgItemTextStickerTypefaceDirective.setVisibility(View.INVISIBLE);
        }
        Log.d("TextStickerTypefaceAdap", textTypeface.previewPath + "~~~~~");
        // Type 0 reads the preview bitmap from a file path and type 1 from assets; both cache it
        // in previewBitmap so later binds skip loading. Type 3 has Glide fetch previewPath on
        // every bind, and any other type hides the preview.
        if (textTypeface.type == 0) {
            textStickerTypefaceHolder.mImgItemTextStickerTypefacePreview.setVisibility(View.VISIBLE);
            if (textTypeface.previewBitmap == null) {
                textTypeface.previewBitmap = BitmapUtils.loadBitmap(mContext, textTypeface.previewPath);
            }
            textStickerTypefaceHolder.mImgItemTextStickerTypefacePreview.setImageBitmap(textTypeface.previewBitmap);
        } else if (textTypeface.type == 1) {
            textStickerTypefaceHolder.mImgItemTextStickerTypefacePreview.setVisibility(View.VISIBLE);
            if (textTypeface.previewBitmap == null) {
                textTypeface.previewBitmap = BitmapUtils.loadAssetBitmap(mContext, textTypeface.previewPath);
            }
            textStickerTypefaceHolder.mImgItemTextStickerTypefacePreview.setImageBitmap(textTypeface.previewBitmap);
        } else if (textTypeface.type == 3) {
            textStickerTypefaceHolder.mImgItemTextStickerTypefacePreview.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(textTypeface.previewPath)
                    .into(textStickerTypefaceHolder.mImgItemTextStickerTypefacePreview);
        } else {
            textStickerTypefaceHolder.mImgItemTextStickerTypefacePreview.setVisibility(View.INVISIBLE);
        }

        // isNeedDownload is 1 when a download is needed, 2 while one runs and 0 when the typeface
        // is ready.
        if (textTypeface.isNeedDownload == 1) {
            textStickerTypefaceHolder.mImgItemTextStickerTypefaceDownload.setVisibility(View.VISIBLE);
            textStickerTypefaceHolder.mImgItemTextStickerTypefaceDownload.setBackgroundResource(R.drawable.icon_typeface_download);
        } else if (textTypeface.isNeedDownload == 0) {
            textStickerTypefaceHolder.mImgItemTextStickerTypefaceDownload.setVisibility(View.INVISIBLE);
        } else if (textTypeface.isNeedDownload == 2) {
            textStickerTypefaceHolder.mImgItemTextStickerTypefaceDownload.setVisibility(View.VISIBLE);
            textStickerTypefaceHolder.mImgItemTextStickerTypefaceDownload.setBackgroundResource(R.drawable.icon_typeface_downloading);
        }
        textStickerTypefaceHolder.mRlItemTextStickerTypeface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row whose download is running ignores taps. A row needing a download moves to
                // the running state before the task starts, so a second tap cannot start a second
                // download.
                if (textTypeface.isNeedDownload == 1) {
                    textStickerTypefaceHolder.mImgItemTextStickerTypefaceDownload.setBackgroundResource(R.drawable.icon_typeface_downloading);
                    textTypeface.isNeedDownload = 2;
                    download(textTypeface, textStickerTypefaceHolder, pos);
                } else if (textTypeface.isNeedDownload != 2) {
                    changeChoose(textTypeface);
                }
            }
        });
    }

    /**
     * Marks only the given entry as selected, compared by reference. The Typeface is built on
     * first choice from address, as a file path for type 0 or an asset path for type 1, and reused
     * afterwards; for other types tf is left as it was. mOnTypefaceChange must be set before any
     * row is chosen, since it is called without a null check.
     */
    private void changeChoose(TextTypeface textTypeface) {
        for (TextTypeface tmp : mTypefaces) {
            if (tmp == textTypeface) {
                tmp.isSelected = true;
            } else {
                tmp.isSelected = false;
            }
        }
        if (textTypeface.tf == null) {
            if (textTypeface.type == 0) {
                textTypeface.tf = Typeface.createFromFile(new File(textTypeface.address));
            } else if (textTypeface.type == 1) {
                textTypeface.tf = Typeface.createFromAsset(mContext.getAssets(), textTypeface.address);
            }
        }
        notifyDataSetChanged();
        mOnTypefaceChange.change(textTypeface);
    }

    private void download(final TextTypeface textTypeface, final TextStickerTypefaceHolder textStickerTypefaceHolder, final int pos) {
        // Saves under the app's external files directory; for example, fileName Hei becomes
        // <external files dir>/font/Hei.ttf.
        String path = mContext.getExternalFilesDir("").getAbsolutePath() + "/font/" + textTypeface.fileName + ".ttf";
        ServerDownloadTask serverDownloadTask = new ServerDownloadTask(textTypeface.downloadUrl, path, mContext);
        serverDownloadTask.setOnCompleteCallback(new ServerDownloadTask.OnCompleteCallback() {
            @Override
            public void complete(Boolean isSuccess, String saveAddress, String previewPath) {
                // On success the row becomes a local file typeface (type 0) with no pending
                // download. When isSuccess is false, the row returns to needing a download.
                if (isSuccess) {
                    textStickerTypefaceHolder.mImgItemTextStickerTypefaceDownload.setBackground(mContext.getResources().getDrawable(R.drawable.icon_typeface_downloaded));
                    // From here on the row is treated as a file typeface, so changeChoose loads
                    // its Typeface from the saved address.
                    textTypeface.type = 0;
                    textTypeface.address = saveAddress;
                    textTypeface.previewPath = previewPath;
                    textTypeface.isNeedDownload = 0;
                    // Only this row is redrawn; selection marks on other rows stay as they were.
                    notifyItemChanged(pos);
                } else {
                    // A failed download returns the row to the needs-download state, so the next
                    // tap retries.
                    textTypeface.isNeedDownload = 1;
                    notifyItemChanged(pos);
                }
            }
        });
        serverDownloadTask.execute();
    }

    /**
     * Moves the selection mark to value by reference without building its Typeface or calling
     * mOnTypefaceChange; null leaves everything unchanged.
     */
    public void updateStatus(TextTypeface value) {
        if (value == null) {
            return;
        }
        for (TextTypeface textTypeface : mTypefaces) {
            if (textTypeface == value) {
                textTypeface.isSelected = true;
            } else {
                textTypeface.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row is always counted for the more entry, even when the list is empty.
        return mTypefaces.size() + 1;
    }

    /**
     * Holder for the trailing row, whose text opens the typeface web page.
     */
    public class TextTypefaceMoreHolder extends RecyclerView.ViewHolder {

        private TextView mTvItemTextTypefaceMore;

        public TextTypefaceMoreHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemTextTypefaceMore = itemView.findViewById(R.id.tv_item_text_typeface_more);
        }
    }

    /**
     * Holder for one typeface row: name, preview, download icon, selection mark and the clickable
     * container.
     */
    public class TextStickerTypefaceHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRlItemTextStickerTypeface;
        private ImageView mImgItemTextStickerTypefacePreview;
        private TextView mTvItemTextStickerTypefaceName;
        private ImageView mImgItemTextStickerTypefaceDownload;
        private ImageView mImgItemTextStickerTypefaceDirective;

        public TextStickerTypefaceHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemTextStickerTypefaceName = (TextView) itemView.findViewById(R.id.tv_item_text_sticker_typeface_name);
            mImgItemTextStickerTypefaceDirective = (ImageView) itemView.findViewById(R.id.img_item_text_sticker_typeface_directive);
            mImgItemTextStickerTypefacePreview = (ImageView) itemView.findViewById(R.id.img_item_text_sticker_typeface_preview);
            mRlItemTextStickerTypeface = (RelativeLayout) itemView.findViewById(R.id.rl_item_text_sticker_typeface);
            mImgItemTextStickerTypefaceDownload = (ImageView) itemView.findViewById(R.id.img_item_text_sticker_typeface_download);
        }
    }

    /**
     * Called by changeChoose with the newly chosen entry once the selection flags and Typeface are
     * set.
     */
    public interface OnTypefaceChange {
        void change(TextTypeface textTypeface);
    }
}
