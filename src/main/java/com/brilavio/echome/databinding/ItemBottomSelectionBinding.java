/*
 * Binds a bottom-selection row, a LinearLayout root with a check ImageView, a divider View and a
 * label TextView, to typed references. inflate builds it from R.layout.item_bottom_selection and
 * passes it to bind. bind looks up the three children in order and throws a NullPointerException
 * naming the first missing id.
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

public final class ItemBottomSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * divider is held as a plain View, so any view type under that id satisfies the lookup; only its
   * presence is required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  private ItemBottomSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull View divider, @NonNull TextView label) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order check, divider, label. If both divider and label were absent, the
      // message would name only divider.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemBottomSelectionBinding((LinearLayout) rootView, check, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
