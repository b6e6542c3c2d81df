/*
 * Gives typed access to the activity_web_puzzle layout, whose top view is a RelativeLayout holding
 * a title bar, a return ImageView, two TextViews and a WebView. inflate inflates the layout,
 * attaches it to a parent only on request, and passes the tree to bind. bind resolves the five
 * required ids in a fixed order, throwing at the first absent one, and otherwise builds the
 * binding with every field non-null. getRoot returns the RelativeLayout bind received.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivityWebPuzzleBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because of the cast in bind; a layout whose top view is any other class
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWebPuzzleReturn;

  /**
   * Also a RelativeLayout, but separate from rootView: it is resolved by its own id and must be
   * present like every other required view.
   */
  @NonNull
  public final RelativeLayout rlWebPuzzleTitle;

  @NonNull
  public final TextView tvWebPuzzleScreenshot;

  @NonNull
  public final TextView tvWebPuzzleTitle;

  @NonNull
  public final WebView viewWebPuzzle;

  private ActivityWebPuzzleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgWebPuzzleReturn, @NonNull RelativeLayout rlWebPuzzleTitle,
      @NonNull TextView tvWebPuzzleScreenshot, @NonNull TextView tvWebPuzzleTitle,
      @NonNull WebView viewWebPuzzle) {
    this.rootView = rootView;
    this.imgWebPuzzleReturn = imgWebPuzzleReturn;
    this.rlWebPuzzleTitle = rlWebPuzzleTitle;
    this.tvWebPuzzleScreenshot = tvWebPuzzleScreenshot;
    this.tvWebPuzzleTitle = tvWebPuzzleTitle;
    this.viewWebPuzzle = viewWebPuzzle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own RelativeLayout. A parent passed here
    // only supplies layout params unless attachToParent is true, in which case it must not be
    // null.
    View root = inflater.inflate(R.layout.activity_web_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPuzzleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id changes before each lookup, so the break carries the failing id out of the block. If
    // viewWebPuzzle alone were missing, the first four lookups succeed and the message names
    // R.id.view_web_puzzle.
    missingId: {
      id = R.id.img_web_puzzle_return;
      ImageView imgWebPuzzleReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgWebPuzzleReturn == null) {
        break missingId;
      }

      id = R.id.rl_web_puzzle_title;
      RelativeLayout rlWebPuzzleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlWebPuzzleTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_puzzle_screenshot;
      TextView tvWebPuzzleScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (tvWebPuzzleScreenshot == null) {
        break missingId;
      }

      id = R.id.tv_web_puzzle_title;
      TextView tvWebPuzzleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebPuzzleTitle == null) {
        break missingId;
      }

      id = R.id.view_web_puzzle;
      WebView viewWebPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (viewWebPuzzle == null) {
        break missingId;
      }

      // Runs only when all five lookups returned a view, so none of the constructor arguments is
      // null.
      return new ActivityWebPuzzleBinding((RelativeLayout) rootView, imgWebPuzzleReturn,
          rlWebPuzzleTitle, tvWebPuzzleScreenshot, tvWebPuzzleTitle, viewWebPuzzle);
    }
    // Reachable only through a break, so id holds a real resource id; getResourceName gives its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
