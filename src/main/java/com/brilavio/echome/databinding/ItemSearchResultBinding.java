/*
 * Gives typed, non-null access to the item_search_result layout: its LinearLayout root, the avatar
 * ImageView, and the subtitle and title TextViews. inflate builds the view tree and passes its
 * root to bind. bind finds each child by id and either throws, naming the first one that is
 * absent, or returns an instance whose final fields hold all four views.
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

public final class ItemSearchResultBinding implements ViewBinding {
  /**
   * @return The root view for this item layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * The 'avatar' ImageView.
   */
  @NonNull
  public final ImageView avatar;

  /**
   * The 'subtitle' TextView.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * The 'title' TextView.
   */
  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind after all three child views were found.
   */
  private ItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Example: if avatar is found but subtitle is not, id still holds R.id.subtitle on leaving the
    // block, and title is never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSearchResultBinding((LinearLayout) rootView, avatar, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below by addView, so a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
