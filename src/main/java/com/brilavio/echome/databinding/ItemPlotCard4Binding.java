/*
 * Binds the item_plot_card4 layout, whose nine required children have the same ids and types as
 * those of ItemPlotCard2Binding while the layout resource differs. The inflate overloads create
 * the FrameLayout root and pass it to bind. bind resolves each child in a fixed order and leaves
 * through one throw at the first absent id. Otherwise it hands all nine views to the private
 * constructor, so every public field is non-null.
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
 * Binding for {@code item_plot_card4.xml}: a FrameLayout root and the views cardRoot, image,
 * ivAvatar, ivMore, tagRow, title, tvName, tvTag1, tvTag2.
 */
public final class ItemPlotCard4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed LinearLayout, like tagRow, so bind throws ClassCastException at the assignment if
   * card_root resolves to another view type.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public static ItemPlotCard4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlotCard4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_plot_card4, parent, false);
    // attachToParent true requires a non-null parent, and addView places the root as that parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotCard4Binding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.card_root;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // tag_row is checked after the three image views. For example, if iv_more is present but
      // tag_row and tv_tag1 are both absent, the message names tag_row.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // All nine views have been found by this point. The FrameLayout cast is the last step that
      // can fail, with ClassCastException.
      return new ItemPlotCard4Binding((FrameLayout) rootView, cardRoot, image, ivAvatar, ivMore,
          tagRow, title, tvName, tvTag1, tvTag2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the getResourceName output for the id whose
    // lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemPlotCard4Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardRoot,
      @NonNull ImageView image, @NonNull ImageView ivAvatar, @NonNull ImageView ivMore,
      @NonNull LinearLayout tagRow, @NonNull TextView title, @NonNull TextView tvName,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.image = image;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.tagRow = tagRow;
    this.title = title;
    this.tvName = tvName;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same instance on every call; the views stored in the fields live in the
    // hierarchy under this root.
    return rootView;
  }
}
