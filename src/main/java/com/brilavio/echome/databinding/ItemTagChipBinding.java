/*
 * Binds the item_tag_chip layout, whose root is itself the chip_text TextView, so rootView and
 * chipText hold the same object. bind needs no child lookup: it checks for null and casts the
 * root, and inflate feeds it a freshly inflated tree.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilavio.echome.R;

public final class ItemTagChipBinding implements ViewBinding {
  /**
   * @return The root view for this item layout.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  private final TextView rootView;

  /**
   * The 'chip_text' TextView.
   */
  @NonNull
  public final TextView chipText;

  private ItemTagChipBinding(@NonNull TextView rootView, @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipText = chipText;
  }

  @NonNull
  public static ItemTagChipBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView, even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView chipText = (TextView) rootView;

    return new ItemTagChipBinding((TextView) rootView, chipText);
  }

  @NonNull
  public static ItemTagChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
