/*
 * Gives typed, final references to a FrameLayout-rooted item layout with an image view, an inner
 * LinearLayout and three text views. inflate and bind share one path: inflate hands its unattached
 * root to bind. bind checks each id under that root in order and throws a NullPointerException
 * naming the first one absent, so a built binding has all fields set.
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

/**
 * Binding for {@code item_coin_sku.xml}: a FrameLayout root and the views ivStone, root2, tvCoin,
 * tvPrice, tvTag.
 */
public final class ItemCoinSkuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStone;

  /**
   * root2 is a separate child found by id, not the FrameLayout root, which getRoot returns.
   */
  @NonNull
  public final LinearLayout root2;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public static ItemCoinSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only attachToParent true adds the root to parent, which then must be non-null.
   */
  @NonNull
  public static ItemCoinSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_coin_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinSkuBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_stone;
      ImageView ivStone = ViewBindings.findChildViewById(rootView, id);
      if (ivStone == null) {
        break missingId;
      }

      // root2 is searched under the FrameLayout like any other view, so the inner LinearLayout
      // needs the root2 id in the layout.
      id = R.id.root2;
      LinearLayout root2 = ViewBindings.findChildViewById(rootView, id);
      if (root2 == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Casting to FrameLayout happens last, after all five ids resolve.
      return new ItemCoinSkuBinding((FrameLayout) rootView, ivStone, root2, tvCoin, tvPrice, tvTag);
    }
    // If iv_stone exists but root2 does not, id is R.id.root2 here and the message names root2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemCoinSkuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStone,
      @NonNull LinearLayout root2, @NonNull TextView tvCoin, @NonNull TextView tvPrice,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivStone = ivStone;
    this.root2 = root2;
    this.tvCoin = tvCoin;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
