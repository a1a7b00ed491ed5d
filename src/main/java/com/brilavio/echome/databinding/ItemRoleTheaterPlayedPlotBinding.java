/*
 * Binds the item_role_theater_played_plot layout, whose root is the app's SwipeRevealLayout, to an
 * object holding its delete button text, card container, avatar and three text views. inflate
 * builds the tree and calls bind. bind checks the six ids in a fixed order and builds the binding
 * only when all are present. getRoot returns the SwipeRevealLayout type, so callers get that
 * type's methods without casting.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.SwipeRevealLayout;

/**
 * Binding for {@code item_role_theater_played_plot.xml}: a SwipeRevealLayout root and the views
 * btnDelete, card, ivAvatar, tvContinue, tvDesc, tvTitle.
 */
public final class ItemRoleTheaterPlayedPlotBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemRoleTheaterPlayedPlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, and its XML layout params are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleTheaterPlayedPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_role_theater_played_plot, parent, false);
    // The parent given to inflate above only shapes the layout params; it is attached here only
    // when asked, and must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleTheaterPlayedPlotBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // btnDelete is a TextView field; the generic lookup casts to that type, so a different
      // widget class under this id throws ClassCastException.
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.card;
      // card is found among the root's descendants like the others; nesting depth does not matter
      // to the lookup.
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The SwipeRevealLayout cast needs the layout's root to be that class or a subclass of it.
      return new ItemRoleTheaterPlayedPlotBinding((SwipeRevealLayout) rootView, btnDelete, card,
          ivAvatar, tvContinue, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemRoleTheaterPlayedPlotBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull TextView btnDelete, @NonNull LinearLayout card, @NonNull ImageView ivAvatar,
      @NonNull TextView tvContinue, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.card = card;
    this.ivAvatar = ivAvatar;
    this.tvContinue = tvContinue;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }
}
