/*
 * Gives typed access to three views of the activity_protocol layout so callers need not search for
 * them by id. Either inflate builds the layout and hands it to bind, or bind is called on a root
 * inflated elsewhere. bind resolves the ids in a fixed order and returns a binding only when all
 * three are found; otherwise it throws, naming the first id it could not find.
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

public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActivityProtocolReturn;

  @NonNull
  public final TextView tvActivityProtocolTitle;

  @NonNull
  public final WebView webActivityProtocol;

  private ActivityProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgActivityProtocolReturn, @NonNull TextView tvActivityProtocolTitle,
      @NonNull WebView webActivityProtocol) {
    this.rootView = rootView;
    this.imgActivityProtocolReturn = imgActivityProtocolReturn;
    this.tvActivityProtocolTitle = tvActivityProtocolTitle;
    this.webActivityProtocol = webActivityProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, and attaching is done separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block reports exactly the first missing view and skips the remaining lookups.
    missingId: {
      id = R.id.img_activity_protocol_return;
      ImageView imgActivityProtocolReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityProtocolReturn == null) {
        break missingId;
      }

      id = R.id.tv_activity_protocol_title;
      TextView tvActivityProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityProtocolTitle == null) {
        break missingId;
      }

      id = R.id.web_activity_protocol;
      WebView webActivityProtocol = ViewBindings.findChildViewById(rootView, id);
      if (webActivityProtocol == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a LinearLayout.
      return new ActivityProtocolBinding((LinearLayout) rootView, imgActivityProtocolReturn,
          tvActivityProtocolTitle, webActivityProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
