/*
 * Binds the bond panel under a FrameLayout root: a header row with avatar, name and title,
 * identity and status rows each with a label and value, a key attributes title above a
 * RecyclerView, a memory card with title and text, and a discover label. inflate builds the tree
 * detached, adds it to the parent only on request, then calls bind. bind looks up sixteen children
 * in alphabetical order of their ids and throws a NullPointerException naming the first one
 * absent. Each field refers to a view inside that tree and is fixed once construction finishes.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ItemRolePanelBondBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardMemory;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout rowHeader;

  @NonNull
  public final LinearLayout rowIdentity;

  @NonNull
  public final LinearLayout rowStatus;

  @NonNull
  public final RecyclerView rvKeyAttrs;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvIdentityLabel;

  @NonNull
  public final TextView tvIdentityValue;

  @NonNull
  public final TextView tvKeyAttrsTitle;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvMemoryTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvStatusValue;

  @NonNull
  public final TextView tvTitle;

  private ItemRolePanelBondBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardMemory, @NonNull ImageView ivAvatar,
      @NonNull FrameLayout rowHeader, @NonNull LinearLayout rowIdentity,
      @NonNull LinearLayout rowStatus, @NonNull RecyclerView rvKeyAttrs,
      @NonNull TextView tvDiscover, @NonNull TextView tvIdentityLabel,
      @NonNull TextView tvIdentityValue, @NonNull TextView tvKeyAttrsTitle,
      @NonNull TextView tvMemory, @NonNull TextView tvMemoryTitle, @NonNull TextView tvName,
      @NonNull TextView tvStatusLabel, @NonNull TextView tvStatusValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardMemory = cardMemory;
    this.ivAvatar = ivAvatar;
    this.rowHeader = rowHeader;
    this.rowIdentity = rowIdentity;
    this.rowStatus = rowStatus;
    this.rvKeyAttrs = rvKeyAttrs;
    this.tvDiscover = tvDiscover;
    this.tvIdentityLabel = tvIdentityLabel;
    this.tvIdentityValue = tvIdentityValue;
    this.tvKeyAttrsTitle = tvKeyAttrsTitle;
    this.tvMemory = tvMemory;
    this.tvMemoryTitle = tvMemoryTitle;
    this.tvName = tvName;
    this.tvStatusLabel = tvStatusLabel;
    this.tvStatusValue = tvStatusValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRolePanelBondBinding bind(@NonNull View rootView) {
    int id;
    // The block ends either in the return at the bottom or in a break; in the break case, id holds
    // the last id tried, which is the one that returned null.
    missingId: {
      id = R.id.card_memory;
      FrameLayout cardMemory = ViewBindings.findChildViewById(rootView, id);
      if (cardMemory == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // rowHeader is typed FrameLayout in this layout, and the result of findChildViewById is cast
      // to the declared type, so a row_header of another view class fails with ClassCastException
      // here, not with the missing-view error.
      id = R.id.row_header;
      FrameLayout rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.row_identity;
      LinearLayout rowIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rowIdentity == null) {
        break missingId;
      }

      id = R.id.row_status;
      LinearLayout rowStatus = ViewBindings.findChildViewById(rootView, id);
      if (rowStatus == null) {
        break missingId;
      }

      // The RecyclerView is only located here; its adapter and layout manager are not set anywhere
      // in this class, so callers must configure them before it can show items.
      id = R.id.rv_key_attrs;
      RecyclerView rvKeyAttrs = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyAttrs == null) {
        break missingId;
      }

      id = R.id.tv_discover;
      TextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tv_identity_label;
      TextView tvIdentityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityLabel == null) {
        break missingId;
      }

      id = R.id.tv_identity_value;
      TextView tvIdentityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityValue == null) {
        break missingId;
      }

      id = R.id.tv_key_attrs_title;
      TextView tvKeyAttrsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyAttrsTitle == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_memory_title;
      TextView tvMemoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      // tv_title is the last of the sixteen lookups, so it is reported only when every earlier
      // view was found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast expects a FrameLayout.
      return new ItemRolePanelBondBinding((FrameLayout) rootView, cardMemory, ivAvatar, rowHeader,
          rowIdentity, rowStatus, rvKeyAttrs, tvDiscover, tvIdentityLabel, tvIdentityValue,
          tvKeyAttrsTitle, tvMemory, tvMemoryTitle, tvName, tvStatusLabel, tvStatusValue,
          tvTitle);
    }
    // Example: if tv_memory is missing, lookups through tv_key_attrs_title have succeeded, id
    // equals R.id.tv_memory, and the message ends with tv_memory's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRolePanelBondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflated panel out of parent until the check below; passing true for
    // attachToParent with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_role_panel_bond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
