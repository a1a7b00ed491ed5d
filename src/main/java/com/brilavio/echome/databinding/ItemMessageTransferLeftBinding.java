/*
 * Wraps the item_message_transfer_left layout: a LinearLayout root, two image views, the inner
 * transferRoot layout, and the text views tvAmount and tvStatus. Both inflate overloads inflate
 * the layout and call bind on the root. bind looks up five ids in a fixed order and builds the
 * binding through the private constructor only when all five are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
 * Binding for {@code item_message_transfer_left.xml}: a LinearLayout root and the views ivAvatar,
 * ivTransferIcon, transferRoot, tvAmount, tvStatus.
 */
public final class ItemMessageTransferLeftBinding implements ViewBinding {
  /**
   * The outer root cast to LinearLayout in bind, and a different view from transferRoot, which is
   * found by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivTransferIcon;

  /**
   * A LinearLayout found by the transfer_root id under the bound root; it is not the object
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout transferRoot;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public static ItemMessageTransferLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTransferLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_message_transfer_left, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTransferLeftBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // Ids are checked in the order iv_avatar, iv_transfer_icon, transfer_root, tv_amount,
      // tv_status; if only tv_amount and tv_status are missing, the message names tv_amount.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_transfer_icon;
      ImageView ivTransferIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferIcon == null) {
        break missingId;
      }

      id = R.id.transfer_root;
      // The result is assigned to a LinearLayout, so a view with this id of another type throws
      // ClassCastException here instead of a NullPointerException.
      LinearLayout transferRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferRoot == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The outer root cast runs only after all five lookups succeed.
      return new ItemMessageTransferLeftBinding((LinearLayout) rootView, ivAvatar, ivTransferIcon,
          transferRoot, tvAmount, tvStatus);
    }
    // Converts the failing id into its full name, such as com.brilavio.echome:id/tv_status, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to create an instance, and none of the fields can be null.
   */
  private ItemMessageTransferLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivTransferIcon,
      @NonNull LinearLayout transferRoot, @NonNull TextView tvAmount, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivTransferIcon = ivTransferIcon;
    this.transferRoot = transferRoot;
    this.tvAmount = tvAmount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
