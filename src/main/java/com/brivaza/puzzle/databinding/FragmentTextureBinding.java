/*
 * Binds the texture layout, a constraint-layout root holding a cancel image, a recycler view and a
 * text view, to typed final fields. Both inflate overloads end in bind, which looks up the three
 * children in order and stops at the first absent one with a NullPointerException naming its id.
 * The field rootFragmentTexture is the root view itself, so it and getRoot return the same object.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentTextureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFragmentTextureCancel;

  @NonNull
  public final RecyclerView recylcerFragmentTexture;

  /**
   * Same object as rootView, reachable through this public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootFragmentTexture;

  @NonNull
  public final TextView tvFragmentTextureLocal;

  private FragmentTextureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFragmentTextureCancel,
      @NonNull RecyclerView recylcerFragmentTexture, @NonNull ConstraintLayout rootFragmentTexture,
      @NonNull TextView tvFragmentTextureLocal) {
    this.rootView = rootView;
    this.imgFragmentTextureCancel = imgFragmentTextureCancel;
    this.recylcerFragmentTexture = recylcerFragmentTexture;
    this.rootFragmentTexture = rootFragmentTexture;
    this.tvFragmentTextureLocal = tvFragmentTextureLocal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root rather than the parent; when
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_texture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_fragment_texture_cancel;
      ImageView imgFragmentTextureCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgFragmentTextureCancel == null) {
        break missingId;
      }

      id = R.id.recylcer_fragment_texture;
      RecyclerView recylcerFragmentTexture = ViewBindings.findChildViewById(rootView, id);
      if (recylcerFragmentTexture == null) {
        break missingId;
      }

      // Taken by casting rootView rather than searched for, so it needs no null check and cannot
      // trigger the missing-view error. id is not updated here and still holds the recycler's id
      // until the next assignment.
      ConstraintLayout rootFragmentTexture = (ConstraintLayout) rootView;

      id = R.id.tv_fragment_texture_local;
      TextView tvFragmentTextureLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentTextureLocal == null) {
        break missingId;
      }

      return new FragmentTextureBinding((ConstraintLayout) rootView, imgFragmentTextureCancel,
          recylcerFragmentTexture, rootFragmentTexture, tvFragmentTextureLocal);
    }
    // Only three lookups can fail. For example, with the cancel image and the recycler present but
    // the text view absent, id is R.id.tv_fragment_texture_local when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
