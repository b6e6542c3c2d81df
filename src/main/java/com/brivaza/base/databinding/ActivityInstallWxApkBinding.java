/*
 * Binds the seven child views of layout activity_install_wx_apk into final fields: btnInstall,
 * containerInfo, ivAppIcon and four TextViews, under a LinearLayout root. The three-argument
 * inflate inflates without attaching and then calls bind. bind looks the children up in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.base.R;

public final class ActivityInstallWxApkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private and reached only from bind, so every field is non-null as annotated.
   */
  private ActivityInstallWxApkBinding(@NonNull LinearLayout rootView, @NonNull Button btnInstall,
      @NonNull LinearLayout containerInfo, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvAppName, @NonNull TextView tvError, @NonNull TextView tvPackageName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.containerInfo = containerInfo;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvError = tvError;
    this.tvPackageName = tvPackageName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallWxApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallWxApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout's own root, which bind needs; with true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_install_wx_apk, parent, false);
    // Needs a non-null parent here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallWxApkBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing child breaks out with id still set to that child's id, skipping
    // the constructor.
    missingId: {
      id = R.id.btnInstall;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.containerInfo;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityInstallWxApkBinding((LinearLayout) rootView, btnInstall, containerInfo,
          ivAppIcon, tvAppName, tvError, tvPackageName, tvVersion);
    }
    // For example, if tvError is absent, id is R.id.tvError, and the message carries its full
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
