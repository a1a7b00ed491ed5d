/*
 * Gives typed access to the chat button, button text, card container, description, image and title
 * of the item_character_profile_card layout. Both inflate overloads build the tree and pass its
 * root to bind. bind resolves six ids in order below the root and constructs a binding only when
 * all succeed, so every final field is non-null. The outer FrameLayout returned by getRoot is
 * distinct from cardRoot, a LinearLayout found among its descendants.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_character_profile_card.xml}: a FrameLayout root and the views btnChat,
 * btnText, cardRoot, desc, image, title.
 */
public final class ItemCharacterProfileCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public static ItemCharacterProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes without LayoutParams, so the caller places
    // the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_character_profile_card, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterProfileCardBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_chat;
      // btn_chat is assigned as a LinearLayout rather than a TextView, so the layout must declare
      // it with that class or this throws ClassCastException.
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.card_root;
      // card_root is searched among descendants only and is never the root itself; the FrameLayout
      // root and this LinearLayout are different views.
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      // image must be an ImageView for this assignment to succeed.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemCharacterProfileCardBinding((FrameLayout) rootView, btnChat, btnText,
          cardRoot, desc, image, title);
    }
    // Only the first missing id is reported. For example, if desc and title are both absent, the
    // message names desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemCharacterProfileCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnChat, @NonNull TextView btnText, @NonNull LinearLayout cardRoot,
      @NonNull TextView desc, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnText = btnText;
    this.cardRoot = cardRoot;
    this.desc = desc;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
