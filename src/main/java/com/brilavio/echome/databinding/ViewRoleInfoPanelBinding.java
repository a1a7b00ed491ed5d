/*
 * Binds the view_role_info_panel layout, a LinearLayout root, to 21 typed child fields: tab views,
 * several RecyclerViews, a NestedScrollView, a ProgressBar and text and image views. inflate
 * builds the layout and passes the root to bind, or a caller passes an existing root to bind
 * directly. bind resolves every child in a fixed order and calls the private constructor only
 * after all 21 are found, so every public field is non-null for the life of the instance. A single
 * missing child aborts the bind with a NullPointerException that names its resource.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * View binding for the layout {@code view_role_info_panel}.
 */
public final class ViewRoleInfoPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout highlightRow;

  @NonNull
  public final ImageView ivPlayerAvatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final RecyclerView rvBonds;

  @NonNull
  public final RecyclerView rvOthers;

  @NonNull
  public final RecyclerView rvResources;

  @NonNull
  public final RecyclerView rvSubTabs;

  @NonNull
  public final NestedScrollView scrollProfile;

  @NonNull
  public final FrameLayout tabBar;

  @NonNull
  public final TextView tabBond;

  @NonNull
  public final TextView tabOther;

  @NonNull
  public final TextView tabProfile;

  @NonNull
  public final LinearLayout tabRow;

  @NonNull
  public final TextView tvHighlightDesc;

  @NonNull
  public final TextView tvHighlightLabel;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerState;

  @NonNull
  public final TextView tvResourcesTitle;

  @NonNull
  public final TextView tvStateLabel;

  /**
   * Typed as plain View, so whatever view class carries v_tab_indicator is accepted without a
   * cast.
   */
  @NonNull
  public final View vTabIndicator;

  /**
   * Only bind calls this constructor, and it does so after every argument has been checked for
   * null.
   */
  private ViewRoleInfoPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout highlightRow, @NonNull ImageView ivPlayerAvatar,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvAttributes,
      @NonNull RecyclerView rvBonds, @NonNull RecyclerView rvOthers,
      @NonNull RecyclerView rvResources, @NonNull RecyclerView rvSubTabs,
      @NonNull NestedScrollView scrollProfile, @NonNull FrameLayout tabBar,
      @NonNull TextView tabBond, @NonNull TextView tabOther, @NonNull TextView tabProfile,
      @NonNull LinearLayout tabRow, @NonNull TextView tvHighlightDesc,
      @NonNull TextView tvHighlightLabel, @NonNull TextView tvPlayerName,
      @NonNull TextView tvPlayerState, @NonNull TextView tvResourcesTitle,
      @NonNull TextView tvStateLabel, @NonNull View vTabIndicator) {
    this.rootView = rootView;
    this.highlightRow = highlightRow;
    this.ivPlayerAvatar = ivPlayerAvatar;
    this.progress = progress;
    this.rvAttributes = rvAttributes;
    this.rvBonds = rvBonds;
    this.rvOthers = rvOthers;
    this.rvResources = rvResources;
    this.rvSubTabs = rvSubTabs;
    this.scrollProfile = scrollProfile;
    this.tabBar = tabBar;
    this.tabBond = tabBond;
    this.tabOther = tabOther;
    this.tabProfile = tabProfile;
    this.tabRow = tabRow;
    this.tvHighlightDesc = tvHighlightDesc;
    this.tvHighlightLabel = tvHighlightLabel;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerState = tvPlayerState;
    this.tvResourcesTitle = tvResourcesTitle;
    this.tvStateLabel = tvStateLabel;
    this.vTabIndicator = vTabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the narrower LinearLayout type rather than the View that ViewBinding declares, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewRoleInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached but with parent supplied, which gives it layout params from
    // parent. A true attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_role_info_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoleInfoPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // The 21 lookups run in alphabetical order of ID name, and id is assigned before each one.
    // After a break, id therefore names the first missing view in that order. If both tab_bond and
    // tv_player_name are absent, only tab_bond is reported.
    missingId: {
      id = R.id.highlight_row;
      // findChildViewById is generic, so assigning to LinearLayout casts the result. If the view
      // with this ID is of another class, a ClassCastException is thrown instead of the
      // missing-view error.
      LinearLayout highlightRow = ViewBindings.findChildViewById(rootView, id);
      if (highlightRow == null) {
        break missingId;
      }

      id = R.id.iv_player_avatar;
      ImageView ivPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_attributes;
      RecyclerView rvAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvAttributes == null) {
        break missingId;
      }

      id = R.id.rv_bonds;
      RecyclerView rvBonds = ViewBindings.findChildViewById(rootView, id);
      if (rvBonds == null) {
        break missingId;
      }

      id = R.id.rv_others;
      RecyclerView rvOthers = ViewBindings.findChildViewById(rootView, id);
      if (rvOthers == null) {
        break missingId;
      }

      id = R.id.rv_resources;
      RecyclerView rvResources = ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        break missingId;
      }

      id = R.id.rv_sub_tabs;
      RecyclerView rvSubTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTabs == null) {
        break missingId;
      }

      id = R.id.scroll_profile;
      NestedScrollView scrollProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollProfile == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      FrameLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // tabBond, tabOther and tabProfile are all TextViews. Keep each variable paired with its own
      // ID, because swapping them still compiles and would bind the wrong tab.
      id = R.id.tab_bond;
      TextView tabBond = ViewBindings.findChildViewById(rootView, id);
      if (tabBond == null) {
        break missingId;
      }

      id = R.id.tab_other;
      TextView tabOther = ViewBindings.findChildViewById(rootView, id);
      if (tabOther == null) {
        break missingId;
      }

      id = R.id.tab_profile;
      TextView tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.tab_row;
      LinearLayout tabRow = ViewBindings.findChildViewById(rootView, id);
      if (tabRow == null) {
        break missingId;
      }

      id = R.id.tv_highlight_desc;
      TextView tvHighlightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightDesc == null) {
        break missingId;
      }

      id = R.id.tv_highlight_label;
      TextView tvHighlightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightLabel == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_player_state;
      TextView tvPlayerState = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerState == null) {
        break missingId;
      }

      id = R.id.tv_resources_title;
      TextView tvResourcesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcesTitle == null) {
        break missingId;
      }

      id = R.id.tv_state_label;
      TextView tvStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStateLabel == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all 21 children exist.
      id = R.id.v_tab_indicator;
      View vTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vTabIndicator == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, such as the
      // TextViews and the four RecyclerViews, so a misordered pair compiles silently and binds
      // views to the wrong fields. The cast needs the root to be a LinearLayout.
      return new ViewRoleInfoPanelBinding((LinearLayout) rootView, highlightRow, ivPlayerAvatar,
          progress, rvAttributes, rvBonds, rvOthers, rvResources, rvSubTabs, scrollProfile, tabBar,
          tabBond, tabOther, tabProfile, tabRow, tvHighlightDesc, tvHighlightLabel, tvPlayerName,
          tvPlayerState, tvResourcesTitle, tvStateLabel, vTabIndicator);
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in id/tab_row
    // when tab_row is missing. That name is the only detail the exception carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
