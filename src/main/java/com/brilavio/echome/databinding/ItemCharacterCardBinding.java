/*
 * Binds a character card list item, rooted at a MaterialCardView, to typed references for its chat
 * button, texts, image and two tag labels. inflate builds the tree from
 * R.layout.item_character_card and hands it to bind. bind looks up nine required children in a
 * fixed order and returns a holder with final fields. It throws a NullPointerException that names
 * the first absent id. The root is exposed twice: through getRoot and as the public cardRoot.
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

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;

public final class ItemCharacterCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageWrap;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final TextView title;

  /**
   * tvTag1 and tvTag2 are both required, so a layout offering a single tag view would fail bind at
   * tv_tag2.
   */
  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  private ItemCharacterCardBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout btnChat,
      @NonNull TextView btnText, @NonNull MaterialCardView cardRoot, @NonNull TextView desc,
      @NonNull ImageView image, @NonNull FrameLayout imageWrap, @NonNull LinearLayout tagRow,
      @NonNull TextView title, @NonNull TextView tvTag1, @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnText = btnText;
    this.cardRoot = cardRoot;
    this.desc = desc;
    this.image = image;
    this.imageWrap = imageWrap;
    this.tagRow = tagRow;
    this.title = title;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_character_card, parent, false);
    // attachToParent true requires a non-null parent for addView. With false, parent only supplies
    // layout params and the caller attaches the card itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_chat;
      FrameLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // The cast happens after btn_chat and btn_text are found, so a root that is not a
      // MaterialCardView fails with ClassCastException only when those two children exist. A
      // missing child before this point is reported first.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_wrap;
      FrameLayout imageWrap = ViewBindings.findChildViewById(rootView, id);
      if (imageWrap == null) {
        break missingId;
      }

      id = R.id.tag_row;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      return new ItemCharacterCardBinding((MaterialCardView) rootView, btnChat, btnText, cardRoot,
          desc, image, imageWrap, tagRow, title, tvTag1, tvTag2);
    }
    // Example: if image_wrap is absent, desc and image have already been found, id equals
    // R.id.image_wrap, and tag_row, title and both tags are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
