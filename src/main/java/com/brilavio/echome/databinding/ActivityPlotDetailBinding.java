/*
 * Builds a typed holder for the plot detail screen's view tree. inflate turns the
 * activity_plot_detail layout into views and hands the root to bind. bind looks up every required
 * child by ID and throws a NullPointerException naming the first one it cannot find. On success
 * each found view is stored in a public final field, so callers reach views through this object
 * instead of searching the tree themselves. The only state is those fields, filled once in the
 * private constructor and never reassigned; bind needs a root that is a FrameLayout.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.GlowTextView;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot. An instance only
 * exists once all 39 required child views have been found, so none of its fields is ever null.
 */
public final class ActivityPlotDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree; it is kept private and reached through getRoot, which returns
   * it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout blockBonds;

  @NonNull
  public final LinearLayout blockChapters;

  @NonNull
  public final ConstraintLayout blockMechanism;

  @NonNull
  public final LinearLayout blockPartner;

  @NonNull
  public final LinearLayout blockSelectedRole;

  @NonNull
  public final LinearLayout btnPartnerChat;

  @NonNull
  public final LinearLayout btnStartExplore;

  @NonNull
  public final ImageView btnSwitchRole;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final ImageView ivIndex2;

  @NonNull
  public final ImageView ivMainAvatar;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final ImageView ivPartnerAvatar;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSelectedRoleAvatar;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout mainRole;

  @NonNull
  public final LinearLayout playerIdentity;

  @NonNull
  public final LinearLayout rowPartner;

  @NonNull
  public final RecyclerView rvBonds;

  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Typed only as View, so bind accepts any view class under the status_bar_scrim ID.
   */
  @NonNull
  public final View statusBarScrim;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvMainDes;

  @NonNull
  public final TextView tvMainName;

  @NonNull
  public final TextView tvMechanismContent;

  @NonNull
  public final TextView tvMechanismTitle;

  @NonNull
  public final TextView tvMineName;

  /**
   * Typed as GlowTextView rather than TextView, so the view with ID tv_name must be that class or
   * a subclass; otherwise the assignment in bind throws ClassCastException instead of reporting a
   * missing view.
   */
  @NonNull
  public final GlowTextView tvName;

  @NonNull
  public final TextView tvPartnerDes;

  @NonNull
  public final TextView tvPartnerName;

  @NonNull
  public final TextView tvSelectedRoleName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Many parameters share a type, so the argument order at the call in bind must match this
   * parameter order. A swap would still compile but would wire the wrong view to a field.
   */
  private ActivityPlotDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout blockBonds,
      @NonNull LinearLayout blockChapters, @NonNull ConstraintLayout blockMechanism,
      @NonNull LinearLayout blockPartner, @NonNull LinearLayout blockSelectedRole,
      @NonNull LinearLayout btnPartnerChat, @NonNull LinearLayout btnStartExplore,
      @NonNull ImageView btnSwitchRole, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivIndex, @NonNull ImageView ivIndex2, @NonNull ImageView ivMainAvatar,
      @NonNull ImageView ivMineAvatar, @NonNull ImageView ivPartnerAvatar,
      @NonNull ImageView ivReport, @NonNull ImageView ivSelectedRoleAvatar,
      @NonNull ImageView ivShare, @NonNull LinearLayout mainRole,
      @NonNull LinearLayout playerIdentity, @NonNull LinearLayout rowPartner,
      @NonNull RecyclerView rvBonds, @NonNull RecyclerView rvChapters, @NonNull RecyclerView rvTag,
      @NonNull NestedScrollView scrollContent, @NonNull View statusBarScrim,
      @NonNull TextView tvContent, @NonNull TextView tvCreate, @NonNull TextView tvDes,
      @NonNull TextView tvMainDes, @NonNull TextView tvMainName,
      @NonNull TextView tvMechanismContent, @NonNull TextView tvMechanismTitle,
      @NonNull TextView tvMineName, @NonNull GlowTextView tvName, @NonNull TextView tvPartnerDes,
      @NonNull TextView tvPartnerName, @NonNull TextView tvSelectedRoleName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blockBonds = blockBonds;
    this.blockChapters = blockChapters;
    this.blockMechanism = blockMechanism;
    this.blockPartner = blockPartner;
    this.blockSelectedRole = blockSelectedRole;
    this.btnPartnerChat = btnPartnerChat;
    this.btnStartExplore = btnStartExplore;
    this.btnSwitchRole = btnSwitchRole;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivIndex = ivIndex;
    this.ivIndex2 = ivIndex2;
    this.ivMainAvatar = ivMainAvatar;
    this.ivMineAvatar = ivMineAvatar;
    this.ivPartnerAvatar = ivPartnerAvatar;
    this.ivReport = ivReport;
    this.ivSelectedRoleAvatar = ivSelectedRoleAvatar;
    this.ivShare = ivShare;
    this.mainRole = mainRole;
    this.playerIdentity = playerIdentity;
    this.rowPartner = rowPartner;
    this.rvBonds = rvBonds;
    this.rvChapters = rvChapters;
    this.rvTag = rvTag;
    this.scrollContent = scrollContent;
    this.statusBarScrim = statusBarScrim;
    this.tvContent = tvContent;
    this.tvCreate = tvCreate;
    this.tvDes = tvDes;
    this.tvMainDes = tvMainDes;
    this.tvMainName = tvMainName;
    this.tvMechanismContent = tvMechanismContent;
    this.tvMechanismTitle = tvMechanismTitle;
    this.tvMineName = tvMineName;
    this.tvName = tvName;
    this.tvPartnerDes = tvPartnerDes;
    this.tvPartnerName = tvPartnerName;
    this.tvSelectedRoleName = tvSelectedRoleName;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, matching the cast
   * made in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater cannot turn the
   * root's layout_ attributes into layout parameters, so those attributes take no effect until the
   * caller supplies parameters.
   */
  @NonNull
  public static ActivityPlotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets LayoutInflater build layout parameters that suit it. The explicit addView below
    // keeps the returned View as the layout root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_plot_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing-view failure leaves the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. rootView must be the FrameLayout root, or
   * the cast at construction throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityPlotDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives one exit for every missing view. Each failed lookup breaks out with
    // id still holding the ID it just searched for, and only the return inside the block avoids
    // the throw below.
    missingId: {
      // id is set before each lookup, so a break reports this view's ID. For example, if
      // block_bonds is found but block_chapters is not, id equals R.id.block_chapters when control
      // leaves the block.
      id = R.id.block_bonds;
      // findChildViewById searches the descendants of rootView for the ID. The result is cast to
      // the local's type, so a view of the wrong class fails with ClassCastException rather than
      // with a null.
      LinearLayout blockBonds = ViewBindings.findChildViewById(rootView, id);
      if (blockBonds == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence, so when several views are missing, only the first one
      // in the sequence is named in the exception.
      id = R.id.block_chapters;
      LinearLayout blockChapters = ViewBindings.findChildViewById(rootView, id);
      if (blockChapters == null) {
        break missingId;
      }

      id = R.id.block_mechanism;
      ConstraintLayout blockMechanism = ViewBindings.findChildViewById(rootView, id);
      if (blockMechanism == null) {
        break missingId;
      }

      id = R.id.block_partner;
      LinearLayout blockPartner = ViewBindings.findChildViewById(rootView, id);
      if (blockPartner == null) {
        break missingId;
      }

      id = R.id.block_selected_role;
      LinearLayout blockSelectedRole = ViewBindings.findChildViewById(rootView, id);
      if (blockSelectedRole == null) {
        break missingId;
      }

      id = R.id.btn_partner_chat;
      LinearLayout btnPartnerChat = ViewBindings.findChildViewById(rootView, id);
      if (btnPartnerChat == null) {
        break missingId;
      }

      id = R.id.btn_start_explore;
      LinearLayout btnStartExplore = ViewBindings.findChildViewById(rootView, id);
      if (btnStartExplore == null) {
        break missingId;
      }

      id = R.id.btn_switch_role;
      ImageView btnSwitchRole = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchRole == null) {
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

      id = R.id.iv_index;
      ImageView ivIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivIndex == null) {
        break missingId;
      }

      id = R.id.iv_index2;
      ImageView ivIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndex2 == null) {
        break missingId;
      }

      id = R.id.iv_main_avatar;
      ImageView ivMainAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      ImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_partner_avatar;
      ImageView ivPartnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_selected_role_avatar;
      ImageView ivSelectedRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedRoleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.main_role;
      LinearLayout mainRole = ViewBindings.findChildViewById(rootView, id);
      if (mainRole == null) {
        break missingId;
      }

      id = R.id.player_identity;
      LinearLayout playerIdentity = ViewBindings.findChildViewById(rootView, id);
      if (playerIdentity == null) {
        break missingId;
      }

      id = R.id.row_partner;
      LinearLayout rowPartner = ViewBindings.findChildViewById(rootView, id);
      if (rowPartner == null) {
        break missingId;
      }

      id = R.id.rv_bonds;
      RecyclerView rvBonds = ViewBindings.findChildViewById(rootView, id);
      if (rvBonds == null) {
        break missingId;
      }

      id = R.id.rv_chapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_main_des;
      TextView tvMainDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDes == null) {
        break missingId;
      }

      id = R.id.tv_main_name;
      TextView tvMainName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainName == null) {
        break missingId;
      }

      id = R.id.tv_mechanism_content;
      TextView tvMechanismContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMechanismContent == null) {
        break missingId;
      }

      id = R.id.tv_mechanism_title;
      TextView tvMechanismTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMechanismTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GlowTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_partner_des;
      TextView tvPartnerDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerDes == null) {
        break missingId;
      }

      id = R.id.tv_partner_name;
      TextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tv_selected_role_name;
      TextView tvSelectedRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedRoleName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned non-null; the arguments follow the constructor's
      // parameter order one for one.
      return new ActivityPlotDetailBinding((FrameLayout) rootView, blockBonds, blockChapters,
          blockMechanism, blockPartner, blockSelectedRole, btnPartnerChat, btnStartExplore,
          btnSwitchRole, ivAvatar, ivBack, ivIndex, ivIndex2, ivMainAvatar, ivMineAvatar,
          ivPartnerAvatar, ivReport, ivSelectedRoleAvatar, ivShare, mainRole, playerIdentity,
          rowPartner, rvBonds, rvChapters, rvTag, scrollContent, statusBarScrim, tvContent,
          tvCreate, tvDes, tvMainDes, tvMainName, tvMechanismContent, tvMechanismTitle, tvMineName,
          tvName, tvPartnerDes, tvPartnerName, tvSelectedRoleName, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // reads like "Missing required view with ID: <package>:id/block_chapters".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception, never as a null field; no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
