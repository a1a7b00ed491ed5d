/*
 * Gives typed, non-null access to the item_select_gender layout: a LinearLayout root holding the
 * check ImageView, a divider View and the label TextView. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up each child and either returns the finished
 * instance or throws, naming the first absent id.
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

public final class ItemSelectGenderBinding implements ViewBinding {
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

  private ItemSelectGenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull View divider, @NonNull TextView label) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.label = label;
  }

  @NonNull
  public static ItemSelectGenderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The order is check, divider, label. With check and divider present but label absent, id is
    // R.id.label when the break runs.
    missingId: {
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

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemSelectGenderBinding((LinearLayout) rootView, check, divider, label);
    }
    // getResourceName turns the numeric id into a readable name, such as package:id/label, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
