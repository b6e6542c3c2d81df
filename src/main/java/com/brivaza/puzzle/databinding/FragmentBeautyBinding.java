/*
 * Wraps the fragment_beauty layout: it inflates the layout or takes an already inflated tree,
 * finds four required child views by id, and keeps them in final public fields next to the root
 * ConstraintLayout. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. Every instance therefore holds all four views, and a missing view makes bind throw
 * rather than return a partial object.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFragmentBeautyCancel;

  @NonNull
  public final ImageView imgFragmentBeautySave;

  @NonNull
  public final SeekBar sbFragmentBeautySkin;

  @NonNull
  public final SeekBar sbFragmentBeautyWhite;

  /**
   * Private, so callers can only get an instance through bind or inflate, which have already
   * checked each argument.
   */
  private FragmentBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFragmentBeautyCancel, @NonNull ImageView imgFragmentBeautySave,
      @NonNull SeekBar sbFragmentBeautySkin, @NonNull SeekBar sbFragmentBeautyWhite) {
    this.rootView = rootView;
    this.imgFragmentBeautyCancel = imgFragmentBeautyCancel;
    this.imgFragmentBeautySave = imgFragmentBeautySave;
    this.sbFragmentBeautySkin = sbFragmentBeautySkin;
    this.sbFragmentBeautyWhite = sbFragmentBeautyWhite;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root stays detached and gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent can still supply layout
    // params while the view is added by hand below. attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.img_fragment_beauty_cancel;
      ImageView imgFragmentBeautyCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentBeautyCancel == null) {
        break missingId;
      }

      id = R.id.img_fragment_beauty_save;
      ImageView imgFragmentBeautySave = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentBeautySave == null) {
        break missingId;
      }

      id = R.id.sb_fragment_beauty_skin;
      SeekBar sbFragmentBeautySkin = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentBeautySkin == null) {
        break missingId;
      }

      id = R.id.sb_fragment_beauty_white;
      SeekBar sbFragmentBeautyWhite = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentBeautyWhite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given the root of a different layout.
      return new FragmentBeautyBinding((ConstraintLayout) rootView, imgFragmentBeautyCancel,
          imgFragmentBeautySave, sbFragmentBeautySkin, sbFragmentBeautyWhite);
    }
    // id still holds the lookup that failed, so the message names that view. If only the white
    // seek bar is absent, the name ends in id/sb_fragment_beauty_white.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
