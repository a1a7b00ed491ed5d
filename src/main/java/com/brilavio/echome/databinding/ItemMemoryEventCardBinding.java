/*
 * Binds the item_memory_event_card layout, whose root is a FrameLayout, to two ImageViews and two
 * TextViews held in final fields. Callers inflate through one of the overloads or pass an existing
 * view to bind. bind resolves the ids in a set order and throws, naming the first one not found.
 * The root is kept private and reached through getRoot.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_memory_event_card.xml}: a FrameLayout root and the views ivCoverSticker,
 * ivPanelBg, tvDetail, tvTitle.
 */
public final class ItemMemoryEventCardBinding implements ViewBinding {
  /**
   * Typed FrameLayout rather than View because bind casts the received root to that class before
   * storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCoverSticker;

  @NonNull
  public final ImageView ivPanelBg;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemMemoryEventCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_memory_event_card, parent, false);
    // parent must be non-null whenever this branch runs, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryEventCardBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // The cover sticker is looked up first, so it is the id reported when every view is missing.
      id = R.id.iv_cover_sticker;
      ImageView ivCoverSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverSticker == null) {
        break missingId;
      }

      id = R.id.iv_panel_bg;
      ImageView ivPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelBg == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all four lookups, so a root of another class
      // surfaces as ClassCastException only when every child view exists.
      return new ItemMemoryEventCardBinding((FrameLayout) rootView, ivCoverSticker, ivPanelBg,
          tvDetail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemMemoryEventCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCoverSticker, @NonNull ImageView ivPanelBg, @NonNull TextView tvDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCoverSticker = ivCoverSticker;
    this.ivPanelBg = ivPanelBg;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
