package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

/**
 * A view binding class for the root layout {@code activity_character_config_scenerios.xml}.
 */
public final class ActivityCharacterConfigSceneriosBinding implements ViewBinding {
  // The root layout resource ID was R.layout.activity_character_config_scenerios
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout cardRole;

  @NonNull
  public final LinearLayout emptyWrap;

  @NonNull
  public final ImageView ivRoleAvatar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvCheckTips;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Inflates a new view hierarchy from the {@code R.layout.activity_character_config_scenerios}
   * resource without a parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return A newly created {@link ActivityCharacterConfigSceneriosBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityCharacterConfigSceneriosBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root stays detached and its layout_* attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified
   * resource. Optionally sets the {@code attachToParent} to true or false to
   * force the inflation to attach or not attach this hierarchy to its parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param parent The optional parent to be used for the inflated view hierarchy. If
   *     {@code attachToParent} is true, this parameter must be non-null.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} view
   * @return A newly created {@link ActivityCharacterConfigSceneriosBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityCharacterConfigSceneriosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root for bind. Attaching,
    // when asked, is done on the next line.
    View root = inflater.inflate(R.layout.activity_character_config_scenerios, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified view hierarchy to an {@code ActivityCharacterConfigSceneriosBinding} instance.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param rootView The root view of the layout hierarchy to bind to
   * @return A binding object for accessing views in the layout
   * @throws NullPointerException if the view hierarchy is missing a required view
   */
  @NonNull
  public static ActivityCharacterConfigSceneriosBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    // Lookups stop at the first null. Only that view's id is reported, even if later ones are
    // missing too.
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_role;
      LinearLayout cardRole = ViewBindings.findChildViewById(rootView, id);
      if (cardRole == null) {
        break missingId;
      }

      id = R.id.empty_wrap;
      LinearLayout emptyWrap = ViewBindings.findChildViewById(rootView, id);
      if (emptyWrap == null) {
        break missingId;
      }

      id = R.id.iv_role_avatar;
      ImageView ivRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleAvatar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The assignment casts to RecyclerView. A different view type under rv_list throws
      // ClassCastException rather than the missing-view error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The id here is titleBar; only a view with that id, under this root, satisfies the lookup.
      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_check_tips;
      TextView tvCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTips == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // tv_title also appears in other layouts. The search is limited to views under rootView.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all ten lookups succeed.
      return new ActivityCharacterConfigSceneriosBinding((LinearLayout) rootView, btnConfirm,
          cardRole, emptyWrap, ivRoleAvatar, rvList, titleBar, tvCheckTips, tvEmptyTip, tvRoleName,
          tvTitle);
    }
    // Only a break reaches this line, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is private, so instances exist only after bind has found every view.
   */
  private ActivityCharacterConfigSceneriosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull LinearLayout cardRole,
      @NonNull LinearLayout emptyWrap, @NonNull ImageView ivRoleAvatar,
      @NonNull RecyclerView rvList, @NonNull TitleBarView titleBar, @NonNull TextView tvCheckTips,
      @NonNull TextView tvEmptyTip, @NonNull TextView tvRoleName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardRole = cardRole;
    this.emptyWrap = emptyWrap;
    this.ivRoleAvatar = ivRoleAvatar;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvCheckTips = tvCheckTips;
    this.tvEmptyTip = tvEmptyTip;
    this.tvRoleName = tvRoleName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
