/*
 * Holds the six views of an item_generate_record row, a card, check box, divider, image and two
 * text views, under a RelativeLayout root. Callers get a binding from inflate, which creates the
 * layout and forwards to bind, or from bind applied to a view they already have. bind looks the
 * views up one after another and stops at the first missing one, throwing with its resource name.
 * Views after that one are never searched.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ItemGenerateRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardItemRecord;

  @NonNull
  public final CheckBox cbItemRecord;

  /**
   * Typed as plain View, so any widget class under divider_item_record is accepted.
   */
  @NonNull
  public final View dividerItemRecord;

  @NonNull
  public final ImageView imgItemRecord;

  @NonNull
  public final TextView tvItemRecordTime;

  @NonNull
  public final TextView tvItemRecordType;

  /**
   * Receives views that bind has already checked; keeping it private means no instance can be
   * built with a null field.
   */
  private ItemGenerateRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardItemRecord, @NonNull CheckBox cbItemRecord,
      @NonNull View dividerItemRecord, @NonNull ImageView imgItemRecord,
      @NonNull TextView tvItemRecordTime, @NonNull TextView tvItemRecordType) {
    this.rootView = rootView;
    this.cardItemRecord = cardItemRecord;
    this.cbItemRecord = cbItemRecord;
    this.dividerItemRecord = dividerItemRecord;
    this.imgItemRecord = imgItemRecord;
    this.tvItemRecordTime = tvItemRecordTime;
    this.tvItemRecordType = tvItemRecordType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_generate_record, parent, false);
    // When true, parent cannot be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all six lookups one shared exit: any break skips the constructor and
    // falls through to the exception, with id still holding the lookup that failed.
    missingId: {
      id = R.id.card_item_record;
      CardView cardItemRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardItemRecord == null) {
        break missingId;
      }

      id = R.id.cb_item_record;
      CheckBox cbItemRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbItemRecord == null) {
        break missingId;
      }

      id = R.id.divider_item_record;
      View dividerItemRecord = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemRecord == null) {
        break missingId;
      }

      id = R.id.img_item_record;
      ImageView imgItemRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgItemRecord == null) {
        break missingId;
      }

      // Example: if the card, check box, divider and image are found but the time text is not, id
      // equals R.id.tv_item_record_time at the break. The type text is then never looked up, and
      // the message ends with id/tv_item_record_time.
      id = R.id.tv_item_record_time;
      TextView tvItemRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_item_record_type;
      TextView tvItemRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecordType == null) {
        break missingId;
      }

      // Each argument here has passed its null check above, matching the @NonNull fields.
      return new ItemGenerateRecordBinding((RelativeLayout) rootView, cardItemRecord, cbItemRecord,
          dividerItemRecord, imgItemRecord, tvItemRecordTime, tvItemRecordType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
