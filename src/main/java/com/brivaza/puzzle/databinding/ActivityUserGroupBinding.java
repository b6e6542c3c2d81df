/*
 * Gives typed access to the activity_user_group layout: a return ImageView and three TextViews.
 * inflate inflates the layout, attaches it to a parent only on request, and passes the tree to
 * bind. bind looks up the four required views by id, stops at the first absent one and throws,
 * otherwise builds the binding around the LinearLayout root. Since construction only goes through
 * bind, every field of an instance is non-null and getRoot returns exactly the view bind was
 * given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivityUserGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUserGroupReturn;

  @NonNull
  public final TextView tvActivityUserGroupName;

  @NonNull
  public final TextView tvActivityUserGroupNumber;

  @NonNull
  public final TextView tvActivityUserGroupSubmit;

  /**
   * Private constructor that stores the references as passed. bind is its only caller and passes
   * only views it has checked are non-null.
   */
  private ActivityUserGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgUserGroupReturn, @NonNull TextView tvActivityUserGroupName,
      @NonNull TextView tvActivityUserGroupNumber, @NonNull TextView tvActivityUserGroupSubmit) {
    this.rootView = rootView;
    this.imgUserGroupReturn = imgUserGroupReturn;
    this.tvActivityUserGroupName = tvActivityUserGroupName;
    this.tvActivityUserGroupNumber = tvActivityUserGroupNumber;
    this.tvActivityUserGroupSubmit = tvActivityUserGroupSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view; the addView call below then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup the code writes the target into id, so a break leaves the missing view's
    // id in it. For example, with tv_activity_user_group_number absent, the first two lookups
    // succeed, id becomes R.id.tv_activity_user_group_number, and the message names that id; the
    // submit view is never checked.
    missingId: {
      id = R.id.img_user_group_return;
      ImageView imgUserGroupReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupReturn == null) {
        break missingId;
      }

      id = R.id.tv_activity_user_group_name;
      TextView tvActivityUserGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityUserGroupName == null) {
        break missingId;
      }

      id = R.id.tv_activity_user_group_number;
      TextView tvActivityUserGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityUserGroupNumber == null) {
        break missingId;
      }

      id = R.id.tv_activity_user_group_submit;
      TextView tvActivityUserGroupSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityUserGroupSubmit == null) {
        break missingId;
      }

      return new ActivityUserGroupBinding((LinearLayout) rootView, imgUserGroupReturn,
          tvActivityUserGroupName, tvActivityUserGroupNumber, tvActivityUserGroupSubmit);
    }
    // getResourceName expands id into package:id/entry form, so the NullPointerException message
    // names the absent view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
