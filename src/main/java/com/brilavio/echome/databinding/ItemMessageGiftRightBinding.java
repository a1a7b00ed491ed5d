/*
 * Binds the item_message_gift_right layout to its LinearLayout root and four child views, with the
 * same members and lookup order as the left-hand gift binding but a different layout resource. The
 * root is produced by inflate or supplied by the caller, and bind resolves avatar, gift icon,
 * status and title in that order. The result is an immutable set of references, or a
 * NullPointerException for the first absent id.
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
 * Binding for {@code item_message_gift_right.xml}: a LinearLayout root and the views ivAvatar,
 * ivGiftIcon, tvGiftStatus, tvGiftTitle.
 */
public final class ItemMessageGiftRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvGiftStatus;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public static ItemMessageGiftRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that will add the root to a container themselves, since nothing is attached
    // and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageGiftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_message_gift_right, parent, false);
    // When true, parent.addView places root after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageGiftRightBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // The local is typed from the call's generic result, so a differently typed view with this
      // id throws ClassCastException here instead of returning null.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_status;
      TextView tvGiftStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftStatus == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      return new ItemMessageGiftRightBinding((LinearLayout) rootView, ivAvatar, ivGiftIcon,
          tvGiftStatus, tvGiftTitle);
    }
    // Reached only through a break, so id always holds one of the four ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemMessageGiftRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivGiftIcon, @NonNull TextView tvGiftStatus,
      @NonNull TextView tvGiftTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftStatus = tvGiftStatus;
    this.tvGiftTitle = tvGiftTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
