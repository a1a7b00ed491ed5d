/*
 * Exposes thirteen child views of the activity_chat_bubble layout, rooted in a FrameLayout, as
 * final non-null fields. Either inflate overload inflates the layout detached and passes its root
 * to bind. bind resolves each ID in alphabetical order and constructs the binding only when all
 * thirteen are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first absent ID. The private constructor makes bind the only way to obtain an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivityChatBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final ImageView ivRoleAvatar;

  /**
   * mineBubble and roleBubble are FrameLayouts, so a layout that declares either ID with another
   * class fails the cast in bind.
   */
  @NonNull
  public final FrameLayout mineBubble;

  @NonNull
  public final LinearLayout previewPanel;

  @NonNull
  public final FrameLayout roleBubble;

  @NonNull
  public final RecyclerView rvBubbles;

  @NonNull
  public final TextView tabMine;

  @NonNull
  public final TextView tabTa;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvMinePreview;

  @NonNull
  public final TextView tvRolePreview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under v_indicator is accepted, and only View methods
   * are available through this field.
   */
  @NonNull
  public final View vIndicator;

  /**
   * Consecutive parameters share types (two ImageViews, then later TextViews in runs of two and
   * three). The argument order in bind must match this list exactly, since a swap would still
   * compile.
   */
  private ActivityChatBubbleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMineAvatar,
      @NonNull ImageView ivRoleAvatar, @NonNull FrameLayout mineBubble,
      @NonNull LinearLayout previewPanel, @NonNull FrameLayout roleBubble,
      @NonNull RecyclerView rvBubbles, @NonNull TextView tabMine, @NonNull TextView tabTa,
      @NonNull TitleBarView titleBar, @NonNull TextView tvMinePreview,
      @NonNull TextView tvRolePreview, @NonNull TextView tvTitle, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.ivMineAvatar = ivMineAvatar;
    this.ivRoleAvatar = ivRoleAvatar;
    this.mineBubble = mineBubble;
    this.previewPanel = previewPanel;
    this.roleBubble = roleBubble;
    this.rvBubbles = rvBubbles;
    this.tabMine = tabMine;
    this.tabTa = tabTa;
    this.titleBar = titleBar;
    this.tvMinePreview = tvMinePreview;
    this.tvRolePreview = tvRolePreview;
    this.tvTitle = tvTitle;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than parent;
    // parent, if given, only supplies layout params. The explicit addView then attaches the root,
    // which requires parent to be non-null whenever the flag is set.
    View root = inflater.inflate(R.layout.activity_chat_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBubbleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each break leaves id at the value just tried, so the error below names exactly the lookup
    // that failed. For example, a missing tab_ta comes after seven successful lookups and is the
    // ID reported.
    missingId: {
      id = R.id.iv_mine_avatar;
      ImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_role_avatar;
      ImageView ivRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleAvatar == null) {
        break missingId;
      }

      id = R.id.mine_bubble;
      FrameLayout mineBubble = ViewBindings.findChildViewById(rootView, id);
      if (mineBubble == null) {
        break missingId;
      }

      id = R.id.preview_panel;
      LinearLayout previewPanel = ViewBindings.findChildViewById(rootView, id);
      if (previewPanel == null) {
        break missingId;
      }

      id = R.id.role_bubble;
      FrameLayout roleBubble = ViewBindings.findChildViewById(rootView, id);
      if (roleBubble == null) {
        break missingId;
      }

      id = R.id.rv_bubbles;
      RecyclerView rvBubbles = ViewBindings.findChildViewById(rootView, id);
      if (rvBubbles == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      TextView tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tab_ta;
      TextView tabTa = ViewBindings.findChildViewById(rootView, id);
      if (tabTa == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_mine_preview;
      TextView tvMinePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePreview == null) {
        break missingId;
      }

      id = R.id.tv_role_preview;
      TextView tvRolePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvRolePreview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      // No cast narrower than View applies here, so this lookup fails only when the ID is absent.
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast is checked only after all thirteen lookups pass.
      return new ActivityChatBubbleBinding((FrameLayout) rootView, ivMineAvatar, ivRoleAvatar,
          mineBubble, previewPanel, roleBubble, rvBubbles, tabMine, tabTa, titleBar, tvMinePreview,
          tvRolePreview, tvTitle, vIndicator);
    }
    // getResourceName gives the full package:id/name form, which becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
