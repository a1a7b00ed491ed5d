/*
 * Binds a layout whose root is itself the chip's TextView, so chipText and getRoot() return the
 * same view. inflate builds it detached, attaches it on request, and delegates to bind.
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

public final class ItemRoleFeatureChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chipText;

  private ItemRoleFeatureChipBinding(@NonNull TextView rootView, @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipText = chipText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleFeatureChipBinding bind(@NonNull View rootView) {
    // No child lookups happen, so a null root is the only case checked; it throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the chip text, so no id search runs; a root that is not a TextView throws
    // ClassCastException.
    TextView chipText = (TextView) rootView;

    return new ItemRoleFeatureChipBinding((TextView) rootView, chipText);
  }

  @NonNull
  public static ItemRoleFeatureChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only while attachToParent is false; otherwise addView is called on
    // null.
    View root = inflater.inflate(R.layout.item_role_feature_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
