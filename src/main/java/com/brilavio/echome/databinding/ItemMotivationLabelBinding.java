/*
 * Wraps the item_motivation_label layout: a LinearLayout root, the image view ivCheck and the text
 * view tvText. The inflate overloads create the view tree, optionally add it to a parent, and then
 * call bind on the root. bind finds iv_check and then tv_text under that root and passes both to
 * the private constructor. A missing view stops binding with a NullPointerException carrying its
 * resource name.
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

/**
 * Binding for {@code item_motivation_label.xml}: a LinearLayout root and the views ivCheck,
 * tvText.
 */
public final class ItemMotivationLabelBinding implements ViewBinding {
  /**
   * Same object passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static ItemMotivationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * A given parent shapes the root's layout parameters during inflation, even if attachToParent is
   * false.
   */
  @NonNull
  public static ItemMotivationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_motivation_label, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotivationLabelBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // If iv_check is absent, tv_text is never searched and the message names iv_check.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once both views are found.
      return new ItemMotivationLabelBinding((LinearLayout) rootView, ivCheck, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only bind calls this, after both lookups have passed their null checks.
   */
  private ItemMotivationLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
