/*
 * Binds a row layout whose root is a SwipeRevealLayout to typed, final fields for an image view, a
 * LinearLayout and five text views, plus the root itself. bind resolves seven ids under the root
 * and casts the root for the swipe field, throwing a NullPointerException that names the first id
 * not found. swipe and the private rootView end up as the same object, so getRoot and swipe are
 * interchangeable.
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
import com.brilavio.echome.ui.widget.SwipeRevealLayout;

/**
 * Binding for {@code item_chat_session.xml}: a SwipeRevealLayout root and the views avatar,
 * btnDelete, card, lastMsg, swipe, time, unreadBadge, username.
 */
public final class ItemChatSessionBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView lastMsg;

  /**
   * Always the same object as rootView, since both come from casting the root passed to bind.
   */
  @NonNull
  public final SwipeRevealLayout swipe;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unreadBadge;

  @NonNull
  public final TextView username;

  @NonNull
  public static ItemChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent through addView, so parent must be
   * non-null. With false, a non-null parent only supplies layout params.
   */
  @NonNull
  public static ItemChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_chat_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSessionBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.last_msg;
      TextView lastMsg = ViewBindings.findChildViewById(rootView, id);
      if (lastMsg == null) {
        break missingId;
      }

      // The root is not searched for; it is cast.
      SwipeRevealLayout swipe = (SwipeRevealLayout) rootView;

      // The cast just above comes before the time, unread_badge and username lookups, so a root
      // that is not a SwipeRevealLayout throws ClassCastException there even if those ids are also
      // missing.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unread_badge;
      TextView unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, and both casts act on the same object, so
      // they cannot disagree.
      return new ItemChatSessionBinding((SwipeRevealLayout) rootView, avatar, btnDelete, card,
          lastMsg, swipe, time, unreadBadge, username);
    }
    // With avatar, btn_delete, card and last_msg found but time missing, id is R.id.time when the
    // block breaks, and the message names time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemChatSessionBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView btnDelete, @NonNull LinearLayout card, @NonNull TextView lastMsg,
      @NonNull SwipeRevealLayout swipe, @NonNull TextView time, @NonNull TextView unreadBadge,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnDelete = btnDelete;
    this.card = card;
    this.lastMsg = lastMsg;
    this.swipe = swipe;
    this.time = time;
    this.unreadBadge = unreadBadge;
    this.username = username;
  }

  /**
   * Returns the SwipeRevealLayout type, so callers get its own methods without casting.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }
}
