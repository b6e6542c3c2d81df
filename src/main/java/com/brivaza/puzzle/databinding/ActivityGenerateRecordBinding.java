/*
 * Holds typed references to the views of the activity_generate_record layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout, which builds the view tree
 * and passes its root to bind, or calls bind on a tree that already exists. bind looks up eight
 * child views by ID in a fixed order. It stops at the first one it cannot find and throws with
 * that ID's resource name. Every field is final, so a binding keeps the same views for its whole
 * life.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ActivityGenerateRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView imgGenerateRecordChoose;

  @NonNull
  public final ImageView imgGenerateRecordDelete;

  @NonNull
  public final ImageView imgGenerateRecordReturn;

  @NonNull
  public final RecyclerView recyclerGenerateRecord;

  @NonNull
  public final RelativeLayout rlGenerateRecordDelete;

  @NonNull
  public final TextView tvGenerateRecordChoose;

  @NonNull
  public final TextView tvGenerateRecordEdit;

  /**
   * Stores the views exactly as bind found them and performs no checks of its own; the argument
   * order must match the parameter order, because several arguments share a type.
   */
  private ActivityGenerateRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView imgGenerateRecordChoose,
      @NonNull ImageView imgGenerateRecordDelete, @NonNull ImageView imgGenerateRecordReturn,
      @NonNull RecyclerView recyclerGenerateRecord,
      @NonNull RelativeLayout rlGenerateRecordDelete, @NonNull TextView tvGenerateRecordChoose,
      @NonNull TextView tvGenerateRecordEdit) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imgGenerateRecordChoose = imgGenerateRecordChoose;
    this.imgGenerateRecordDelete = imgGenerateRecordDelete;
    this.imgGenerateRecordReturn = imgGenerateRecordReturn;
    this.recyclerGenerateRecord = recyclerGenerateRecord;
    this.rlGenerateRecordDelete = rlGenerateRecordDelete;
    this.tvGenerateRecordChoose = tvGenerateRecordChoose;
    this.tvGenerateRecordEdit = tvGenerateRecordEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build matching layout parameters.
    // Attachment is always false here and is done separately below, because an attaching inflate
    // returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_generate_record, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Lookups run in constructor-parameter order. If both the delete image and the edit text were
    // missing, id would hold R.id.img_generate_record_delete at the break, so only that first
    // missing view is named.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.img_generate_record_choose;
      ImageView imgGenerateRecordChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgGenerateRecordChoose == null) {
        break missingId;
      }

      id = R.id.img_generate_record_delete;
      ImageView imgGenerateRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgGenerateRecordDelete == null) {
        break missingId;
      }

      id = R.id.img_generate_record_return;
      ImageView imgGenerateRecordReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgGenerateRecordReturn == null) {
        break missingId;
      }

      id = R.id.recycler_generate_record;
      RecyclerView recyclerGenerateRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGenerateRecord == null) {
        break missingId;
      }

      id = R.id.rl_generate_record_delete;
      RelativeLayout rlGenerateRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlGenerateRecordDelete == null) {
        break missingId;
      }

      id = R.id.tv_generate_record_choose;
      TextView tvGenerateRecordChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateRecordChoose == null) {
        break missingId;
      }

      id = R.id.tv_generate_record_edit;
      TextView tvGenerateRecordEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateRecordEdit == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityGenerateRecordBinding((LinearLayout) rootView, adContainer,
          imgGenerateRecordChoose, imgGenerateRecordDelete, imgGenerateRecordReturn,
          recyclerGenerateRecord, rlGenerateRecordDelete, tvGenerateRecordChoose,
          tvGenerateRecordEdit);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
