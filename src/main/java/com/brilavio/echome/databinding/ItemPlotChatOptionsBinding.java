/*
 * Binds the item_plot_chat_options layout: a LinearLayout root that holds an options container
 * LinearLayout and a tips TextView. Callers inflate through either overload or call bind on an
 * existing root. bind looks up options_container and then tv_tips, and returns a binding only when
 * both exist.
 */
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
 * Binding for {@code item_plot_chat_options.xml}: a LinearLayout root and the views
 * optionsContainer, tvTips.
 */
public final class ItemPlotChatOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout; if options_container is another view type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public static ItemPlotChatOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlotChatOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_plot_chat_options, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotChatOptionsBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // Checked before tv_tips, so a layout missing both reports options_container.
      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is itself a LinearLayout, separate from optionsContainer, which is a child found
      // by id.
      return new ItemPlotChatOptionsBinding((LinearLayout) rootView, optionsContainer, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemPlotChatOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionsContainer, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.optionsContainer = optionsContainer;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
