/*
 * Gives typed access to the activity_gift_shop layout, whose root is a CoordinatorLayout: a
 * send-gift button, a coin badge, a coin icon and a plus icon, a coin count text, a page indicator
 * row, a scroll hint row, a RecyclerView of gifts and a title bar. inflate builds the tree without
 * letting the inflater attach it and hands the root to bind. bind checks nine ids in turn and
 * builds the binding only when all are found; otherwise it throws for the first one absent.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivityGiftShopBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnSendGift;

  @NonNull
  public final ImageView ivCoinIcon;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout llCoinBadge;

  @NonNull
  public final LinearLayout llPageIndicator;

  @NonNull
  public final LinearLayout llScrollHint;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TitleBarView toolbar;

  @NonNull
  public final TextView tvCoinCount;

  /**
   * Only bind calls this, after each of the nine lookups returned a view.
   */
  private ActivityGiftShopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnSendGift, @NonNull ImageView ivCoinIcon, @NonNull ImageView ivPlus,
      @NonNull LinearLayout llCoinBadge, @NonNull LinearLayout llPageIndicator,
      @NonNull LinearLayout llScrollHint, @NonNull RecyclerView rvGifts,
      @NonNull TitleBarView toolbar, @NonNull TextView tvCoinCount) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.ivCoinIcon = ivCoinIcon;
    this.ivPlus = ivPlus;
    this.llCoinBadge = llCoinBadge;
    this.llPageIndicator = llPageIndicator;
    this.llScrollHint = llScrollHint;
    this.rvGifts = rvGifts;
    this.toolbar = toolbar;
    this.tvCoinCount = tvCoinCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftShopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; the add on
    // the next lines needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gift_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks stop at the first null: if ivPlus and tvCoinCount are both missing, ivPlus is
      // reported and tvCoinCount is never searched.
      id = R.id.btnSendGift;
      TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.ivCoinIcon;
      ImageView ivCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.llCoinBadge;
      LinearLayout llCoinBadge = ViewBindings.findChildViewById(rootView, id);
      if (llCoinBadge == null) {
        break missingId;
      }

      id = R.id.llPageIndicator;
      LinearLayout llPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llPageIndicator == null) {
        break missingId;
      }

      id = R.id.llScrollHint;
      LinearLayout llScrollHint = ViewBindings.findChildViewById(rootView, id);
      if (llScrollHint == null) {
        break missingId;
      }

      id = R.id.rvGifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view with id toolbar must be a TitleBarView, or this assignment throws
      // ClassCastException.
      TitleBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCoinCount;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups, so a root of another class throws
      // ClassCastException only when every child was found.
      return new ActivityGiftShopBinding((CoordinatorLayout) rootView, btnSendGift, ivCoinIcon,
          ivPlus, llCoinBadge, llPageIndicator, llScrollHint, rvGifts, toolbar, tvCoinCount);
    }
    // For example, "com.brilavio.echome:id/tvCoinCount" when only the coin count view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
