/*
 * Binds the item_plot_card layout: a FrameLayout root with a LinearLayout card container, an
 * image, a plot-type icon, a title and a description. Both inflate overloads produce a root and
 * pass it to bind. bind resolves card_root, image, iv_plot_type, title and tv_plot_desc in that
 * order and throws at the first absent id. It builds the binding only from a complete set.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_plot_card.xml}: a FrameLayout root and the views cardRoot, image,
 * ivPlotType, title, tvPlotDesc.
 */
public final class ItemPlotCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed LinearLayout, so bind fails with ClassCastException if card_root is declared as another
   * view type.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPlotType;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPlotDesc;

  @NonNull
  public static ItemPlotCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still lets the inflater build the root's
   * LayoutParams from the parent's type.
   */
  @NonNull
  public static ItemPlotCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_plot_card, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotCardBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.card_root;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // iv_plot_type sits between image and title in the lookup order, so a layout lacking both it
      // and title reports iv_plot_type.
      id = R.id.iv_plot_type;
      ImageView ivPlotType = ViewBindings.findChildViewById(rootView, id);
      if (ivPlotType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_plot_desc;
      TextView tvPlotDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotDesc == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a FrameLayout fails the
      // cast here.
      return new ItemPlotCardBinding((FrameLayout) rootView, cardRoot, image, ivPlotType, title,
          tvPlotDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemPlotCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardRoot,
      @NonNull ImageView image, @NonNull ImageView ivPlotType, @NonNull TextView title,
      @NonNull TextView tvPlotDesc) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.image = image;
    this.ivPlotType = ivPlotType;
    this.title = title;
    this.tvPlotDesc = tvPlotDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
