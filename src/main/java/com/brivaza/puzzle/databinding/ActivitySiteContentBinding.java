/*
 * Gives typed access to the activity_site_content layout: an EditText, two ImageViews and eight
 * TextViews found by id under a LinearLayout root. inflate builds the layout and calls bind, and
 * bind may also be called on a root inflated elsewhere. bind resolves the eleven ids in a fixed
 * order, returning a binding only when every one is present, and otherwise throws a
 * NullPointerException naming the first missing id. All fields are final and set once, so a
 * returned binding always holds the same non-null views.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class ActivitySiteContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText used as this screen's single text input; bind guarantees it is present.
   */
  @NonNull
  public final EditText editSiteContent;

  @NonNull
  public final ImageView imgSiteContentClear;

  @NonNull
  public final ImageView imgSiteContentReturn;

  /**
   * The eight TextView fields below are looked up the same way; bind fails on the first one
   * absent, so a layout change that drops any of them makes the whole binding throw.
   */
  @NonNull
  public final TextView tvSiteContent360;

  @NonNull
  public final TextView tvSiteContentBaidu;

  @NonNull
  public final TextView tvSiteContentCom;

  @NonNull
  public final TextView tvSiteContentGo;

  @NonNull
  public final TextView tvSiteContentHttp;

  @NonNull
  public final TextView tvSiteContentHttps;

  @NonNull
  public final TextView tvSiteContentSg;

  @NonNull
  public final TextView tvSiteContentWww;

  /**
   * Private because only bind, having checked every view, creates instances.
   */
  private ActivitySiteContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSiteContent, @NonNull ImageView imgSiteContentClear,
      @NonNull ImageView imgSiteContentReturn, @NonNull TextView tvSiteContent360,
      @NonNull TextView tvSiteContentBaidu, @NonNull TextView tvSiteContentCom,
      @NonNull TextView tvSiteContentGo, @NonNull TextView tvSiteContentHttp,
      @NonNull TextView tvSiteContentHttps, @NonNull TextView tvSiteContentSg,
      @NonNull TextView tvSiteContentWww) {
    this.rootView = rootView;
    this.editSiteContent = editSiteContent;
    this.imgSiteContentClear = imgSiteContentClear;
    this.imgSiteContentReturn = imgSiteContentReturn;
    this.tvSiteContent360 = tvSiteContent360;
    this.tvSiteContentBaidu = tvSiteContentBaidu;
    this.tvSiteContentCom = tvSiteContentCom;
    this.tvSiteContentGo = tvSiteContentGo;
    this.tvSiteContentHttp = tvSiteContentHttp;
    this.tvSiteContentHttps = tvSiteContentHttps;
    this.tvSiteContentSg = tvSiteContentSg;
    this.tvSiteContentWww = tvSiteContentWww;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached binding with no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivitySiteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachToRoot stays false so the returned
    // view is the layout root, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_site_content, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiteContentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break hands the exact missing id to
    // the code after the block.
    missingId: {
      id = R.id.edit_site_content;
      EditText editSiteContent = ViewBindings.findChildViewById(rootView, id);
      if (editSiteContent == null) {
        break missingId;
      }

      id = R.id.img_site_content_clear;
      ImageView imgSiteContentClear = ViewBindings.findChildViewById(rootView, id);
      if (imgSiteContentClear == null) {
        break missingId;
      }

      id = R.id.img_site_content_return;
      ImageView imgSiteContentReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgSiteContentReturn == null) {
        break missingId;
      }

      id = R.id.tv_site_content_360;
      TextView tvSiteContent360 = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContent360 == null) {
        break missingId;
      }

      id = R.id.tv_site_content_baidu;
      TextView tvSiteContentBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContentBaidu == null) {
        break missingId;
      }

      id = R.id.tv_site_content_com;
      TextView tvSiteContentCom = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContentCom == null) {
        break missingId;
      }

      id = R.id.tv_site_content_go;
      TextView tvSiteContentGo = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContentGo == null) {
        break missingId;
      }

      id = R.id.tv_site_content_http;
      TextView tvSiteContentHttp = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContentHttp == null) {
        break missingId;
      }

      id = R.id.tv_site_content_https;
      TextView tvSiteContentHttps = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContentHttps == null) {
        break missingId;
      }

      id = R.id.tv_site_content_sg;
      TextView tvSiteContentSg = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContentSg == null) {
        break missingId;
      }

      // Last lookup; for example, if only tv_site_content_www is missing, the first ten lookups
      // succeed and the error names this id.
      id = R.id.tv_site_content_www;
      TextView tvSiteContentWww = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContentWww == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top view is a LinearLayout; the
      // argument order must match the constructor, since nine arguments are TextViews or
      // ImageViews and a swap would still compile.
      return new ActivitySiteContentBinding((LinearLayout) rootView, editSiteContent,
          imgSiteContentClear, imgSiteContentReturn, tvSiteContent360, tvSiteContentBaidu,
          tvSiteContentCom, tvSiteContentGo, tvSiteContentHttp, tvSiteContentHttps, tvSiteContentSg,
          tvSiteContentWww);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
