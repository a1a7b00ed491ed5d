/*
 * Gives typed, final references to the views of the activity_pay_order layout, so callers read
 * fields instead of searching the tree by id. Control runs from inflate to bind to the private
 * constructor. inflate builds the tree from the layout resource, optionally adds it to a parent,
 * and passes the root to bind. bind resolves 16 child views by id and stops with a
 * NullPointerException naming the first one absent. Once built, the binding never changes, and
 * getRoot hands back the LinearLayout at the top of the tree.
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

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;

public final class ActivityPayOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final MaterialCardView cardAlipay;

  @NonNull
  public final MaterialCardView cardWechat;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivAlipayIcon;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final ImageView ivWechatIcon;

  @NonNull
  public final ProgressBar pbConfirm;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPayHint;

  @NonNull
  public final TextView tvStoneCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field is set once
   * and is never null while the binding lives.
   */
  private ActivityPayOrderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnConfirm,
      @NonNull MaterialCardView cardAlipay, @NonNull MaterialCardView cardWechat,
      @NonNull LinearLayout content, @NonNull ImageView ivAlipayCheck,
      @NonNull ImageView ivAlipayIcon, @NonNull ImageView ivWechatCheck,
      @NonNull ImageView ivWechatIcon, @NonNull ProgressBar pbConfirm, @NonNull TextView tvAlipay,
      @NonNull TextView tvAmount, @NonNull TextView tvConfirm, @NonNull TextView tvPayHint,
      @NonNull TextView tvStoneCount, @NonNull TextView tvTitle, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardAlipay = cardAlipay;
    this.cardWechat = cardWechat;
    this.content = content;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivAlipayIcon = ivAlipayIcon;
    this.ivWechatCheck = ivWechatCheck;
    this.ivWechatIcon = ivWechatIcon;
    this.pbConfirm = pbConfirm;
    this.tvAlipay = tvAlipay;
    this.tvAmount = tvAmount;
    this.tvConfirm = tvConfirm;
    this.tvPayHint = tvPayHint;
    this.tvStoneCount = tvStoneCount;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater build layout params suited to parent
    // without adding the view; attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_pay_order, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree that matches this layout, not only one from inflate; each result
   * lands in a typed local, so a view found under the right id but of another class throws
   * ClassCastException rather than yielding null.
   */
  @NonNull
  public static ActivityPayOrderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: if btnConfirm and tvAmount are both
      // absent, only btnConfirm is named.
      id = R.id.btnConfirm;
      FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardAlipay;
      MaterialCardView cardAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cardAlipay == null) {
        break missingId;
      }

      id = R.id.cardWechat;
      MaterialCardView cardWechat = ViewBindings.findChildViewById(rootView, id);
      if (cardWechat == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivAlipayCheck;
      ImageView ivAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayCheck == null) {
        break missingId;
      }

      id = R.id.ivAlipayIcon;
      ImageView ivAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayIcon == null) {
        break missingId;
      }

      id = R.id.ivWechatCheck;
      ImageView ivWechatCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatCheck == null) {
        break missingId;
      }

      id = R.id.ivWechatIcon;
      ImageView ivWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatIcon == null) {
        break missingId;
      }

      id = R.id.pbConfirm;
      ProgressBar pbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pbConfirm == null) {
        break missingId;
      }

      id = R.id.tvAlipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPayHint;
      TextView tvPayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHint == null) {
        break missingId;
      }

      id = R.id.tvStoneCount;
      TextView tvStoneCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneCount == null) {
        break missingId;
      }

      // The tvTitle field is looked up under tv_title, not under a camel-case id like its
      // neighbours.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new ActivityPayOrderBinding((LinearLayout) rootView, btnConfirm, cardAlipay,
          cardWechat, content, ivAlipayCheck, ivAlipayIcon, ivWechatCheck, ivWechatIcon, pbConfirm,
          tvAlipay, tvAmount, tvConfirm, tvPayHint, tvStoneCount, tvTitle, tvWechat);
    }
    // id still holds the value set before the failed lookup; getResourceName gives its
    // package:type/entry name, so the message names a resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
