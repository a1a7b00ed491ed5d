/*
 * Wraps the views of the item_message_role_right layout in typed fields for code that fills or
 * reads them. The inflate overloads create the view tree and pass its root to bind. bind searches
 * under that root for content, iv_avatar and ll_content in that order and passes them to the
 * private constructor. The first id not found stops binding with a NullPointerException carrying
 * that id's resource name.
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
 * Binding for {@code item_message_role_right.xml}: a LinearLayout root and the views content,
 * ivAvatar, llContent.
 */
public final class ItemMessageRoleRightBinding implements ViewBinding {
  /**
   * Always the root passed to bind, cast to LinearLayout; getRoot hands it out unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public static ItemMessageRoleRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation even when attachToParent is false, which lets the root's
   * layout parameters be built for that parent type.
   */
  @NonNull
  public static ItemMessageRoleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_message_role_right, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRoleRightBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // Order matters for the error: with both iv_avatar and ll_content missing, only iv_avatar is
      // named.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root passes every lookup and then fails
      // here with ClassCastException.
      return new ItemMessageRoleRightBinding((LinearLayout) rootView, content, ivAvatar, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only bind calls this, after every view has been checked for null.
   */
  private ItemMessageRoleRightBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
