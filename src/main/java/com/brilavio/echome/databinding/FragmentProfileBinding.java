/*
 * Holds typed references to the views of R.layout.fragment_profile, whose root is a
 * CoordinatorLayout, including an AppBarLayout, a TabLayout, a ViewPager2, several LinearLayout
 * rows and many text fields. inflate builds the layout without attaching, adds the root to parent
 * itself when asked, and then calls bind. bind looks up thirty-three children by id in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming it. A
 * returned binding therefore has every reference filled, and the object keeps no state beyond
 * these final references.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brilavio.echome.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to CoordinatorLayout; it is what getRoot returns and what
   * inflate adds to parent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ConstraintLayout btnRecharge;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final LinearLayout headerScrollContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBannerCheckIn;

  @NonNull
  public final ImageView ivBannerPostReward;

  @NonNull
  public final LinearLayout llProfileLabels;

  /**
   * A plain LinearLayout container; the binding holds only this view, not any children later added
   * to it.
   */
  @NonNull
  public final LinearLayout llProfileTags;

  @NonNull
  public final LinearLayout rowBloggerRecruitment;

  @NonNull
  public final LinearLayout rowDraft;

  @NonNull
  public final LinearLayout rowFeedback;

  @NonNull
  public final LinearLayout rowFollow;

  @NonNull
  public final LinearLayout rowInvite;

  @NonNull
  public final LinearLayout rowRate;

  @NonNull
  public final LinearLayout rowSupport;

  @NonNull
  public final LinearLayout rowTeenMode;

  /**
   * Held apart from viewPager; this binding only stores both references and does not connect the
   * tabs to the pages.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvGender;

  /**
   * One of four label views that are looked up one by one; a layout lacking any of tv_label1 to
   * tv_label4 fails to bind.
   */
  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvMbti;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and called only from bind after every argument has been found, so no field is ever
   * null.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView btnEdit, @NonNull ConstraintLayout btnRecharge,
      @NonNull ImageView btnSettings, @NonNull ConstraintLayout headerContainer,
      @NonNull LinearLayout headerScrollContainer, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBannerCheckIn, @NonNull ImageView ivBannerPostReward,
      @NonNull LinearLayout llProfileLabels, @NonNull LinearLayout llProfileTags,
      @NonNull LinearLayout rowBloggerRecruitment, @NonNull LinearLayout rowDraft,
      @NonNull LinearLayout rowFeedback, @NonNull LinearLayout rowFollow,
      @NonNull LinearLayout rowInvite, @NonNull LinearLayout rowRate,
      @NonNull LinearLayout rowSupport, @NonNull LinearLayout rowTeenMode,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBio, @NonNull TextView tvCoins,
      @NonNull TextView tvConstellation, @NonNull TextView tvGender, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull TextView tvMbti, @NonNull TextView tvName, @NonNull TextView tvRecharge,
      @NonNull TextView tvUid, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnEdit = btnEdit;
    this.btnRecharge = btnRecharge;
    this.btnSettings = btnSettings;
    this.headerContainer = headerContainer;
    this.headerScrollContainer = headerScrollContainer;
    this.ivAvatar = ivAvatar;
    this.ivBannerCheckIn = ivBannerCheckIn;
    this.ivBannerPostReward = ivBannerPostReward;
    this.llProfileLabels = llProfileLabels;
    this.llProfileTags = llProfileTags;
    this.rowBloggerRecruitment = rowBloggerRecruitment;
    this.rowDraft = rowDraft;
    this.rowFeedback = rowFeedback;
    this.rowFollow = rowFollow;
    this.rowInvite = rowInvite;
    this.rowRate = rowRate;
    this.rowSupport = rowSupport;
    this.rowTeenMode = rowTeenMode;
    this.tabLayout = tabLayout;
    this.tvBio = tvBio;
    this.tvCoins = tvCoins;
    this.tvConstellation = tvConstellation;
    this.tvGender = tvGender;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvMbti = tvMbti;
    this.tvName = tvName;
    this.tvRecharge = tvRecharge;
    this.tvUid = tvUid;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it; when
   * false, parent may be null.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and a possibly non-null parent lets the parent's layout params
    // apply while leaving the add to the step below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already placed in
    // parent.
    return bind(root);
  }

  /**
   * Returns a binding only when all thirty-three lookups succeed and rootView is a
   * CoordinatorLayout.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of the id names; with both tab_layout and view_pager
    // missing, id holds R.id.tab_layout at the break, so only that one is reported and view_pager
    // is never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      // findChildViewById returns the view cast to the declared type, so this id placed on a view
      // of another class gives ClassCastException here instead of the missing-view message.
      ConstraintLayout btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_scroll_container;
      LinearLayout headerScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerScrollContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_banner_check_in;
      ImageView ivBannerCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerCheckIn == null) {
        break missingId;
      }

      id = R.id.iv_banner_post_reward;
      ImageView ivBannerPostReward = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerPostReward == null) {
        break missingId;
      }

      id = R.id.ll_profile_labels;
      LinearLayout llProfileLabels = ViewBindings.findChildViewById(rootView, id);
      if (llProfileLabels == null) {
        break missingId;
      }

      id = R.id.ll_profile_tags;
      LinearLayout llProfileTags = ViewBindings.findChildViewById(rootView, id);
      if (llProfileTags == null) {
        break missingId;
      }

      id = R.id.row_blogger_recruitment;
      LinearLayout rowBloggerRecruitment = ViewBindings.findChildViewById(rootView, id);
      if (rowBloggerRecruitment == null) {
        break missingId;
      }

      id = R.id.row_draft;
      LinearLayout rowDraft = ViewBindings.findChildViewById(rootView, id);
      if (rowDraft == null) {
        break missingId;
      }

      id = R.id.row_feedback;
      LinearLayout rowFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rowFeedback == null) {
        break missingId;
      }

      id = R.id.row_follow;
      LinearLayout rowFollow = ViewBindings.findChildViewById(rootView, id);
      if (rowFollow == null) {
        break missingId;
      }

      id = R.id.row_invite;
      LinearLayout rowInvite = ViewBindings.findChildViewById(rootView, id);
      if (rowInvite == null) {
        break missingId;
      }

      id = R.id.row_rate;
      LinearLayout rowRate = ViewBindings.findChildViewById(rootView, id);
      if (rowRate == null) {
        break missingId;
      }

      id = R.id.row_support;
      LinearLayout rowSupport = ViewBindings.findChildViewById(rootView, id);
      if (rowSupport == null) {
        break missingId;
      }

      id = R.id.row_teen_mode;
      LinearLayout rowTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (rowTeenMode == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_mbti;
      TextView tvMbti = ViewBindings.findChildViewById(rootView, id);
      if (tvMbti == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The last lookup; reaching the return below means every required view was found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a root of another type passes every
      // lookup before failing with ClassCastException.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appbar, btnEdit, btnRecharge,
          btnSettings, headerContainer, headerScrollContainer, ivAvatar, ivBannerCheckIn,
          ivBannerPostReward, llProfileLabels, llProfileTags, rowBloggerRecruitment, rowDraft,
          rowFeedback, rowFollow, rowInvite, rowRate, rowSupport, rowTeenMode, tabLayout, tvBio,
          tvCoins, tvConstellation, tvGender, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvMbti,
          tvName, tvRecharge, tvUid, viewPager);
    }
    // id still holds the value set just before the failed lookup, so getResourceName yields the
    // full package:type/entry name of that view.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though the cause is a layout without the
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
