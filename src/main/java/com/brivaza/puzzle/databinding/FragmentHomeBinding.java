/*
 * Binds the fragment_home layout to an immutable holder of its root and twelve child views. Both
 * inflate overloads end in bind, which searches for the children by id in a fixed order. Only when
 * all twelve are found does it call the private constructor; otherwise it throws a
 * NullPointerException carrying the first missing id. Callers read the public fields directly and
 * reach the ConstraintLayout root through getRoot, so all of them depend on the layout keeping
 * these ids and the root's type.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. The twelve public fields below are the children
   * that bind found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardHomePuzzleHolder;

  @NonNull
  public final FrameLayout frameHomeHolder;

  @NonNull
  public final RelativeLayout rlHomePuzzleHorizontal;

  @NonNull
  public final RelativeLayout rlHomePuzzleNine;

  @NonNull
  public final RelativeLayout rlHomePuzzleOther;

  @NonNull
  public final RelativeLayout rlHomePuzzleSite;

  @NonNull
  public final RelativeLayout rlHomePuzzleTemplate;

  @NonNull
  public final RelativeLayout rlHomePuzzleVertical;

  @NonNull
  public final RelativeLayout rlHomePuzzleWords;

  @NonNull
  public final ScrollView scrollFragmentHome;

  @NonNull
  public final TextView tvFragmentHomeTitle;

  @NonNull
  public final TextView tvHomeHolderName;

  /**
   * Reached only from bind after every lookup has returned a view, which is what lets each field
   * be marked NonNull.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardHomePuzzleHolder, @NonNull FrameLayout frameHomeHolder,
      @NonNull RelativeLayout rlHomePuzzleHorizontal, @NonNull RelativeLayout rlHomePuzzleNine,
      @NonNull RelativeLayout rlHomePuzzleOther, @NonNull RelativeLayout rlHomePuzzleSite,
      @NonNull RelativeLayout rlHomePuzzleTemplate, @NonNull RelativeLayout rlHomePuzzleVertical,
      @NonNull RelativeLayout rlHomePuzzleWords, @NonNull ScrollView scrollFragmentHome,
      @NonNull TextView tvFragmentHomeTitle, @NonNull TextView tvHomeHolderName) {
    this.rootView = rootView;
    this.cardHomePuzzleHolder = cardHomePuzzleHolder;
    this.frameHomeHolder = frameHomeHolder;
    this.rlHomePuzzleHorizontal = rlHomePuzzleHorizontal;
    this.rlHomePuzzleNine = rlHomePuzzleNine;
    this.rlHomePuzzleOther = rlHomePuzzleOther;
    this.rlHomePuzzleSite = rlHomePuzzleSite;
    this.rlHomePuzzleTemplate = rlHomePuzzleTemplate;
    this.rlHomePuzzleVertical = rlHomePuzzleVertical;
    this.rlHomePuzzleWords = rlHomePuzzleWords;
    this.scrollFragmentHome = scrollFragmentHome;
    this.tvFragmentHomeTitle = tvFragmentHomeTitle;
    this.tvHomeHolderName = tvHomeHolderName;
  }

  /**
   * Returns the same ConstraintLayout on every call, typed narrower than ViewBinding's View so no
   * cast is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's root, not parent.
    // Attaching is done by addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves this block past the return and lands on the throw. The order matters for the
    // report: if rl_home_puzzle_site, the sixth lookup, is missing, the five views found before it
    // are discarded and the six after it are never searched, even if they are also missing.
    missingId: {
      id = R.id.card_home_puzzle_holder;
      // findChildViewById returns its result as the declared type, so a view with this id that is
      // not a CardView fails with ClassCastException rather than the missing-view error.
      CardView cardHomePuzzleHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePuzzleHolder == null) {
        break missingId;
      }

      id = R.id.frame_home_holder;
      FrameLayout frameHomeHolder = ViewBindings.findChildViewById(rootView, id);
      if (frameHomeHolder == null) {
        break missingId;
      }

      id = R.id.rl_home_puzzle_horizontal;
      RelativeLayout rlHomePuzzleHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePuzzleHorizontal == null) {
        break missingId;
      }

      id = R.id.rl_home_puzzle_nine;
      RelativeLayout rlHomePuzzleNine = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePuzzleNine == null) {
        break missingId;
      }

      id = R.id.rl_home_puzzle_other;
      RelativeLayout rlHomePuzzleOther = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePuzzleOther == null) {
        break missingId;
      }

      id = R.id.rl_home_puzzle_site;
      RelativeLayout rlHomePuzzleSite = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePuzzleSite == null) {
        break missingId;
      }

      id = R.id.rl_home_puzzle_template;
      RelativeLayout rlHomePuzzleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePuzzleTemplate == null) {
        break missingId;
      }

      id = R.id.rl_home_puzzle_vertical;
      RelativeLayout rlHomePuzzleVertical = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePuzzleVertical == null) {
        break missingId;
      }

      id = R.id.rl_home_puzzle_words;
      RelativeLayout rlHomePuzzleWords = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePuzzleWords == null) {
        break missingId;
      }

      id = R.id.scroll_fragment_home;
      ScrollView scrollFragmentHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollFragmentHome == null) {
        break missingId;
      }

      id = R.id.tv_fragment_home_title;
      TextView tvFragmentHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentHomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_holder_name;
      TextView tvHomeHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHolderName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even though all twelve lookups succeeded.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cardHomePuzzleHolder,
          frameHomeHolder, rlHomePuzzleHorizontal, rlHomePuzzleNine, rlHomePuzzleOther,
          rlHomePuzzleSite, rlHomePuzzleTemplate, rlHomePuzzleVertical, rlHomePuzzleWords,
          scrollFragmentHome, tvFragmentHomeTitle, tvHomeHolderName);
    }
    // getResourceName gives the package:type/entry form. For example, if only the last lookup
    // failed, the message ends in "com.brivaza.puzzle:id/tv_home_holder_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
