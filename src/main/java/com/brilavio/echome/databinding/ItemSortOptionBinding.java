/*
 * Wraps an item_sort_option view tree with final references to its LinearLayout root, its check
 * ImageView, its divider View and its label TextView. Callers either use inflate, which creates
 * the tree and hands the root to bind, or call bind directly on an existing view. bind resolves
 * each child by id and throws on the first one it cannot find.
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

public final class ItemSortOptionBinding implements ViewBinding {
  /**
   * @return The root view for this item layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * The 'check' ImageView.
   */
  @NonNull
  public final ImageView check;

  /**
   * The 'divider' View.
   */
  @NonNull
  public final View divider;

  /**
   * The 'label' TextView.
   */
  @NonNull
  public final TextView label;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private ItemSortOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull View divider, @NonNull TextView label) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.label = label;
  }

  @NonNull
  public static ItemSortOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants. The first null result
      // leaves id pointing at that view, for example R.id.divider if check exists but divider does
      // not.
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

      return new ItemSortOptionBinding((LinearLayout) rootView, check, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach the root. It is added manually below instead, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sort_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
