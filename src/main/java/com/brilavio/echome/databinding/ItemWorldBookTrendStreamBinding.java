package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * View binding for the layout {@code item_world_book_trend_stream}.
 */
public final class ItemWorldBookTrendStreamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvItems;

  private ItemWorldBookTrendStreamBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCategory, @NonNull TextView tvItems) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvItems = tvItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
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
  public static ItemWorldBookTrendStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies the parent's layout params to the root, while
    // inflate still returns the root for bind.
    View root = inflater.inflate(R.layout.item_world_book_trend_stream, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new view binding instance.
   *
   * @param rootView The view at the root of item_world_book_trend_stream.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemWorldBookTrendStreamBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Views are checked in field order, so a layout lacking both is reported as missing
    // tv_category only.
    missingId: {
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_items;
      TextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      return new ItemWorldBookTrendStreamBinding((FrameLayout) rootView, tvCategory, tvItems);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not in the resources
    // reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
