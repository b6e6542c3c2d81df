/*
 * Wraps the activity_template layout, giving typed access to its root LinearLayout, an ImageView
 * and a RecyclerView. inflate produces the tree and hands it to bind, which finds both children by
 * ID and returns a binding only when both exist. When one is missing, bind throws with that view's
 * resource name.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivityTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActivityTemplateReturn;

  @NonNull
  public final RecyclerView recyclerActivityTemplate;

  /**
   * Private; reached only from bind once both lookups have returned non-null views.
   */
  private ActivityTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgActivityTemplateReturn,
      @NonNull RecyclerView recyclerActivityTemplate) {
    this.rootView = rootView;
    this.imgActivityTemplateReturn = imgActivityTemplateReturn;
    this.recyclerActivityTemplate = recyclerActivityTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind casts to LinearLayout;
    // attachment, when requested, follows, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and the first null one breaks out with id still set to its ID.
    missingId: {
      id = R.id.img_activity_template_return;
      ImageView imgActivityTemplateReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgActivityTemplateReturn == null) {
        break missingId;
      }

      id = R.id.recycler_activity_template;
      RecyclerView recyclerActivityTemplate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivityTemplate == null) {
        break missingId;
      }

      return new ActivityTemplateBinding((LinearLayout) rootView, imgActivityTemplateReturn,
          recyclerActivityTemplate);
    }
    // Example: if img_activity_template_return is missing, the RecyclerView is never searched for
    // and the message names img_activity_template_return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
