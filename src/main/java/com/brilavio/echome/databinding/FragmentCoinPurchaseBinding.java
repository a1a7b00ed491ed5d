/*
 * Binds the fragment_coin_purchase layout, whose root is a ConstraintLayout, to twelve required
 * child views held in public final fields. inflate builds the tree unattached, attaches it to
 * parent if asked, and hands it to bind. bind looks up each id in field order and builds the
 * instance only when all twelve are found; otherwise it throws NullPointerException with the first
 * missing id's resource name. The ids here are written in camel case, the same as the field names.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;

public final class FragmentCoinPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout balanceBlock;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final MaterialCardView cardSegment;

  @NonNull
  public final ImageView ivBalanceStone;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RecyclerView rvSkus;

  @NonNull
  public final RadioGroup segmentStore;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMemberPlaceholder;

  @NonNull
  public final TextView tvToTransactions;

  /**
   * Private, so only bind creates instances; several adjacent parameters share a type
   * (balanceBlock and bottomBar, rb1 and rb2, tvBalance to tvToTransactions), so a swapped
   * argument in bind would compile and bind the wrong view.
   */
  private FragmentCoinPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout balanceBlock, @NonNull LinearLayout bottomBar,
      @NonNull TextView btnPay, @NonNull MaterialCardView cardSegment,
      @NonNull ImageView ivBalanceStone, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RecyclerView rvSkus, @NonNull RadioGroup segmentStore, @NonNull TextView tvBalance,
      @NonNull TextView tvMemberPlaceholder, @NonNull TextView tvToTransactions) {
    this.rootView = rootView;
    this.balanceBlock = balanceBlock;
    this.bottomBar = bottomBar;
    this.btnPay = btnPay;
    this.cardSegment = cardSegment;
    this.ivBalanceStone = ivBalanceStone;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rvSkus = rvSkus;
    this.segmentStore = segmentStore;
    this.tvBalance = tvBalance;
    this.tvMemberPlaceholder = tvMemberPlaceholder;
    this.tvToTransactions = tvToTransactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so bind gets the new layout's root; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_coin_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Because ids match the field names, the message reads like the field: if rb1 and rb2 are
      // both missing, the break happens at rb1 and the message ends in id/rb1.
      id = R.id.balanceBlock;
      LinearLayout balanceBlock = ViewBindings.findChildViewById(rootView, id);
      if (balanceBlock == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnPay;
      // The local's declared type drives the cast of the generic lookup result, so a view with
      // this id that is not a TextView fails with ClassCastException here, not with the
      // missing-view message.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cardSegment;
      MaterialCardView cardSegment = ViewBindings.findChildViewById(rootView, id);
      if (cardSegment == null) {
        break missingId;
      }

      id = R.id.ivBalanceStone;
      ImageView ivBalanceStone = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceStone == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rvSkus;
      RecyclerView rvSkus = ViewBindings.findChildViewById(rootView, id);
      if (rvSkus == null) {
        break missingId;
      }

      id = R.id.segmentStore;
      RadioGroup segmentStore = ViewBindings.findChildViewById(rootView, id);
      if (segmentStore == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvMemberPlaceholder;
      TextView tvMemberPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvToTransactions;
      TextView tvToTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvToTransactions == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new FragmentCoinPurchaseBinding((ConstraintLayout) rootView, balanceBlock, bottomBar,
          btnPay, cardSegment, ivBalanceStone, rb1, rb2, rvSkus, segmentStore, tvBalance,
          tvMemberPlaceholder, tvToTransactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view even though nothing was dereferenced, so
    // callers must catch that type to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
