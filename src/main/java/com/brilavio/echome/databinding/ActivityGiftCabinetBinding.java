/*
 * Gives typed access to the views of the activity_gift_cabinet layout, which has a LinearLayout
 * root: a title bar, a user card, an avatar image, name and description texts, sent, received and
 * total count texts, a section title, a view-records button and a RecyclerView gift grid. inflate
 * builds the tree and hands its root to bind, and bind can also be called on a tree already in
 * place. bind checks the eleven ids in a fixed order and either returns a binding holding all of
 * them or throws for the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivityGiftCabinetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnViewRecords;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llUserCard;

  @NonNull
  public final RecyclerView rvGiftGrid;

  @NonNull
  public final TitleBarView toolbar;

  @NonNull
  public final TextView tvReceivedCount;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSentCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind once every lookup has returned a view, so no argument is null.
   */
  private ActivityGiftCabinetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnViewRecords, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llUserCard, @NonNull RecyclerView rvGiftGrid,
      @NonNull TitleBarView toolbar, @NonNull TextView tvReceivedCount,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSentCount,
      @NonNull TextView tvTotalCount, @NonNull TextView tvUserDesc, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnViewRecords = btnViewRecords;
    this.ivUserAvatar = ivUserAvatar;
    this.llUserCard = llUserCard;
    this.rvGiftGrid = rvGiftGrid;
    this.toolbar = toolbar;
    this.tvReceivedCount = tvReceivedCount;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSentCount = tvSentCount;
    this.tvTotalCount = tvTotalCount;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCabinetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind needs; attaching
    // happens on the next lines instead and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_gift_cabinet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCabinetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure: with rvGiftGrid and toolbar both absent, the message
      // names rvGiftGrid and toolbar is never searched.
      id = R.id.btnViewRecords;
      TextView btnViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRecords == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llUserCard;
      LinearLayout llUserCard = ViewBindings.findChildViewById(rootView, id);
      if (llUserCard == null) {
        break missingId;
      }

      id = R.id.rvGiftGrid;
      RecyclerView rvGiftGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view with id toolbar must be a TitleBarView, or this assignment throws
      // ClassCastException.
      TitleBarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvReceivedCount;
      TextView tvReceivedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedCount == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvSentCount;
      TextView tvSentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSentCount == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvUserDesc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups, so a root that is not a LinearLayout
      // throws ClassCastException only when every child was found.
      return new ActivityGiftCabinetBinding((LinearLayout) rootView, btnViewRecords, ivUserAvatar,
          llUserCard, rvGiftGrid, toolbar, tvReceivedCount, tvSectionTitle, tvSentCount,
          tvTotalCount, tvUserDesc, tvUserName);
    }
    // For example, "com.brilavio.echome:id/tvUserName" when that is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
