package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * View binding for the layout {@code popup_memory_menu}.
 */
public final class PopupMemoryMenuBinding implements ViewBinding {
  /**
   * Only references are held: the root and its three menu entries.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAddImportant;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemEdit;

  private PopupMemoryMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAddImportant, @NonNull TextView itemDelete, @NonNull TextView itemEdit) {
    this.rootView = rootView;
    this.itemAddImportant = itemAddImportant;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMemoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally {@linkplain LayoutInflater#inflate(int, ViewGroup, boolean)
   * attaching a copy} of it to a supplied parent {@link android.view.ViewGroup}.
   *
   * @param inflater The view layout inflater.
   * @param parent Optional parent to which the layout copy should be added.
   * @param attachToParent Whether the root view of the inflated layout should be added to the
   *     parent.
   * @return A new view binding instance.
   */
  @NonNull
  public static PopupMemoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; adding it is a separate step, so the root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.popup_memory_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new view binding instance.
   *
   * @param rootView The view at the root of popup_memory_menu.
   * @return A new view binding instance.
   */
  @NonNull
  public static PopupMemoryMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // The first absent entry stops the lookups; the later ones are not checked.
    missingId: {
      id = R.id.item_add_important;
      TextView itemAddImportant = ViewBindings.findChildViewById(rootView, id);
      if (itemAddImportant == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_edit;
      TextView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      // Valid only while popup_memory_menu has a LinearLayout root.
      return new PopupMemoryMenuBinding((LinearLayout) rootView, itemAddImportant, itemDelete,
          itemEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
