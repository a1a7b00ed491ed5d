/*
 * Binds the item_sticker_pick layout, a FrameLayout root with a single required iv_sticker
 * ImageView. inflate creates the tree and calls bind. bind looks up that one child and either
 * returns an instance holding both views or throws if the child is absent.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ItemStickerPickBinding implements ViewBinding {
  /**
   * @return The root view for this item layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final FrameLayout rootView;

  /**
   * The 'iv_sticker' ImageView.
   */
  @NonNull
  public final ImageView ivSticker;

  private ItemStickerPickBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSticker) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
  }

  @NonNull
  public static ItemStickerPickBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the lookup and its failure are handled
    // inline.
    int id = R.id.iv_sticker;
    ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
    if (ivSticker == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when iv_sticker was found. The root must be a FrameLayout, or the cast throws
    // ClassCastException.
    return new ItemStickerPickBinding((FrameLayout) rootView, ivSticker);
  }

  @NonNull
  public static ItemStickerPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticker_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
