/*
 * Wraps one inflated item_role_panel_key_attr row so callers reach its six child views as typed
 * final fields instead of by id. inflate creates the tree and calls bind. bind looks the ids up in
 * a fixed order and constructs the binding only when all six are present. The fields hold the very
 * view objects of the tree, so changes made through them show on screen directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_role_panel_key_attr.xml}: a LinearLayout root and the views barWrap,
 * ivStar, pb, tvKey, tvRatio, tvValue.
 */
public final class ItemRolePanelKeyAttrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout barWrap;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public static ItemRolePanelKeyAttrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height are not turned into
    // LayoutParams, so a caller adding the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRolePanelKeyAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_role_panel_key_attr, parent, false);
    // Passing parent to inflate above, even unattached, lets the root's XML layout params be built
    // for that parent type; attaching here also needs parent non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRolePanelKeyAttrBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // If both iv_star and tv_value are absent, only iv_star is named, because the block breaks
      // at the first miss in this order.
      id = R.id.bar_wrap;
      // The generic lookup is cast to the field's widget type on assignment, so an id placed on a
      // different widget class throws ClassCastException rather than breaking out.
      FrameLayout barWrap = ViewBindings.findChildViewById(rootView, id);
      if (barWrap == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemRolePanelKeyAttrBinding((LinearLayout) rootView, barWrap, ivStar, pb, tvKey,
          tvRatio, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemRolePanelKeyAttrBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout barWrap,
      @NonNull ImageView ivStar, @NonNull ProgressBar pb, @NonNull TextView tvKey,
      @NonNull TextView tvRatio, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.barWrap = barWrap;
    this.ivStar = ivStar;
    this.pb = pb;
    this.tvKey = tvKey;
    this.tvRatio = tvRatio;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
