/*
 * Binds the transfer layout, a LinearLayout root with amount buttons, two EditText fields, an
 * avatar, balance and counter texts and a title, to final fields. inflate builds the tree and
 * passes its root to bind. bind finds the twelve children one at a time in declaration order and
 * stops at the first one missing. No listeners or text are set on any view here.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names come from the ids by dropping underscores and capitalizing each following part, so
   * btn_amount_1314 becomes btnAmount1314. The numbers are kept exactly as they appear in the id.
   */
  @NonNull
  public final TextView btnAmount131;

  @NonNull
  public final TextView btnAmount1314;

  @NonNull
  public final TextView btnAmount52;

  @NonNull
  public final TextView btnAmount520;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnRecords;

  /**
   * etAmount and etRemark are EditText, unlike the TextView buttons and labels. They are the only
   * editable views in this binding.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and filled only by bind, once every lookup has returned a view.
   */
  private ActivityTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAmount131,
      @NonNull TextView btnAmount1314, @NonNull TextView btnAmount52,
      @NonNull TextView btnAmount520, @NonNull TextView btnConfirm, @NonNull TextView btnRecords,
      @NonNull EditText etAmount, @NonNull EditText etRemark, @NonNull ImageView ivAvatar,
      @NonNull TextView tvBalance, @NonNull TextView tvRemarkCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAmount131 = btnAmount131;
    this.btnAmount1314 = btnAmount1314;
    this.btnAmount52 = btnAmount52;
    this.btnAmount520 = btnAmount520;
    this.btnConfirm = btnConfirm;
    this.btnRecords = btnRecords;
    this.etAmount = etAmount;
    this.etRemark = etRemark;
    this.ivAvatar = ivAvatar;
    this.tvBalance = tvBalance;
    this.tvRemarkCount = tvRemarkCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater apply that container's layout params.
    // The root is then added by hand only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being searched. When a lookup yields null, the break skips
    // the return and leaves that id for the error message. For example, a missing et_remark stops
    // the search before iv_avatar is tried.
    missingId: {
      id = R.id.btn_amount_131;
      TextView btnAmount131 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmount131 == null) {
        break missingId;
      }

      id = R.id.btn_amount_1314;
      TextView btnAmount1314 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmount1314 == null) {
        break missingId;
      }

      id = R.id.btn_amount_52;
      TextView btnAmount52 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmount52 == null) {
        break missingId;
      }

      id = R.id.btn_amount_520;
      TextView btnAmount520 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmount520 == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_records;
      TextView btnRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnRecords == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The cast requires a LinearLayout root,
      // otherwise it throws ClassCastException.
      return new ActivityTransferBinding((LinearLayout) rootView, btnAmount131, btnAmount1314,
          btnAmount52, btnAmount520, btnConfirm, btnRecords, etAmount, etRemark, ivAvatar,
          tvBalance, tvRemarkCount, tvTitle);
    }
    // Turns the failing id into its resource name, so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
