/*
 * Gives typed access to the activity_typeface_web layout: a return ImageView, a title TextView and
 * a WebView. inflate inflates the layout, attaches it to a parent only on request, and passes the
 * tree to bind. bind looks up each required view by id and throws on the first missing one;
 * otherwise it wraps the views with the LinearLayout root, so getRoot and all three fields are
 * non-null on every instance.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivityTypefaceWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActivityTypefaceWebReturn;

  @NonNull
  public final TextView tvTypefaceWebTitle;

  @NonNull
  public final WebView webActivityTypefaceWeb;

  private ActivityTypefaceWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgActivityTypefaceWebReturn, @NonNull TextView tvTypefaceWebTitle,
      @NonNull WebView webActivityTypefaceWeb) {
    this.rootView = rootView;
    this.imgActivityTypefaceWebReturn = imgActivityTypefaceWebReturn;
    this.tvTypefaceWebTitle = tvTypefaceWebTitle;
    this.webActivityTypefaceWeb = webActivityTypefaceWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypefaceWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypefaceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that root is the layout's own view; parent, if given,
    // only supplies layout params. A true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_typeface_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypefaceWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order, and id is updated before each lookup. If both the title and the
    // WebView were missing, id would hold R.id.tv_typeface_web_title when the break runs, so only
    // that id is reported.
    missingId: {
      id = R.id.img_activity_typeface_web_return;
      ImageView imgActivityTypefaceWebReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityTypefaceWebReturn == null) {
        break missingId;
      }

      id = R.id.tv_typeface_web_title;
      TextView tvTypefaceWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypefaceWebTitle == null) {
        break missingId;
      }

      id = R.id.web_activity_typeface_web;
      WebView webActivityTypefaceWeb = ViewBindings.findChildViewById(rootView, id);
      if (webActivityTypefaceWeb == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast requires the tree's top view to
      // be a LinearLayout.
      return new ActivityTypefaceWebBinding((LinearLayout) rootView, imgActivityTypefaceWebReturn,
          tvTypefaceWebTitle, webActivityTypefaceWeb);
    }
    // Only a break reaches this line, so id names a real resource, and getResourceName gives its
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
