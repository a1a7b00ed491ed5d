/*
 * Gives typed, non-null references to the views of the activity_role_detail layout, so callers can
 * skip repeated ID lookups. Each inflate overload builds the view tree and passes its root to
 * bind. bind finds the thirteen required views by ID and hands them, with the root, to the private
 * constructor; code that already holds an inflated tree can call bind directly. bind throws a
 * NullPointerException naming the first ID it cannot find, so a binding that does get built holds
 * every view.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.GlowTextView;

public final class ActivityRoleDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means the layout's root element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTalk;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final View statusBarScrim;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCreate;

  /**
   * The view under tv_name must be a GlowTextView or a subclass of it, otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final GlowTextView tvName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityRoleDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTalk,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivReport,
      @NonNull ImageView ivShare, @NonNull RecyclerView rvInfo, @NonNull RecyclerView rvTag,
      @NonNull NestedScrollView scrollContent, @NonNull View statusBarScrim,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCreate, @NonNull GlowTextView tvName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flTalk = flTalk;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.rvInfo = rvInfo;
    this.rvTag = rvTag;
    this.scrollContent = scrollContent;
    this.statusBarScrim = statusBarScrim;
    this.tabLayout = tabLayout;
    this.tvCreate = tvCreate;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root comes back detached, and layout_ attributes on the root element are
   * not turned into layout params.
   */
  @NonNull
  public static ActivityRoleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout root rather than the
    // parent. The root is still measured against the parent's layout params and is then attached
    // by hand below.
    View root = inflater.inflate(R.layout.activity_role_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that was
    // not found. Reaching the return means all thirteen lookups succeeded.
    missingId: {
      id = R.id.fl_talk;
      FrameLayout flTalk = ViewBindings.findChildViewById(rootView, id);
      if (flTalk == null) {
        // Lookups run in this fixed order and stop at the first miss. If both iv_back and rv_tag
        // are absent, the message names only iv_back.
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.status_bar_scrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GlowTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new ActivityRoleDetailBinding((FrameLayout) rootView, flTalk, ivAvatar, ivBack,
          ivReport, ivShare, rvInfo, rvTag, scrollContent, statusBarScrim, tabLayout, tvCreate,
          tvName, viewPager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
