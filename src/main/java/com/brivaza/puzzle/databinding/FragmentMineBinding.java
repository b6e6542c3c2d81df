/*
 * Collects the root and sixteen child views of the fragment_mine layout into one binding object.
 * inflate creates the view tree from a LayoutInflater and hands its root to bind. bind looks up
 * the children by id one after another and calls the private constructor only once all sixteen are
 * found. A missing child aborts with a NullPointerException whose message carries the resource
 * name of the first missing id, so renaming or removing any of these ids in the layout breaks
 * every caller at bind time.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.puzzle.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The LinearLayout root, read through getRoot. The other fields are public and final, assigned
   * once by the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final FrameLayout frameMineAd;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final RelativeLayout rlMineAbout;

  @NonNull
  public final RelativeLayout rlMineCache;

  @NonNull
  public final RelativeLayout rlMineClearTemplate;

  @NonNull
  public final RelativeLayout rlMineFeedback;

  @NonNull
  public final RelativeLayout rlMineGroup;

  @NonNull
  public final RelativeLayout rlMinePattern;

  @NonNull
  public final RelativeLayout rlMineRecord;

  @NonNull
  public final RelativeLayout rlMineSetting;

  @NonNull
  public final RelativeLayout rlMineShare;

  @NonNull
  public final RelativeLayout rlMineSupport;

  @NonNull
  public final RelativeLayout rlMineTemplate;

  @NonNull
  public final RelativeLayout rlMineThumb;

  @NonNull
  public final TextView tvFragmentMineTitle;

  /**
   * Called only by bind with views already checked, so every field it assigns is non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull Button btnTest,
      @NonNull FrameLayout frameMineAd, @NonNull ImageView ivTest,
      @NonNull RelativeLayout rlMineAbout, @NonNull RelativeLayout rlMineCache,
      @NonNull RelativeLayout rlMineClearTemplate, @NonNull RelativeLayout rlMineFeedback,
      @NonNull RelativeLayout rlMineGroup, @NonNull RelativeLayout rlMinePattern,
      @NonNull RelativeLayout rlMineRecord, @NonNull RelativeLayout rlMineSetting,
      @NonNull RelativeLayout rlMineShare, @NonNull RelativeLayout rlMineSupport,
      @NonNull RelativeLayout rlMineTemplate, @NonNull RelativeLayout rlMineThumb,
      @NonNull TextView tvFragmentMineTitle) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.frameMineAd = frameMineAd;
    this.ivTest = ivTest;
    this.rlMineAbout = rlMineAbout;
    this.rlMineCache = rlMineCache;
    this.rlMineClearTemplate = rlMineClearTemplate;
    this.rlMineFeedback = rlMineFeedback;
    this.rlMineGroup = rlMineGroup;
    this.rlMinePattern = rlMinePattern;
    this.rlMineRecord = rlMineRecord;
    this.rlMineSetting = rlMineSetting;
    this.rlMineShare = rlMineShare;
    this.rlMineSupport = rlMineSupport;
    this.rlMineTemplate = rlMineTemplate;
    this.rlMineThumb = rlMineThumb;
    this.tvFragmentMineTitle = tvFragmentMineTitle;
  }

  /**
   * Returns rootView typed as LinearLayout, narrower than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root even when a parent is
    // given. The parent only supplies layout params; attaching happens through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks here, skipping the return, so the throw below sees id set to the
    // view that was missing. For example, if rl_mine_thumb, the fifteenth lookup, is absent, the
    // fourteen views already found are discarded and tv_fragment_mine_title is never looked up.
    missingId: {
      // btnTest and ivTest use ids in a different naming style from the rest but are required in
      // the same way; removing either view from the layout makes bind throw.
      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.frame_mine_ad;
      FrameLayout frameMineAd = ViewBindings.findChildViewById(rootView, id);
      if (frameMineAd == null) {
        break missingId;
      }

      id = R.id.ivTest;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.rl_mine_about;
      RelativeLayout rlMineAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlMineAbout == null) {
        break missingId;
      }

      id = R.id.rl_mine_cache;
      RelativeLayout rlMineCache = ViewBindings.findChildViewById(rootView, id);
      if (rlMineCache == null) {
        break missingId;
      }

      id = R.id.rl_mine_clear_template;
      RelativeLayout rlMineClearTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlMineClearTemplate == null) {
        break missingId;
      }

      id = R.id.rl_mine_feedback;
      RelativeLayout rlMineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlMineFeedback == null) {
        break missingId;
      }

      id = R.id.rl_mine_group;
      RelativeLayout rlMineGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlMineGroup == null) {
        break missingId;
      }

      id = R.id.rl_mine_pattern;
      RelativeLayout rlMinePattern = ViewBindings.findChildViewById(rootView, id);
      if (rlMinePattern == null) {
        break missingId;
      }

      id = R.id.rl_mine_record;
      RelativeLayout rlMineRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlMineRecord == null) {
        break missingId;
      }

      id = R.id.rl_mine_setting;
      RelativeLayout rlMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlMineSetting == null) {
        break missingId;
      }

      id = R.id.rl_mine_share;
      RelativeLayout rlMineShare = ViewBindings.findChildViewById(rootView, id);
      if (rlMineShare == null) {
        break missingId;
      }

      id = R.id.rl_mine_support;
      RelativeLayout rlMineSupport = ViewBindings.findChildViewById(rootView, id);
      if (rlMineSupport == null) {
        break missingId;
      }

      id = R.id.rl_mine_template;
      RelativeLayout rlMineTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlMineTemplate == null) {
        break missingId;
      }

      id = R.id.rl_mine_thumb;
      RelativeLayout rlMineThumb = ViewBindings.findChildViewById(rootView, id);
      if (rlMineThumb == null) {
        break missingId;
      }

      id = R.id.tv_fragment_mine_title;
      TextView tvFragmentMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMineTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root view is a LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, btnTest, frameMineAd, ivTest,
          rlMineAbout, rlMineCache, rlMineClearTemplate, rlMineFeedback, rlMineGroup, rlMinePattern,
          rlMineRecord, rlMineSetting, rlMineShare, rlMineSupport, rlMineTemplate, rlMineThumb,
          tvFragmentMineTitle);
    }
    // Reached only through a break, so the message always names exactly one id, the first missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
