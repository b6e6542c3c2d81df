/*
 * Gives typed access to the fragment_increase layout: its LinearLayout root plus eleven children,
 * among them an IncreaseView, three RadioButtons, a RadioGroup and three SeekBars. inflate creates
 * the tree and hands the root to bind, which finds each child by id in turn and builds the binding
 * only if none is missing. The first absent id ends the search with a NullPointerException naming
 * it. All fields are final, so one instance always refers to the same views.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.views.IncreaseView;
import com.brivaza.puzzle.R;

public final class FragmentIncreaseBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, whose return type matches it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFragmentIncreaseCancel;

  @NonNull
  public final ImageView imgFragmentIncreaseSave;

  @NonNull
  public final IncreaseView increase;

  @NonNull
  public final RadioButton rbFragmentIncreaseBright;

  @NonNull
  public final RadioButton rbFragmentIncreaseSaturation;

  @NonNull
  public final RadioButton rbFragmentIncreaseTone;

  @NonNull
  public final RadioGroup rgFragmentIncrease;

  @NonNull
  public final RelativeLayout rlFragmentIncrease;

  @NonNull
  public final SeekBar sbFragmentIncreaseBright;

  @NonNull
  public final SeekBar sbFragmentIncreaseSaturation;

  @NonNull
  public final SeekBar sbFragmentIncreaseTone;

  /**
   * bind is the only caller, and it passes eleven views it has already checked for null.
   */
  private FragmentIncreaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFragmentIncreaseCancel, @NonNull ImageView imgFragmentIncreaseSave,
      @NonNull IncreaseView increase, @NonNull RadioButton rbFragmentIncreaseBright,
      @NonNull RadioButton rbFragmentIncreaseSaturation,
      @NonNull RadioButton rbFragmentIncreaseTone, @NonNull RadioGroup rgFragmentIncrease,
      @NonNull RelativeLayout rlFragmentIncrease, @NonNull SeekBar sbFragmentIncreaseBright,
      @NonNull SeekBar sbFragmentIncreaseSaturation, @NonNull SeekBar sbFragmentIncreaseTone) {
    this.rootView = rootView;
    this.imgFragmentIncreaseCancel = imgFragmentIncreaseCancel;
    this.imgFragmentIncreaseSave = imgFragmentIncreaseSave;
    this.increase = increase;
    this.rbFragmentIncreaseBright = rbFragmentIncreaseBright;
    this.rbFragmentIncreaseSaturation = rbFragmentIncreaseSaturation;
    this.rbFragmentIncreaseTone = rbFragmentIncreaseTone;
    this.rgFragmentIncrease = rgFragmentIncrease;
    this.rlFragmentIncrease = rlFragmentIncrease;
    this.sbFragmentIncreaseBright = sbFragmentIncreaseBright;
    this.sbFragmentIncreaseSaturation = sbFragmentIncreaseSaturation;
    this.sbFragmentIncreaseTone = sbFragmentIncreaseTone;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncreaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it while
    // inflate still returns the root itself. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_increase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncreaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first lookup that returns null breaks out here, past the return, to the throw. With ids
    // checked in this order, a layout lacking both the increase view and the tone SeekBar reports
    // only increase, the third id, because the eight lookups after it never run.
    missingId: {
      id = R.id.img_fragment_increase_cancel;
      ImageView imgFragmentIncreaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentIncreaseCancel == null) {
        break missingId;
      }

      id = R.id.img_fragment_increase_save;
      ImageView imgFragmentIncreaseSave = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentIncreaseSave == null) {
        break missingId;
      }

      id = R.id.increase;
      // IncreaseView comes from the imageeditor package, and the result is cast to it. A view of
      // another class under this id throws ClassCastException instead of being reported as
      // missing.
      IncreaseView increase = ViewBindings.findChildViewById(rootView, id);
      if (increase == null) {
        break missingId;
      }

      id = R.id.rb_fragment_increase_bright;
      RadioButton rbFragmentIncreaseBright = ViewBindings.findChildViewById(rootView, id);
      if (rbFragmentIncreaseBright == null) {
        break missingId;
      }

      id = R.id.rb_fragment_increase_saturation;
      RadioButton rbFragmentIncreaseSaturation = ViewBindings.findChildViewById(rootView, id);
      if (rbFragmentIncreaseSaturation == null) {
        break missingId;
      }

      id = R.id.rb_fragment_increase_tone;
      RadioButton rbFragmentIncreaseTone = ViewBindings.findChildViewById(rootView, id);
      if (rbFragmentIncreaseTone == null) {
        break missingId;
      }

      id = R.id.rg_fragment_increase;
      RadioGroup rgFragmentIncrease = ViewBindings.findChildViewById(rootView, id);
      if (rgFragmentIncrease == null) {
        break missingId;
      }

      id = R.id.rl_fragment_increase;
      RelativeLayout rlFragmentIncrease = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentIncrease == null) {
        break missingId;
      }

      id = R.id.sb_fragment_increase_bright;
      SeekBar sbFragmentIncreaseBright = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentIncreaseBright == null) {
        break missingId;
      }

      id = R.id.sb_fragment_increase_saturation;
      SeekBar sbFragmentIncreaseSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentIncreaseSaturation == null) {
        break missingId;
      }

      id = R.id.sb_fragment_increase_tone;
      SeekBar sbFragmentIncreaseTone = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentIncreaseTone == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentIncreaseBinding((LinearLayout) rootView, imgFragmentIncreaseCancel,
          imgFragmentIncreaseSave, increase, rbFragmentIncreaseBright, rbFragmentIncreaseSaturation,
          rbFragmentIncreaseTone, rgFragmentIncrease, rlFragmentIncrease, sbFragmentIncreaseBright,
          sbFragmentIncreaseSaturation, sbFragmentIncreaseTone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
