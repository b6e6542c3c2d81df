/*
 * Gives typed access to the two views of the activity_test layout. inflate inflates the layout and
 * optionally attaches it to a parent; bind then finds btnTest and imageView by id, throws if
 * either is absent, and wraps them with the root, which must be a LinearLayoutCompat.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final ImageView imageView;

  /**
   * Private, so instances come only from bind, after both views have been found, which keeps both
   * fields non-null.
   */
  private ActivityTestBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnTest,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view. The attachToParent
    // branch then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so if btnTest is found but imageView is not, id still holds
    // R.id.imageView when the break runs, and that name goes into the exception.
    missingId: {
      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of the tree is not a LinearLayoutCompat.
      return new ActivityTestBinding((LinearLayoutCompat) rootView, btnTest, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
