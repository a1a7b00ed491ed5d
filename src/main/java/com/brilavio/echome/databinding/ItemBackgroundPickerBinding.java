/*
 * Binds one background-picker list item, a FrameLayout root holding a placeholder layout and two
 * ImageViews, to typed references. inflate builds it from R.layout.item_background_picker and
 * passes it to bind. bind requires three children and throws a NullPointerException naming the
 * first missing one.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ItemBackgroundPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * borderWrap is the root view itself, so it and getRoot() refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout borderWrap;

  @NonNull
  public final LinearLayout customPlaceholder;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFrame;

  private ItemBackgroundPickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout borderWrap, @NonNull LinearLayout customPlaceholder,
      @NonNull ImageView ivBg, @NonNull ImageView ivFrame) {
    this.rootView = rootView;
    this.borderWrap = borderWrap;
    this.customPlaceholder = customPlaceholder;
    this.ivBg = ivBg;
    this.ivFrame = ivFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_background_picker, parent, false);
    // When attachToParent is true, parent must be non-null. With false, the root is returned
    // unattached but sized with parent's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a non-FrameLayout root throws ClassCastException before any
      // child is checked. id is still unassigned here, which the compiler accepts because no break
      // can occur before the first id assignment.
      FrameLayout borderWrap = (FrameLayout) rootView;

      id = R.id.custom_placeholder;
      LinearLayout customPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (customPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      return new ItemBackgroundPickerBinding((FrameLayout) rootView, borderWrap, customPlaceholder,
          ivBg, ivFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
