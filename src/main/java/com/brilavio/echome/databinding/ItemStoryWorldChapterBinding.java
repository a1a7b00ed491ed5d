/*
 * Gives typed access to the item_story_world_chapter layout: a MaterialCardView root with eleven
 * required descendants. These are four EditTexts (et_goal, et_key, et_target_turns, et_title), two
 * LinearLayouts (ll_content, row_header), two ImageViews and three TextViews. inflate builds the
 * tree from the layout resource and passes its root to bind. bind resolves all eleven ids in a
 * fixed order, stopping at the first miss and throwing with that view's resource name. Only after
 * every id resolves does it wrap the card and its children in an immutable instance.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;

public final class ItemStoryWorldChapterBinding implements ViewBinding {
  /**
   * @return The root view for this item layout.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Private, and returned by getRoot as a MaterialCardView, so callers get the card type without
   * casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The 'btn_confirm_delete' TextView.
   */
  @NonNull
  public final TextView btnConfirmDelete;

  /**
   * The 'btn_delete' ImageView.
   */
  @NonNull
  public final ImageView btnDelete;

  /**
   * The 'et_goal' EditText.
   */
  @NonNull
  public final EditText etGoal;

  /**
   * The 'et_key' EditText.
   */
  @NonNull
  public final EditText etKey;

  /**
   * The 'et_target_turns' EditText.
   */
  @NonNull
  public final EditText etTargetTurns;

  /**
   * The 'et_title' EditText.
   */
  @NonNull
  public final EditText etTitle;

  /**
   * The 'iv_toggle' ImageView.
   */
  @NonNull
  public final ImageView ivToggle;

  /**
   * The 'll_content' LinearLayout.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * The 'row_header' LinearLayout.
   */
  @NonNull
  public final LinearLayout rowHeader;

  /**
   * The 'tv_chapter_title' TextView.
   */
  @NonNull
  public final TextView tvChapterTitle;

  /**
   * The 'tv_preview' TextView.
   */
  @NonNull
  public final TextView tvPreview;

  /**
   * Private. The parameter order matches the lookup order in bind, and several parameters share a
   * type, such as the four EditTexts, so reordering the arguments would still compile but would
   * swap fields.
   */
  private ItemStoryWorldChapterBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnConfirmDelete, @NonNull ImageView btnDelete, @NonNull EditText etGoal,
      @NonNull EditText etKey, @NonNull EditText etTargetTurns, @NonNull EditText etTitle,
      @NonNull ImageView ivToggle, @NonNull LinearLayout llContent, @NonNull LinearLayout rowHeader,
      @NonNull TextView tvChapterTitle, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.btnConfirmDelete = btnConfirmDelete;
    this.btnDelete = btnDelete;
    this.etGoal = etGoal;
    this.etKey = etKey;
    this.etTargetTurns = etTargetTurns;
    this.etTitle = etTitle;
    this.ivToggle = ivToggle;
    this.llContent = llContent;
    this.rowHeader = rowHeader;
    this.tvChapterTitle = tvChapterTitle;
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static ItemStoryWorldChapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run alphabetically by id, from btn_confirm_delete to tv_preview. If the first six
    // succeed but iv_toggle is absent, id is R.id.iv_toggle when the break runs, and ll_content,
    // row_header, tv_chapter_title and tv_preview are never searched.
    missingId: {
      id = R.id.btn_confirm_delete;
      TextView btnConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_goal;
      EditText etGoal = ViewBindings.findChildViewById(rootView, id);
      if (etGoal == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.et_target_turns;
      EditText etTargetTurns = ViewBindings.findChildViewById(rootView, id);
      if (etTargetTurns == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_toggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      // ll_content and row_header are looked up in the whole tree under the card, not only among
      // its direct children, so nesting them deeper does not break bind.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.row_header;
      LinearLayout rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The card cast runs only after all eleven views are found. A root of any other type throws
      // ClassCastException here instead of NullPointerException.
      return new ItemStoryWorldChapterBinding((MaterialCardView) rootView, btnConfirmDelete,
          btnDelete, etGoal, etKey, etTargetTurns, etTitle, ivToggle, llContent, rowHeader,
          tvChapterTitle, tvPreview);
    }
    // The resource name, in the form package:id/iv_toggle for the example above, lets the message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemStoryWorldChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the card's root attributes. Attaching is done below by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_story_world_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
