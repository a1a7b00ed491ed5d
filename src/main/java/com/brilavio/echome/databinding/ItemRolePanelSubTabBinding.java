/*
 * Binds the item_role_panel_sub_tab layout, whose FrameLayout root holds one title text view, to a
 * typed object. inflate produces the tree and passes it to bind. bind fetches tv_title under the
 * root and throws otherwise, so tvTitle is never null.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_role_panel_sub_tab.xml}: a FrameLayout root and the view tvTitle.
 */
public final class ItemRolePanelSubTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemRolePanelSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller decides where the detached root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRolePanelSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_role_panel_sub_tab, parent, false);
    // Attaching needs a non-null parent, and the root joins it as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRolePanelSubTabBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // With a single lookup, the exception below can only ever name tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // getRoot returns the FrameLayout type, so this cast fails for any other root type.
      return new ItemRolePanelSubTabBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemRolePanelSubTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
