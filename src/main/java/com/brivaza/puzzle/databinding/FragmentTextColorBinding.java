/*
 * Binds the text color layout, a relative-layout root holding a linear layout and a recycler view,
 * to typed final fields. Both inflate overloads end in bind, which looks the two children up in
 * order and throws a NullPointerException naming the first one absent.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentTextColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTextColorCustom;

  @NonNull
  public final RecyclerView recyclerTextColor;

  private FragmentTextColorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTextColorCustom, @NonNull RecyclerView recyclerTextColor) {
    this.rootView = rootView;
    this.llTextColorCustom = llTextColorCustom;
    this.recyclerTextColor = recyclerTextColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent, so bind
    // searches the right tree. The parent only supplies layout parameters, and attaching happens
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break leaves id at the view being searched, so if the custom linear
    // layout exists but the recycler does not, the message names recycler_text_color.
    missingId: {
      id = R.id.ll_text_color_custom;
      LinearLayout llTextColorCustom = ViewBindings.findChildViewById(rootView, id);
      if (llTextColorCustom == null) {
        break missingId;
      }

      id = R.id.recycler_text_color;
      RecyclerView recyclerTextColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTextColor == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new FragmentTextColorBinding((RelativeLayout) rootView, llTextColorCustom,
          recyclerTextColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
