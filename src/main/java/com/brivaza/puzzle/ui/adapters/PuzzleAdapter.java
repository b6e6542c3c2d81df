/*
 * Shows each PuzzleBean as a full-width row whose height fits the chosen vertical crop window of
 * its image. Binding first sizes the root from the crop ratio plus border padding. It then gives
 * the inner image the whole image's ratio, shifted up so the crop shows, fills it from the bean's
 * stored bitmap or a Glide load, and shows the selection overlay. Every size derives from
 * mThreshold, the usable row width. Tapping a row makes its bean the only selected one and opens a
 * PuzzleMenuDialog, whose chosen operation goes to the callback along with the row position.
 */
package com.brivaza.puzzle.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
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

public class PuzzleAdapter  extends PuzzlePreview<PuzzleAdapter.AdjustHolder> {

    private Context mContext;
    /**
     * The field refers to the caller's list, which is not copied: selection flags and loaded
     * bitmaps are written back into these beans, and getBottomPadding reads the list's size.
     */
    private List<PuzzleBean> mPuzzleBeans;
    private LayoutInflater mLayoutInflater;
    // 阈值
    private final int mThreshold ;

    private PuzzleMenuDialog mPuzzleMenuDialog;
    public PuzzleAdapter(Context context, List<PuzzleBean> images) {
        mContext = context;
        mPuzzleBeans = images;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Usable row width in pixels, the screen width minus 100 dp; for example, a 1080 px screen
        // where 100 dp is 300 px gives 780. Row heights, decode sizes and the menu offset all
        // derive from it.
        mThreshold = UIUtils.getScreenWidth(mContext) - UIUtils.dip2px(mContext, 100);
    }

    @Override
    public void setPuzzleCallback(PuzzleCallback callback) {
        // Stores the receiver of menu operations used by showMenuDialog; if it stays null, a menu
        // choice only dismisses the menu.
        mPuzzleCallback = callback;
    }

    @NonNull
    @Override
    public AdjustHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(R.layout.item_puzzle_vertical,viewGroup,false);
        return new AdjustHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdjustHolder holder, int position) {
        // The three sizing steps only write layout params and padding; loadBitmap then fills the
        // image, and changeStatus shows or hides the overlay from the bean's selected flag.
        PuzzleBean puzzleBean = mPuzzleBeans.get(position);
        // 宽度恒定，借助比例进行缩放
        resetRootParams(holder, puzzleBean,position);
        // 设置border
        setBorder(puzzleBean,holder,position);

        // 设置背景图片，以真实比例设置背景图片
        resetImageParams(holder, puzzleBean );
        // 加载图片
        loadBitmap(holder, puzzleBean);
        // 改变选中状态
        changeStatus(holder, puzzleBean);
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected row just deselects it and hides the overlay in
                // place, without a full refresh.
                if (puzzleBean.isSelected()){
                    puzzleBean.setSelected(false);
                    holder.mImgItemAdjustSelected.setVisibility(View.GONE);
                }else {
                    // Otherwise exactly one bean ends up selected, matched by reference, and
                    // notifyDataSetChanged rebinds every row so that changeStatus updates each
                    // overlay.
                    for (PuzzleBean puzzleBean1 : mPuzzleBeans) {
                        if (puzzleBean1 == puzzleBean){
                            puzzleBean1.setSelected(true);
                        }else {
                            puzzleBean1.setSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                    // The menu is posted so it is shown after this click handler returns; position
                    // is the value captured when this row was bound.
                    holder.mRootItemAdjust.post(new Runnable() {
                        @Override
                        public void run() {
                            showMenuDialog(holder,position);
                        }
                    });
                }
            }
        });

    }

    /**
     * 设置border
     * @param puzzleBean
     * @param holder
     * @param position
     */
    private void setBorder(PuzzleBean puzzleBean, AdjustHolder holder,int position) {
        // Left and right padding use the full border width, while top and bottom come from the
        // position-aware helpers so borders between rows are not doubled; the root's background
        // color shows through the padding as the border.
        int borderWidth ;
        int borderTop;
        int borderBottom;
        borderWidth = puzzleBean.getBorderWidth();
        borderTop = getTopPadding(puzzleBean,position);
        borderBottom = getBottomPadding(puzzleBean,position);
        holder.mRootItemAdjust.setPadding(borderWidth,borderTop,borderWidth,borderBottom);
        holder.mRootItemAdjust.setBackgroundColor(puzzleBean.getBorderColor());
    }


    private void changeStatus(AdjustHolder holder, PuzzleBean puzzleBean) {
        // The overlay height is forced to MATCH_PARENT so it covers the root height that
        // resetRootParams set.
        if (puzzleBean.isSelected()) {
            ViewGroup.LayoutParams layoutParams = holder.mImgItemAdjustSelected.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mImgItemAdjustSelected.setLayoutParams(layoutParams);
            holder.mImgItemAdjustSelected.setVisibility(View.VISIBLE);
        } else {
            holder.mImgItemAdjustSelected.setVisibility(View.GONE);
        }
    }

    /**
     * 加载图片
     *
     * @param holder
     * @param puzzleBean
     */
    private void loadBitmap(AdjustHolder holder, PuzzleBean puzzleBean) {
        // The tag records which bean this recycled view was last bound to, so a late Glide result
        // can check whether it still belongs here.
        holder.mImgItemAdjust.setTag(R.id.img_item_adjust, puzzleBean);
        // Big pictures are never decoded; a placeholder drawable is shown instead.
        if (puzzleBean.isBigPicture()) {
            Glide.with(mContext)
                    .load(R.drawable.big_picture_holder)
                    .into(holder.mImgItemAdjust);
        } else {
            Bitmap cacheBitmap = puzzleBean.getBitmap();
            if (puzzleBean.isImageChange()) {
                // The flag is cleared once the load succeeds, so later binds reuse the stored
                // bitmap and do not request it again.
                // 如果阈值做了限定，需要在本来的基础上再限定。否则在onBindViewHolder会出现偏差。
                final int bitmapWidth = puzzleBean.getBitmapWidth();
                final int bitmapHeight = puzzleBean.getBitmapHeight();
                float showWidth = bitmapWidth;
                float showHeight = bitmapHeight;
                // Images wider than mThreshold are requested at a reduced size that keeps their
                // ratio; for example, 1560x2000 with a threshold of 780 gives a scale of 2 and a
                // 780x1000 request. Narrower images are requested at their own size.
                if (bitmapWidth > mThreshold){
                    // 算出缩小倍数
                    float scale = 1.0f * showWidth / mThreshold;
                    showWidth = showWidth / scale;
                    showHeight = showHeight / scale;
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(puzzleBean.getImagePath())
                        .into(new CustomTarget<Bitmap>((int)showWidth, (int)showHeight) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The bitmap is saved on the bean even if the view has since moved
                                // on to another bean, so the next bind of this bean reuses it.
                                puzzleBean.setBitmap(resource);
                                puzzleBean.setImageChange(false);
                                if (holder.mImgItemAdjust.getTag(R.id.img_item_adjust) == puzzleBean) {
                                    holder.mImgItemAdjust.setImageBitmap(resource);
                                }
                                // 释放内存
                                Bitmap bitmap1 = puzzleBean.getCacheBitmap();
                                if (bitmap1 != null && !bitmap1.isRecycled()){
                                    bitmap1.recycle();
                                }
                            }
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // nothing
                            }
                        });
            } else {
                // No change is pending, so the bitmap already stored on the bean is shown without
                // a new request.
                holder.mImgItemAdjust.setImageBitmap(cacheBitmap);
            }
        }
    }

    /**
     * 根据当前裁剪比例，设置根布局的高度，使内容能够完整展示
     *
     * @param holder
     * @param puzzleBean
     * @param position
     */
    private void resetRootParams(AdjustHolder holder, final PuzzleBean puzzleBean, final int position) {
        // 调整控件大小，设置缩放比例以内容的展示为准
        int imageWidth ;
        int imageHeight ;
        // A top of 0 and a bottom of 1 mean the whole image is shown, so the ratio comes from the
        // full image (or the placeholder's intrinsic size) and setY(0) clears any shift left over
        // from an earlier bind of this recycled view.
        if (puzzleBean.getTopPosition() == 0 && puzzleBean.getBottomPosition() == 1 ){
            // 默认比例展示
            if (puzzleBean.isBigPicture()) {
                imageWidth = mContext.getResources().getDrawable(R.drawable.big_picture_holder).getIntrinsicWidth();
                imageHeight = mContext.getResources().getDrawable(R.drawable.big_picture_holder).getIntrinsicHeight();
            } else {
                imageWidth = puzzleBean.getBitmapWidth();
                imageHeight = puzzleBean.getBitmapHeight();
            }
            // Content width is mThreshold minus both side borders; for example, a threshold of
            // 780, a border of 10 and a 4:3 image give (780-20)/1.333 = 570. A zero height makes
            // the float ratio infinite and the row height 0.
            final float scale = imageWidth * 1.0f / imageHeight;
            int rootHeight = (int) ((mThreshold - puzzleBean.getBorderWidth() * 2) / scale);
            int showHeight = getShowHeight(puzzleBean,position,rootHeight);
            ViewGroup.LayoutParams layoutParams = holder.mRootItemAdjust.getLayoutParams();
            layoutParams.height = showHeight;
            holder.mRootItemAdjust.setLayoutParams(layoutParams);
            holder.mImgItemAdjust.setY(0);
            return;
        }
        final float topPosition = puzzleBean.getTopPosition();
        final float bottomPosition = puzzleBean.getBottomPosition();
        // 裁剪框的比例
        float scale = puzzleBean.getBitmapWidth() * 1.0f / ((bottomPosition - topPosition)*puzzleBean.getBitmapHeight());
        int rootHeight = (int) ((mThreshold - puzzleBean.getBorderWidth() * 2) / scale);
        int showHeight = getShowHeight(puzzleBean,position,rootHeight);
        ViewGroup.LayoutParams layoutParams = holder.mRootItemAdjust.getLayoutParams();
        layoutParams.height = showHeight;
        holder.mRootItemAdjust.setLayoutParams(layoutParams);

        // Posted because the image view's height is only known after layout. The view keeps the
        // full-image height from resetImageParams (608 in the example), so setY(-0.25*608 = -152)
        // slides the crop's top edge to the top of the root.
        holder.mImgItemAdjust.post(new Runnable() {
            @Override
            public void run() {
                final int height = holder.mImgItemAdjust.getHeight();
                float translate = 0 - topPosition * height;
                holder.mImgItemAdjust.setY(translate);
                Log.d("PuzzleAdapter", "position:"+position+"   (0 - translate):" + translate);
            }
        });

    }

    private int getShowHeight(PuzzleBean puzzleBean, int position, int rootHeight) {
        // The row height adds the same top and bottom padding that setBorder applies, so the image
        // area keeps its computed height.
        int topPadding = getTopPadding(puzzleBean,position);
        int bottomPadding = getBottomPadding(puzzleBean,position);
        return rootHeight + topPadding + bottomPadding;
    }

    /**
     * Only the first row gets a full top border and the others get half, which joins the previous
     * row's half bottom to make one border between images; integer division drops the remainder,
     * so a border of 9 gives 4 + 4 = 8.
     */
    public int getTopPadding(PuzzleBean puzzleBean,int position) {
        int top;
        if (position == 0){
            top = puzzleBean.getBorderWidth();
        }else {
            top = puzzleBean.getBorderWidth()/2;
        }
        return top;
    }
    public int getBottomPadding(PuzzleBean puzzleBean,int position) {
        int bottom;
        // Only the last row gets a full bottom border; the list size is read at bind time, so
        // after beans are added or removed the former last row keeps its padding until it is
        // rebound.
        if (position == (mPuzzleBeans.size()-1)){
            bottom = puzzleBean.getBorderWidth();
        }else {
            bottom = puzzleBean.getBorderWidth()/2;
        }
        return bottom;
    }
    /**
     * 1. 根据当前ImageView的宽度和图片的宽高比，计算ImageView的高度。
     * 2. 重设高度为实际计算得出的高度
     *
     * @param holder
     * @param puzzleBean
     */
    private void resetImageParams(AdjustHolder holder, final PuzzleBean puzzleBean ) {
        int imageWidth ;
        int imageHeight ;
        if (puzzleBean.isBigPicture()) {
            imageWidth = mContext.getResources().getDrawable(R.drawable.big_picture_holder).getIntrinsicWidth();
            imageHeight = mContext.getResources().getDrawable(R.drawable.big_picture_holder).getIntrinsicHeight();
        } else {
            imageWidth = puzzleBean.getBitmapWidth();
            imageHeight = puzzleBean.getBitmapHeight();
        }
        // The image view height follows the full image's ratio, not the crop's, so it can be
        // taller than the root; the shift posted by resetRootParams then picks the visible part.
        final float scale = imageWidth * 1.0f / imageHeight;
        int height = (int) ((mThreshold - puzzleBean.getBorderWidth() * 2) / scale);

        ViewGroup.LayoutParams layoutParams = holder.mImgItemAdjust.getLayoutParams();
        layoutParams.height = height;
        holder.mImgItemAdjust.setLayoutParams(layoutParams);
    }

    /**
     * 显示menu dialog
     *
     * @param holder
     */
    private void showMenuDialog(AdjustHolder holder, final int position) {
        // A new dialog is created on each show and replaces the one in this field, which the menu
        // callback later dismisses.
        mPuzzleMenuDialog = new PuzzleMenuDialog(mContext);
        // 设置位置并显示。当自身宽度小于root居中，当自身大于root宽度，默认偏移位置已经居中不需再移动，margin的偏移导致不能居中，只能就近原则。
        final int width = mPuzzleMenuDialog.getWidth();
        // Centers the popup across the mThreshold width: a threshold of 780 and a popup width of
        // 300 give an offset of 240, and a wider popup gives a negative offset. The popup opens 5
        // px below the row root.
        final int offsetX = (mThreshold - width)/2;
        mPuzzleMenuDialog.showAsDropDown(holder.mRootItemAdjust,offsetX,5);
        mPuzzleMenuDialog.isFirst(position==0);
        mPuzzleMenuDialog.setMenuCallback(new PuzzleMenuDialog.MenuCallback() {
            @Override
            public void operate(int operation) {
                // The operation and the bound row position go to the callback when one is set, and
                // the menu is dismissed either way.
                if (mPuzzleCallback != null){
                    mPuzzleCallback.call(operation,position);
                }
                mPuzzleMenuDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPuzzleBeans == null ? 0 : mPuzzleBeans.size();
    }


    /**
     * Holds the row's image, its selection overlay and the root layout whose padding and
     * background form the border.
     */
    public class AdjustHolder extends RecyclerView.ViewHolder {

        private ImageView mImgItemAdjust;
        private ImageView mImgItemAdjustSelected;
        private RelativeLayout mRootItemAdjust;
        public AdjustHolder(@NonNull View itemView) {
            super(itemView);
            mImgItemAdjust = itemView.findViewById(R.id.img_item_adjust);
            mImgItemAdjustSelected = itemView.findViewById(R.id.img_item_adjust_selected);
            mRootItemAdjust = itemView.findViewById(R.id.root_item_adjust);
        }
    }
}
