/*
 * Gives typed access to the item_typing_indicator layout: a LinearLayout root with three required
 * child Views, dot1, dot2 and dot3. inflate builds the tree and calls bind, which finds the three
 * dots in order. bind then either returns an instance holding all four views or throws, naming the
 * first dot it could not find.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ItemTypingIndicatorBinding implements ViewBinding {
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
   * The 'dot1' View.
   */
  @NonNull
  public final View dot1;

  /**
   * The 'dot2' View.
   */
  @NonNull
  public final View dot2;

  /**
   * The 'dot3' View.
   */
  @NonNull
  public final View dot3;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private ItemTypingIndicatorBinding(@NonNull LinearLayout rootView, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
  }

  @NonNull
  public static ItemTypingIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Example: with dot1 present and dot2 absent, the break leaves id at R.id.dot2, and dot3 is
    // not looked up.
    missingId: {
      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      return new ItemTypingIndicatorBinding((LinearLayout) rootView, dot1, dot2, dot3);
    }
    // The message carries the full resource name, such as package:id/dot2, rather than the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_typing_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
