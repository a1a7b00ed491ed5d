/*
 * Holds typed references to the views of the chapter preview card so callers can reach them
 * without repeated id lookups. inflate builds the layout detached, optionally adds it to the
 * parent, then hands the tree to bind. bind resolves five required children in a fixed order,
 * stops at the first one it cannot find, and throws with that view's resource name. Each field is
 * set once in the private constructor and never reassigned.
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

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;

public final class ItemPlotDetailChapterPreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout rowHeader;

  @NonNull
  public final TextView tvChapterContent;

  @NonNull
  public final TextView tvChapterIndex;

  @NonNull
  public final TextView tvChapterTitle;

  private ItemPlotDetailChapterPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivToggle, @NonNull LinearLayout rowHeader,
      @NonNull TextView tvChapterContent, @NonNull TextView tvChapterIndex,
      @NonNull TextView tvChapterTitle) {
    this.rootView = rootView;
    this.ivToggle = ivToggle;
    this.rowHeader = rowHeader;
    this.tvChapterContent = tvChapterContent;
    this.tvChapterIndex = tvChapterIndex;
    this.tvChapterTitle = tvChapterTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlotDetailChapterPreviewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when the block is left early it still holds the id of
    // the view that was not found.
    int id;
    // Leaving this labeled block with break skips the constructor and falls through to the throw
    // below; finding all five views returns from inside it instead.
    missingId: {
      id = R.id.iv_toggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.row_header;
      LinearLayout rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.tv_chapter_content;
      TextView tvChapterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterContent == null) {
        break missingId;
      }

      id = R.id.tv_chapter_index;
      TextView tvChapterIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterIndex == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a MaterialCardView; any other root type throws
      // ClassCastException here rather than a NullPointerException.
      return new ItemPlotDetailChapterPreviewBinding((MaterialCardView) rootView, ivToggle,
          rowHeader, tvChapterContent, tvChapterIndex, tvChapterTitle);
    }
    // Example: if row_header is absent, id still equals R.id.row_header, so the message ends with
    // that id's full resource name in the package:id/row_header form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPlotDetailChapterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's type
    // while leaving the tree detached; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_plot_detail_chapter_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
