/*
 * Binds an attribute row under a LinearLayout root: a key label, a value, a ratio label, a star
 * image, and a progress bar inside a wrapping FrameLayout. inflate creates the tree detached, adds
 * it to the parent when asked, and hands it to bind. bind resolves six children in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. The returned binding holds
 * every view as non-null and final.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ItemRolePanelAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout barWrap;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvValue;

  private ItemRolePanelAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout barWrap, @NonNull ImageView ivStar, @NonNull ProgressBar pb,
      @NonNull TextView tvKey, @NonNull TextView tvRatio, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.barWrap = barWrap;
    this.ivStar = ivStar;
    this.pb = pb;
    this.tvKey = tvKey;
    this.tvRatio = tvRatio;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRolePanelAttributeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leads to the throw; id is reassigned before every lookup, so it
    // always identifies the failed one.
    missingId: {
      id = R.id.bar_wrap;
      FrameLayout barWrap = ViewBindings.findChildViewById(rootView, id);
      if (barWrap == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // pb is looked up after bar_wrap and iv_star; if bar_wrap is missing, the lookup stops there
      // and pb is never checked.
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Returned only after all six lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemRolePanelAttributeBinding((LinearLayout) rootView, barWrap, ivStar, pb, tvKey,
          tvRatio, tvValue);
    }
    // Example: if tv_ratio is absent, the first four views were found and id equals R.id.tv_ratio,
    // so the message names tv_ratio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRolePanelAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root params suited to the parent while
    // leaving attachment to the check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_role_panel_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
