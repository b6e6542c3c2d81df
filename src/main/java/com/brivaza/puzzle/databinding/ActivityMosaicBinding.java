/*
 * Collects the nine child views of the activity_mosaic layout and its LinearLayout root into one
 * object with final fields. The children are the mosaic drawing view, the back, forward and return
 * images, the title bar, a list, a width seek bar and two text views. Callers either inflate the
 * layout, which builds the tree and forwards its root to bind, or call bind on a tree they already
 * have. bind looks up the children in declaration order and either returns a complete binding or
 * throws a NullPointerException naming the first ID it could not find. A partly filled binding is
 * never returned.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.modules.mosaic.DrawMosaicViewNew;
import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ActivityMosaicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawMosaicViewNew drawActivityMosaic;

  @NonNull
  public final ImageView imgActivityMosaicBack;

  @NonNull
  public final ImageView imgActivityMosaicForward;

  @NonNull
  public final ImageView imgActivityMosaicReturn;

  @NonNull
  public final RelativeLayout layoutActivityMosaicTitle;

  @NonNull
  public final RecyclerView recyclerActivityMosaic;

  @NonNull
  public final SeekBar sbActivityMosaicWidth;

  @NonNull
  public final TextView tvActivityMosaicSave;

  @NonNull
  public final TextView tvActivityMosaicWidth;

  /**
   * Three ImageView and two TextView parameters share types, so swapping two of them would still
   * compile but would wire the wrong views; callers must keep this exact order.
   */
  private ActivityMosaicBinding(@NonNull LinearLayout rootView,
      @NonNull DrawMosaicViewNew drawActivityMosaic, @NonNull ImageView imgActivityMosaicBack,
      @NonNull ImageView imgActivityMosaicForward, @NonNull ImageView imgActivityMosaicReturn,
      @NonNull RelativeLayout layoutActivityMosaicTitle,
      @NonNull RecyclerView recyclerActivityMosaic, @NonNull SeekBar sbActivityMosaicWidth,
      @NonNull TextView tvActivityMosaicSave, @NonNull TextView tvActivityMosaicWidth) {
    this.rootView = rootView;
    this.drawActivityMosaic = drawActivityMosaic;
    this.imgActivityMosaicBack = imgActivityMosaicBack;
    this.imgActivityMosaicForward = imgActivityMosaicForward;
    this.imgActivityMosaicReturn = imgActivityMosaicReturn;
    this.layoutActivityMosaicTitle = layoutActivityMosaicTitle;
    this.recyclerActivityMosaic = recyclerActivityMosaic;
    this.sbActivityMosaicWidth = sbActivityMosaicWidth;
    this.tvActivityMosaicSave = tvActivityMosaicSave;
    this.tvActivityMosaicWidth = tvActivityMosaicWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout parameters; the root is attached in the next step
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mosaic, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMosaicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Each lookup runs only if the previous one succeeded. For example, if the forward image is
    // missing, id holds R.id.img_activity_mosaic_forward at the break, and the return image and
    // everything after it are never searched.
    missingId: {
      id = R.id.draw_activity_mosaic;
      // The lookup's result is cast to DrawMosaicViewNew on assignment. A view of another class
      // under this ID fails with a ClassCastException, not with the missing-view message.
      DrawMosaicViewNew drawActivityMosaic = ViewBindings.findChildViewById(rootView, id);
      if (drawActivityMosaic == null) {
        break missingId;
      }

      id = R.id.img_activity_mosaic_back;
      ImageView imgActivityMosaicBack = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityMosaicBack == null) {
        break missingId;
      }

      id = R.id.img_activity_mosaic_forward;
      ImageView imgActivityMosaicForward = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityMosaicForward == null) {
        break missingId;
      }

      id = R.id.img_activity_mosaic_return;
      ImageView imgActivityMosaicReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityMosaicReturn == null) {
        break missingId;
      }

      id = R.id.layout_activity_mosaic_title;
      RelativeLayout layoutActivityMosaicTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityMosaicTitle == null) {
        break missingId;
      }

      id = R.id.recycler_activity_mosaic;
      RecyclerView recyclerActivityMosaic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivityMosaic == null) {
        break missingId;
      }

      id = R.id.sb_activity_mosaic_width;
      SeekBar sbActivityMosaicWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbActivityMosaicWidth == null) {
        break missingId;
      }

      id = R.id.tv_activity_mosaic_save;
      TextView tvActivityMosaicSave = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMosaicSave == null) {
        break missingId;
      }

      id = R.id.tv_activity_mosaic_width;
      TextView tvActivityMosaicWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMosaicWidth == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast requires a LinearLayout.
      return new ActivityMosaicBinding((LinearLayout) rootView, drawActivityMosaic,
          imgActivityMosaicBack, imgActivityMosaicForward, imgActivityMosaicReturn,
          layoutActivityMosaicTitle, recyclerActivityMosaic, sbActivityMosaicWidth,
          tvActivityMosaicSave, tvActivityMosaicWidth);
    }
    // Turns the numeric ID into its resource name for the message; an ID unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
