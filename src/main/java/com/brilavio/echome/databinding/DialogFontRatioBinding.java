/*
 * Binds the dialog_font_ratio layout: four rows and four check images whose field names carry the
 * suffixes 120, 150, 180 and 200. The one-argument inflate delegates to the three-argument one,
 * which inflates and calls bind. bind resolves all eight views before building an instance, so
 * every field is non-null. Nothing here links a row to its check image or sets which check is
 * visible; callers do that through the public final fields.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class DialogFontRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Check images and rows match only by their number suffix; the binding keeps no pairing between
   * them.
   */
  @NonNull
  public final ImageView ivCheck120;

  @NonNull
  public final ImageView ivCheck150;

  @NonNull
  public final ImageView ivCheck180;

  @NonNull
  public final ImageView ivCheck200;

  @NonNull
  public final LinearLayout rowRatio120;

  @NonNull
  public final LinearLayout rowRatio150;

  @NonNull
  public final LinearLayout rowRatio180;

  @NonNull
  public final LinearLayout rowRatio200;

  private DialogFontRatioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck120,
      @NonNull ImageView ivCheck150, @NonNull ImageView ivCheck180, @NonNull ImageView ivCheck200,
      @NonNull LinearLayout rowRatio120, @NonNull LinearLayout rowRatio150,
      @NonNull LinearLayout rowRatio180, @NonNull LinearLayout rowRatio200) {
    this.rootView = rootView;
    this.ivCheck120 = ivCheck120;
    this.ivCheck150 = ivCheck150;
    this.ivCheck180 = ivCheck180;
    this.ivCheck200 = ivCheck200;
    this.rowRatio120 = rowRatio120;
    this.rowRatio150 = rowRatio150;
    this.rowRatio180 = rowRatio180;
    this.rowRatio200 = rowRatio200;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attachment. The inflater
   * then ignores the root's layout_ attributes until the view is added somewhere.
   */
  @NonNull
  public static DialogFontRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_font_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontRatioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // All four check images are looked up before any row. If iv_check_150 and row_ratio_120 are
      // both missing, the error names iv_check_150.
      id = R.id.iv_check_120;
      ImageView ivCheck120 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck120 == null) {
        break missingId;
      }

      id = R.id.iv_check_150;
      ImageView ivCheck150 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck150 == null) {
        break missingId;
      }

      id = R.id.iv_check_180;
      ImageView ivCheck180 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck180 == null) {
        break missingId;
      }

      id = R.id.iv_check_200;
      ImageView ivCheck200 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck200 == null) {
        break missingId;
      }

      id = R.id.row_ratio_120;
      LinearLayout rowRatio120 = ViewBindings.findChildViewById(rootView, id);
      if (rowRatio120 == null) {
        break missingId;
      }

      id = R.id.row_ratio_150;
      LinearLayout rowRatio150 = ViewBindings.findChildViewById(rootView, id);
      if (rowRatio150 == null) {
        break missingId;
      }

      id = R.id.row_ratio_180;
      LinearLayout rowRatio180 = ViewBindings.findChildViewById(rootView, id);
      if (rowRatio180 == null) {
        break missingId;
      }

      id = R.id.row_ratio_200;
      LinearLayout rowRatio200 = ViewBindings.findChildViewById(rootView, id);
      if (rowRatio200 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException after all eight
      // lookups have succeeded.
      return new DialogFontRatioBinding((LinearLayout) rootView, ivCheck120, ivCheck150, ivCheck180,
          ivCheck200, rowRatio120, rowRatio150, rowRatio180, rowRatio200);
    }
    // id holds the last id tried, for example R.id.row_ratio_200 when only that row is absent,
    // giving a name of the form package:id/row_ratio_200.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
