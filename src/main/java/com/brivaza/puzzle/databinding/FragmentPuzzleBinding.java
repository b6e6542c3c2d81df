/*
 * Binds the puzzle-list layout, R.layout.fragment_puzzle, to typed references under a LinearLayout
 * root: one image view, eight RecyclerViews named two through nine, and a title text view. Both
 * inflate overloads end in bind, which looks up each id beneath the root. It throws on the first
 * id that is absent; otherwise it passes the root, cast to LinearLayout, and the ten children to
 * the private constructor. The object keeps those references and nothing else.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

/**
 * Exposes its views as public final fields set once at construction; only the root is private,
 * reached through getRoot.
 */
public final class FragmentPuzzleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFragmentPuzzleListRandom;

  @NonNull
  public final RecyclerView recyclerFragmentPuzzleListEight;

  @NonNull
  public final RecyclerView recyclerFragmentPuzzleListFive;

  @NonNull
  public final RecyclerView recyclerFragmentPuzzleListFour;

  @NonNull
  public final RecyclerView recyclerFragmentPuzzleListNine;

  @NonNull
  public final RecyclerView recyclerFragmentPuzzleListSeven;

  @NonNull
  public final RecyclerView recyclerFragmentPuzzleListSix;

  @NonNull
  public final RecyclerView recyclerFragmentPuzzleListThree;

  @NonNull
  public final RecyclerView recyclerFragmentPuzzleListTwo;

  @NonNull
  public final TextView tvFragmentTemplateTitle;

  /**
   * Private, so every instance comes from bind with all ten references checked non-null.
   */
  private FragmentPuzzleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFragmentPuzzleListRandom,
      @NonNull RecyclerView recyclerFragmentPuzzleListEight,
      @NonNull RecyclerView recyclerFragmentPuzzleListFive,
      @NonNull RecyclerView recyclerFragmentPuzzleListFour,
      @NonNull RecyclerView recyclerFragmentPuzzleListNine,
      @NonNull RecyclerView recyclerFragmentPuzzleListSeven,
      @NonNull RecyclerView recyclerFragmentPuzzleListSix,
      @NonNull RecyclerView recyclerFragmentPuzzleListThree,
      @NonNull RecyclerView recyclerFragmentPuzzleListTwo,
      @NonNull TextView tvFragmentTemplateTitle) {
    this.rootView = rootView;
    this.imgFragmentPuzzleListRandom = imgFragmentPuzzleListRandom;
    this.recyclerFragmentPuzzleListEight = recyclerFragmentPuzzleListEight;
    this.recyclerFragmentPuzzleListFive = recyclerFragmentPuzzleListFive;
    this.recyclerFragmentPuzzleListFour = recyclerFragmentPuzzleListFour;
    this.recyclerFragmentPuzzleListNine = recyclerFragmentPuzzleListNine;
    this.recyclerFragmentPuzzleListSeven = recyclerFragmentPuzzleListSeven;
    this.recyclerFragmentPuzzleListSix = recyclerFragmentPuzzleListSix;
    this.recyclerFragmentPuzzleListThree = recyclerFragmentPuzzleListThree;
    this.recyclerFragmentPuzzleListTwo = recyclerFragmentPuzzleListTwo;
    this.tvFragmentTemplateTitle = tvFragmentTemplateTitle;
  }

  /**
   * Narrows ViewBinding's View return type to the LinearLayout that bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for layout params; the caller adds getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so adding the view is left
    // to the check below.
    View root = inflater.inflate(R.layout.fragment_puzzle, parent, false);
    // A true attachToParent requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any LinearLayout-rooted tree that contains all ten ids, not only one produced by
   * inflate.
   */
  @NonNull
  public static FragmentPuzzleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed; a full run returns from
    // inside, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.img_fragment_puzzle_list_random;
      ImageView imgFragmentPuzzleListRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentPuzzleListRandom == null) {
        break missingId;
      }

      // The order is alphabetical by name, not numeric: eight, five, four, nine, seven, six,
      // three, two. So if the lists for two and three were both missing, three would be the one
      // reported.
      id = R.id.recycler_fragment_puzzle_list_eight;
      RecyclerView recyclerFragmentPuzzleListEight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPuzzleListEight == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_puzzle_list_five;
      RecyclerView recyclerFragmentPuzzleListFive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPuzzleListFive == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_puzzle_list_four;
      RecyclerView recyclerFragmentPuzzleListFour = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPuzzleListFour == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_puzzle_list_nine;
      RecyclerView recyclerFragmentPuzzleListNine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPuzzleListNine == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_puzzle_list_seven;
      RecyclerView recyclerFragmentPuzzleListSeven = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPuzzleListSeven == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_puzzle_list_six;
      RecyclerView recyclerFragmentPuzzleListSix = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPuzzleListSix == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_puzzle_list_three;
      RecyclerView recyclerFragmentPuzzleListThree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPuzzleListThree == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_puzzle_list_two;
      RecyclerView recyclerFragmentPuzzleListTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPuzzleListTwo == null) {
        break missingId;
      }

      id = R.id.tv_fragment_template_title;
      TextView tvFragmentTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentTemplateTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentPuzzleBinding((LinearLayout) rootView, imgFragmentPuzzleListRandom,
          recyclerFragmentPuzzleListEight, recyclerFragmentPuzzleListFive,
          recyclerFragmentPuzzleListFour, recyclerFragmentPuzzleListNine,
          recyclerFragmentPuzzleListSeven, recyclerFragmentPuzzleListSix,
          recyclerFragmentPuzzleListThree, recyclerFragmentPuzzleListTwo, tvFragmentTemplateTitle);
    }
    // Converts the failing numeric id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
