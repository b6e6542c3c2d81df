/*
 * Binds the text style layout, a linear-layout root with two seek bars, to typed final fields.
 * inflate builds the view tree and passes it to bind, and bind can also be called directly on a
 * tree inflated elsewhere. Either way, a missing seek bar ends in a NullPointerException naming
 * its id.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentTextStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbTextStyleAlpha;

  @NonNull
  public final SeekBar sbTextStyleSize;

  private FragmentTextStyleBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar sbTextStyleAlpha, @NonNull SeekBar sbTextStyleSize) {
    this.rootView = rootView;
    this.sbTextStyleAlpha = sbTextStyleAlpha;
    this.sbTextStyleSize = sbTextStyleSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root, not the parent, so bind receives the
    // view it expects; the parent, when given, only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_text_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run alpha, then size, so when both seek bars are absent only sb_text_style_alpha is
    // reported, because the first break skips the second search.
    missingId: {
      id = R.id.sb_text_style_alpha;
      SeekBar sbTextStyleAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbTextStyleAlpha == null) {
        break missingId;
      }

      id = R.id.sb_text_style_size;
      SeekBar sbTextStyleSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextStyleSize == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentTextStyleBinding((LinearLayout) rootView, sbTextStyleAlpha,
          sbTextStyleSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
