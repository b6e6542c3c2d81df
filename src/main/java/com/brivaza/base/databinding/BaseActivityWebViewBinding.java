/*
 * View binding for the web view screen layout. inflate loads the layout and passes it to bind,
 * which looks up the close icon, loading progress bar, title text and WebView by ID. It then wraps
 * them with the root. If any child view is missing, binding throws a NullPointerException naming
 * that resource, so callers get either a fully populated binding or none.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.base.R;

public final class BaseActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar pbWebLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wbEngine;

  private BaseActivityWebViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ProgressBar pbWebLoading,
      @NonNull TextView tvTitle, @NonNull WebView wbEngine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pbWebLoading = pbWebLoading;
    this.tvTitle = tvTitle;
    this.wbEngine = wbEngine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.base_activity_web_view, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out therefore leaves id at the
    // first view that was not found, and that ID is reported below.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbWebLoading;
      ProgressBar pbWebLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbWebLoading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wbEngine;
      WebView wbEngine = ViewBindings.findChildViewById(rootView, id);
      if (wbEngine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat, and any other root type
      // throws ClassCastException.
      return new BaseActivityWebViewBinding((LinearLayoutCompat) rootView, ivClose, pbWebLoading,
          tvTitle, wbEngine);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
