/*
 * Lays out a horizontal strip of puzzle pieces, each fitted to one display height, with each
 * piece's border drawn as padding and background colour on the item's root. Binding sizes the
 * image, then sizes the root to the image plus side borders, applies the padding, loads the bitmap
 * through Glide and shows the selection mask. Tapping an unselected piece makes it the only
 * selected bean, rebinds everything and opens a PuzzleMenuDialog. The chosen code goes to
 * mPuzzleCallback with the position. Selection state and the cached bitmap live on the PuzzleBean
 * objects of the shared list; mode and mPuzzleCallback are inherited from PuzzlePreview.
 */
package com.brivaza.puzzle.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.dialogs.PuzzleMenuDialog;
import com.brivaza.puzzle.show.PuzzlePreview;

import java.util.List;

public class HorizontalPuzzleAdapter extends PuzzlePreview<HorizontalPuzzleAdapter.AdjustHolder> {

    public HorizontalPuzzleAdapter(Context context, List<PuzzleBean> puzzleBeans) {
        this.mContext = context;
        this.mPuzzleBeans = puzzleBeans;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 303dp in pixels: the full item height every piece is fitted to, top and bottom borders
        // included.
        pictureShowHeight = UIUtils.dip2px(mContext, 303);
        mScreenWidth = UIUtils.getScreenWidth(mContext);
    }

    @NonNull
    @Override
    public AdjustHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The last parent passed in is kept; the menu dialog anchors to it and reads its height.
        this.mParent = parent;
        return new AdjustHolder(mLayoutInflater.inflate(R.layout.item_puzzle_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AdjustHolder holder, final int position) {


        final PuzzleBean puzzleBean = mPuzzleBeans.get(position);

        // Order matters: image width first, then root width, then padding and background, then
        // bitmap, then selection mask.
        resetImageParams(holder, puzzleBean);

        resetRootParams(holder, puzzleBean, position);

        setBorder(puzzleBean, holder, position);

        loadBitmap(holder, puzzleBean);

        changeStatus(holder, puzzleBean);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected piece only deselects that bean and hides its mask directly,
                // with no rebind and no menu.
                if (puzzleBean.isSelected()) {
                    puzzleBean.setSelected(false);
                    holder.mImgItemAdjustSelected.setVisibility(View.GONE);
                } else {
                    // Beans are compared by reference, so exactly the tapped bean ends selected.
                    // notifyDataSetChanged then rebinds every item so each mask matches the new
                    // state.
                    for (int i = 0; i < mPuzzleBeans.size(); i++) {
                        PuzzleBean bean = mPuzzleBeans.get(i);
                        if (bean == puzzleBean) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                    showMenuDialog(holder, position);
                }
            }
        });
    }

    /**
     * Top and bottom padding are the full border width, while the sides come from getLeftPadding
     * and getRightPadding, so two neighbours each give half and their seam adds up to one border.
     * With border 10 and three items, the paddings (left, top, right, bottom) are 10,10,5,10, then
     * 5,10,5,10, then 5,10,10,10. For an odd width such as 7 the inner seam is 6, since 7/2 is 3.
     * The background colour fills the padding and shows as the border.
     */
    private void setBorder(PuzzleBean puzzleBean, AdjustHolder holder, int position) {
        int borderWidth = puzzleBean.getBorderWidth();
        int leftPadding = getLeftPadding(puzzleBean, position);
        int rightPadding = getRightPadding(puzzleBean, position);
        holder.mRootItemAdjust.setPadding(leftPadding, borderWidth, rightPadding, borderWidth);
        holder.mRootItemAdjust.setBackgroundColor(puzzleBean.getBorderColor());
    }

    private void changeStatus(AdjustHolder holder, PuzzleBean puzzleBean) {
        /*是否显示遮罩*/
        boolean selected = puzzleBean.isSelected();

        Log.d(TAG, "mPuzzleBeans.indexOf(puzzleBean):" + mPuzzleBeans.indexOf(puzzleBean) + "  是否显示：" + selected);
        if (selected) {
            // The mask width is reset to MATCH_PARENT on each bind so it covers the whole root,
            // whose width changes from item to item.
            ViewGroup.LayoutParams p = holder.mImgItemAdjustSelected.getLayoutParams();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mImgItemAdjustSelected.setLayoutParams(p);
            holder.mImgItemAdjustSelected.setVisibility(View.VISIBLE);
        } else {
            holder.mImgItemAdjustSelected.setVisibility(View.GONE);
        }
    }

    /*加载图片*/
    private void loadBitmap(final AdjustHolder holder, final PuzzleBean puzzleBean) {
        // Big pictures always show the fixed placeholder drawable instead of their own image.
        if (puzzleBean.isBigPicture()) {
            Glide.with(mContext).load(R.drawable.big_picture_holder).into(holder.mImgItemAdjust);
        } else {
            Bitmap bitmap = puzzleBean.getBitmap();
            // The flag is cleared once the load succeeds, so later binds show the stored bitmap
            // instead of starting another request.
            if (puzzleBean.isImageChange()) {
                int w = puzzleBean.getBitmapWidth();
                int h = puzzleBean.getBitmapHeight();
                if (h > pictureShowHeight) {
                    float scaleRatio = 1.0f * h / pictureShowHeight;
                    w = (int) (w / scaleRatio);
                    h = (int) (h / scaleRatio);
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(puzzleBean.getImagePath())
                        .into(new CustomTarget<Bitmap>(w, h) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                puzzleBean.setBitmap(resource);
                                puzzleBean.setImageChange(false);
                                // The holder may have been recycled for another item before the
                                // load ends, so the bitmap is shown only if the holder still sits
                                // on this bean. It is cached on the bean either way.
                                int pos = holder.getAdapterPosition();
                                if (pos != RecyclerView.NO_POSITION && pos < mPuzzleBeans.size() && mPuzzleBeans.get(pos) == puzzleBean) {
                                    holder.mImgItemAdjust.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                holder.mImgItemAdjust.setImageBitmap(bitmap);
            }
        }
    }

    /*重置总图片参数*/
    private void resetRootParams(final AdjustHolder holder, PuzzleBean puzzleBean, int p) {
        // An uncropped piece's width is the inner height (display height minus both borders) times
        // the full bitmap's aspect ratio, and the root adds the side paddings. With height 909,
        // border 10 and a 1000x500 image, 889*2 gives 1778; as the first of several items it gets
        // 10+5 more, so the root is 1793 wide. The image sits at x 0.
        if (!puzzleBean.isCliped()) {
            //如果未裁剪过。
            int mBitmapWidth;
            int mBitmapHeight;
            if (puzzleBean.isBigPicture()) {
                mBitmapWidth = mContext.getResources().getDrawable(R.drawable.big_picture_holder).getIntrinsicWidth();
                mBitmapHeight = mContext.getResources().getDrawable(R.drawable.big_picture_holder).getIntrinsicHeight();
            } else {
                mBitmapWidth = puzzleBean.getBitmapWidth();
                mBitmapHeight = puzzleBean.getBitmapHeight();
            }
            float bitmapScaleRatio = mBitmapWidth * 1.0f / mBitmapHeight;
            int width = (int) ((pictureShowHeight - puzzleBean.getBorderWidth() * 2) * bitmapScaleRatio);

            int imageShowChangedWidth = getShowWidth(puzzleBean, p, width);

            ViewGroup.LayoutParams layoutParams = holder.mRootItemAdjust.getLayoutParams();
            layoutParams.width = imageShowChangedWidth;
            holder.mRootItemAdjust.setLayoutParams(layoutParams);

            holder.mImgItemAdjust.setX(0);
        } else {
            // A cropped piece sizes the root from showRect's aspect ratio, while the image keeps
            // the full-bitmap width from resetImageParams. The image is shifted left by
            // getLeftOffset, scaled from originalShowRect units to image pixels, and the root
            // clips it to the cropped part. An offset of 200 in an original width of 1000 on a
            // 1778px image moves it 355.6px. This reads the image's layout width, so
            // resetImageParams must run first.
            RectF originalShowRect = puzzleBean.getOriginalShowRect();
            RectF showRect = puzzleBean.getShowRect();
            float bitmapScaleRatio = showRect.width() * 1.0f / showRect.height();
            int width = (int) ((pictureShowHeight - puzzleBean.getBorderWidth() * 2) * bitmapScaleRatio);

            int imageShowChangedWidth = getShowWidth(puzzleBean, p, width);

            ViewGroup.LayoutParams layoutParams = holder.mRootItemAdjust.getLayoutParams();
            layoutParams.width = imageShowChangedWidth;
            holder.mRootItemAdjust.setLayoutParams(layoutParams);

            float xOffset = puzzleBean.getLeftOffset() * 1.0f / originalShowRect.width() * holder.mImgItemAdjust.getLayoutParams().width;
            holder.mImgItemAdjust.setX(-xOffset);
        }
    }

    private int getShowWidth(PuzzleBean puzzleBean, int p, int width) {
        return width + getLeftPadding(puzzleBean, p) + getRightPadding(puzzleBean, p);
    }

    /**
     * The first item gets the full border on its left and every other item half; getRightPadding
     * does the same for the last item. A single-item list gets the full border on both sides.
     */
    public int getLeftPadding(PuzzleBean puzzleBean, int p) {
        /*左边的边框*/
        //如果是最左侧，则设置左边的宽度值。
        if (p == 0) {
            return puzzleBean.getBorderWidth();
        } else {
            return puzzleBean.getBorderWidth() / 2;
        }
    }

    public int getRightPadding(PuzzleBean puzzleBean, int p) {
        /*右边的边框*/
        //如果是最右侧，则设置右边的宽度值。
        if (p == mPuzzleBeans.size() - 1) {
            return puzzleBean.getBorderWidth();
        } else {
            return puzzleBean.getBorderWidth() / 2;
        }
    }

    /**
     * The image is as tall as the inner height, and its width is that height times the bitmap's
     * aspect ratio. The placeholder drawable's intrinsic size stands in for big pictures.
     */
    private void resetImageParams(AdjustHolder holder, PuzzleBean puzzleBean) {

        int mBitmapWidth;
        int mBitmapHeight;
        if (puzzleBean.isBigPicture()) {
            mBitmapWidth = mContext.getResources().getDrawable(R.drawable.big_picture_holder).getIntrinsicWidth();
            mBitmapHeight = mContext.getResources().getDrawable(R.drawable.big_picture_holder).getIntrinsicHeight();
        } else {
            mBitmapWidth = puzzleBean.getBitmapWidth();
            mBitmapHeight = puzzleBean.getBitmapHeight();
        }

        float bitmapScaleRatio = mBitmapWidth * 1.0f / mBitmapHeight;
        int width = (int) ((pictureShowHeight - puzzleBean.getBorderWidth() * 2) * bitmapScaleRatio);
        ViewGroup.LayoutParams layoutParams = holder.mImgItemAdjust.getLayoutParams();

        layoutParams.width = width;
        holder.mImgItemAdjust.setLayoutParams(layoutParams);
    }

    private void showMenuDialog(final AdjustHolder holder, final int position) {
        final PuzzleMenuDialog puzzleMenuDialog = new PuzzleMenuDialog(mContext);

        // The dialog is centred across the screen. The negative y offset lifts it by half the gap
        // between the parent's height and the 303dp strip.
        int dialogWidth = puzzleMenuDialog.getWidth();
        int xOffset = (mScreenWidth - dialogWidth) / 2;
        int yoffset = (mParent.getHeight() - UIUtils.dip2px(mContext, 303)) / 2;
        puzzleMenuDialog.showAsDropDown(mParent, xOffset, -yoffset);

        puzzleMenuDialog.setMode(mode);
        puzzleMenuDialog.isFirst(position == 0);
        puzzleMenuDialog.setMenuCallback(new PuzzleMenuDialog.MenuCallback() {
            @Override
            public void operate(int code) {
                // Each chosen code goes to the callback with this item's position, and the dialog
                // is dismissed even when no callback is set.
                if (mPuzzleCallback != null) {
                    mPuzzleCallback.call(code, position);
                }
                puzzleMenuDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPuzzleBeans == null ? 0 : mPuzzleBeans.size();
    }

    private static final String TAG = "HorizontalPuzzleAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<PuzzleBean> mPuzzleBeans;
    private ViewGroup mParent;
    private int pictureShowHeight;
    private int mScreenWidth;

    public class AdjustHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRootItemAdjust;
        private ImageView mImgItemAdjust;
        private ImageView mImgItemAdjustSelected;

        public AdjustHolder(@NonNull View itemView) {
            super(itemView);
            mImgItemAdjust = itemView.findViewById(R.id.img_item_adjust);
            mImgItemAdjustSelected = itemView.findViewById(R.id.img_item_adjust_selected);
            mRootItemAdjust = itemView.findViewById(R.id.root_item_adjust);
        }
    }
}
