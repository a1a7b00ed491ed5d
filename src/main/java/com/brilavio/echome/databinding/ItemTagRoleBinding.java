/*
 * Binds the item_tag_role layout, a single TextView that is both the root and the chip_text view,
 * so getRoot and chipText return the same object. inflate builds it from the layout resource and
 * hands it to bind, which only null-checks and casts the root.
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

public final class ItemTagRoleBinding implements ViewBinding {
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

  private ItemTagRoleBinding(@NonNull TextView rootView, @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipText = chipText;
  }

  @NonNull
  public static ItemTagRoleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because chip_text is the root itself. Any root that is not a TextView
    // throws ClassCastException.
    TextView chipText = (TextView) rootView;

    return new ItemTagRoleBinding((TextView) rootView, chipText);
  }

  @NonNull
  public static ItemTagRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
