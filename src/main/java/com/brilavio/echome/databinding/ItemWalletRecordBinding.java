/*
 * Gives typed access to the item_wallet_record layout: a LinearLayout root with four required
 * TextViews, tvAmount, tvDate, tvTime and tvTitle. inflate builds the view tree and passes its
 * root to bind. bind finds each TextView by id in that order and either throws, naming the first
 * absent one, or returns an instance holding all of them.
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

public final class ItemWalletRecordBinding implements ViewBinding {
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
   * The 'tvAmount' TextView.
   */
  @NonNull
  public final TextView tvAmount;

  /**
   * The 'tvDate' TextView.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * The 'tvTime' TextView.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * The 'tvTitle' TextView.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private. All four children share the TextView type, so the argument order in bind is the only
   * thing that keeps each field on its matching view.
   */
  private ItemWalletRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemWalletRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Example: if tvAmount and tvDate are found but tvTime is not, id equals R.id.tvTime at the
    // break, and tvTitle is skipped.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWalletRecordBinding((LinearLayout) rootView, tvAmount, tvDate, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The root joins it through addView below, so
    // passing null with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
