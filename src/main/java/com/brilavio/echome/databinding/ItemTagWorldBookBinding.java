/*
 * Binds the item_tag_world_book layout, whose only view is a TextView serving as both root and
 * chip_text, so both fields refer to the same instance. inflate creates the view and calls bind,
 * which rejects a null root and casts it rather than searching for children.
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

public final class ItemTagWorldBookBinding implements ViewBinding {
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

  private ItemTagWorldBookBinding(@NonNull TextView rootView, @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipText = chipText;
  }

  @NonNull
  public static ItemTagWorldBookBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView chipText = (TextView) rootView;

    return new ItemTagWorldBookBinding((TextView) rootView, chipText);
  }

  @NonNull
  public static ItemTagWorldBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.item_tag_world_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
