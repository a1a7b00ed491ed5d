/*
 * Binds a list row whose root is a SwipeRevealLayout containing a delete button, a card with
 * avatar, title, description and unread badge, and a menu container. inflate builds the row
 * detached, optionally adds it to the parent, and passes it to bind. bind resolves seven children
 * by id in a fixed order and throws a NullPointerException naming the first one missing. swipe is
 * not looked up: it is the root itself, so getRoot() and swipe return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.SwipeRevealLayout;

public final class ItemPlotListBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final SwipeRevealLayout swipe;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadBadge;

  private ItemPlotListBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView btnDelete,
      @NonNull LinearLayout card, @NonNull ImageView ivAvatar, @NonNull FrameLayout menuContainer,
      @NonNull SwipeRevealLayout swipe, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvUnreadBadge) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.card = card;
    this.ivAvatar = ivAvatar;
    this.menuContainer = menuContainer;
    this.swipe = swipe;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUnreadBadge = tvUnreadBadge;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlotListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, which is what the throw after this block
    // reports.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, so this step cannot break out of
      // the block, but a root of another type throws ClassCastException.
      SwipeRevealLayout swipe = (SwipeRevealLayout) rootView;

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

      id = R.id.tv_unread_badge;
      TextView tvUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadBadge == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both this argument and swipe refer
      // to the same SwipeRevealLayout instance.
      return new ItemPlotListBinding((SwipeRevealLayout) rootView, btnDelete, card, ivAvatar,
          menuContainer, swipe, tvDesc, tvTitle, tvUnreadBadge);
    }
    // Example: if card is missing, btn_delete has already been found and id equals R.id.card, so
    // the message names card and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPlotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind runs on a complete tree either way; addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_plot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
