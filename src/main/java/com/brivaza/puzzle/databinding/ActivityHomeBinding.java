/*
 * Binds the three views of the activity_home layout (a banner frame, a tab bar and a view pager)
 * to final fields of one object. inflate builds the view tree and delegates to bind. bind looks
 * each view up by ID, returns the binding when all three are present, and otherwise throws, naming
 * the first ID it could not find.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivaza.puzzle.R;

@SuppressWarnings("all")
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameActivityHomeBanner;

  @NonNull
  public final TabLayout tabActivityHome;

  @NonNull
  public final ViewPager vpActivityHome;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameActivityHomeBanner, @NonNull TabLayout tabActivityHome,
      @NonNull ViewPager vpActivityHome) {
    this.rootView = rootView;
    this.frameActivityHomeBanner = frameActivityHomeBanner;
    this.tabActivityHome = tabActivityHome;
    this.vpActivityHome = vpActivityHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching is left to the addView
    // call below, so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Checked in the order banner, tabs, pager. If the tab bar is absent, id holds
    // R.id.tab_activity_home at the break and the pager is never looked up.
    missingId: {
      id = R.id.frame_activity_home_banner;
      FrameLayout frameActivityHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameActivityHomeBanner == null) {
        break missingId;
      }

      id = R.id.tab_activity_home;
      TabLayout tabActivityHome = ViewBindings.findChildViewById(rootView, id);
      if (tabActivityHome == null) {
        break missingId;
      }

      id = R.id.vp_activity_home;
      ViewPager vpActivityHome = ViewBindings.findChildViewById(rootView, id);
      if (vpActivityHome == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises a
      // ClassCastException here.
      return new ActivityHomeBinding((LinearLayout) rootView, frameActivityHomeBanner,
          tabActivityHome, vpActivityHome);
    }
    // Converts the int ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
