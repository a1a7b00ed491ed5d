/*
 * Gives typed, non-null access to the child views of the activity_character_remix layout, whose
 * root is a LinearLayout. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up each required child by its R.id in a fixed sequence and builds the object only
 * once all of them are found. The constructor is private, so bind is the one way to get an
 * instance, and each public field is final and set once from bind's lookups. A missing child stops
 * bind with a NullPointerException that names the resource ID, so no partly filled binding is ever
 * returned.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityCharacterRemixBinding implements ViewBinding {
  /**
   * Holds the root given to bind. bind casts it to LinearLayout, so a root of another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundSection;

  @NonNull
  public final ImageView btnAddTimeline;

  /**
   * This and the other btn fields typed LinearLayout are containers, not Button widgets, so any
   * click listener set through them lands on the container view.
   */
  @NonNull
  public final LinearLayout btnClearMotivation;

  @NonNull
  public final LinearLayout btnClearTimeline;

  @NonNull
  public final LinearLayout btnPagesClear;

  @NonNull
  public final LinearLayout btnPagesRestore;

  @NonNull
  public final LinearLayout btnResetBackground;

  @NonNull
  public final LinearLayout btnResetMotivation;

  @NonNull
  public final LinearLayout btnResetTimeline;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivHLine1;

  @NonNull
  public final ImageView ivIndex1;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  /**
   * The one field typed LinearLayoutCompat. Changing the class of ll_background in the layout
   * means updating this field, the constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final LinearLayoutCompat llBackground;

  @NonNull
  public final LinearLayout llBackgroundCard;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llExpandedContent;

  @NonNull
  public final LinearLayout llInfoRows;

  @NonNull
  public final LinearLayout llNameCard;

  @NonNull
  public final LinearLayout llResetHeader;

  @NonNull
  public final LinearLayout llResetTimeline;

  @NonNull
  public final LinearLayout pagesIndicator;

  @NonNull
  public final RecyclerView rvMotivationCards;

  @NonNull
  public final RecyclerView rvMotivationLabels;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvPagesTitle;

  private ActivityCharacterRemixBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backgroundSection, @NonNull ImageView btnAddTimeline,
      @NonNull LinearLayout btnClearMotivation, @NonNull LinearLayout btnClearTimeline,
      @NonNull LinearLayout btnPagesClear, @NonNull LinearLayout btnPagesRestore,
      @NonNull LinearLayout btnResetBackground, @NonNull LinearLayout btnResetMotivation,
      @NonNull LinearLayout btnResetTimeline, @NonNull TextView btnSave, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivExpand, @NonNull ImageView ivHLine1, @NonNull ImageView ivIndex1,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull ImageView line3,
      @NonNull LinearLayoutCompat llBackground, @NonNull LinearLayout llBackgroundCard,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llExpandedContent,
      @NonNull LinearLayout llInfoRows, @NonNull LinearLayout llNameCard,
      @NonNull LinearLayout llResetHeader, @NonNull LinearLayout llResetTimeline,
      @NonNull LinearLayout pagesIndicator, @NonNull RecyclerView rvMotivationCards,
      @NonNull RecyclerView rvMotivationLabels, @NonNull RecyclerView rvPages,
      @NonNull RecyclerView rvTimeline, @NonNull TextView tvBackground, @NonNull TextView tvExpand,
      @NonNull TextView tvNameValue, @NonNull TextView tvPagesTitle) {
    this.rootView = rootView;
    this.backgroundSection = backgroundSection;
    this.btnAddTimeline = btnAddTimeline;
    this.btnClearMotivation = btnClearMotivation;
    this.btnClearTimeline = btnClearTimeline;
    this.btnPagesClear = btnPagesClear;
    this.btnPagesRestore = btnPagesRestore;
    this.btnResetBackground = btnResetBackground;
    this.btnResetMotivation = btnResetMotivation;
    this.btnResetTimeline = btnResetTimeline;
    this.btnSave = btnSave;
    this.ivAvatar = ivAvatar;
    this.ivExpand = ivExpand;
    this.ivHLine1 = ivHLine1;
    this.ivIndex1 = ivIndex1;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llBackground = llBackground;
    this.llBackgroundCard = llBackgroundCard;
    this.llExpand = llExpand;
    this.llExpandedContent = llExpandedContent;
    this.llInfoRows = llInfoRows;
    this.llNameCard = llNameCard;
    this.llResetHeader = llResetHeader;
    this.llResetTimeline = llResetTimeline;
    this.pagesIndicator = pagesIndicator;
    this.rvMotivationCards = rvMotivationCards;
    this.rvMotivationLabels = rvMotivationLabels;
    this.rvPages = rvPages;
    this.rvTimeline = rvTimeline;
    this.tvBackground = tvBackground;
    this.tvExpand = tvExpand;
    this.tvNameValue = tvNameValue;
    this.tvPagesTitle = tvPagesTitle;
  }

  /**
   * Returns the exact root passed to bind, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityCharacterRemixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityCharacterRemixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attaching. With true, LayoutInflater would return the
    // parent instead of the layout root, and bind would search the wrong view. parent is still
    // passed so that the root receives layout params generated from it.
    View root = inflater.inflate(R.layout.activity_character_remix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated view means a layout that lacks any required ID fails right
    // here, not on first field use.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. It must be a LinearLayout with every listed ID
   * somewhere below it. The lookups search the root's children, so an ID on rootView itself does
   * not count.
   */
  @NonNull
  public static ActivityCharacterRemixBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup break straight to the error path after it, skipping
    // the return. The String declared later reuses the label's name, which Java allows because
    // labels and variables are separate namespaces.
    missingId: {
      // id is rewritten before each lookup, so after a break it still holds the ID that was not
      // found. For example, if btn_save is absent, the nine lookups before it succeed and the
      // error names btn_save.
      id = R.id.background_section;
      // The generic result is cast to ConstraintLayout at this assignment. A view of another class
      // under this ID therefore throws ClassCastException instead of breaking out.
      ConstraintLayout backgroundSection = ViewBindings.findChildViewById(rootView, id);
      // When several IDs are missing, only the first in this sequence is reported. The sequence
      // follows the ID names alphabetically, not their order in the layout.
      if (backgroundSection == null) {
        break missingId;
      }

      id = R.id.btn_add_timeline;
      ImageView btnAddTimeline = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTimeline == null) {
        break missingId;
      }

      id = R.id.btn_clear_motivation;
      LinearLayout btnClearMotivation = ViewBindings.findChildViewById(rootView, id);
      if (btnClearMotivation == null) {
        break missingId;
      }

      id = R.id.btn_clear_timeline;
      LinearLayout btnClearTimeline = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTimeline == null) {
        break missingId;
      }

      id = R.id.btn_pages_clear;
      LinearLayout btnPagesClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPagesClear == null) {
        break missingId;
      }

      id = R.id.btn_pages_restore;
      LinearLayout btnPagesRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnPagesRestore == null) {
        break missingId;
      }

      id = R.id.btn_reset_background;
      LinearLayout btnResetBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnResetBackground == null) {
        break missingId;
      }

      id = R.id.btn_reset_motivation;
      LinearLayout btnResetMotivation = ViewBindings.findChildViewById(rootView, id);
      if (btnResetMotivation == null) {
        break missingId;
      }

      id = R.id.btn_reset_timeline;
      LinearLayout btnResetTimeline = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTimeline == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_h_line1;
      ImageView ivHLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHLine1 == null) {
        break missingId;
      }

      id = R.id.iv_index1;
      ImageView ivIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndex1 == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // Looked up as LinearLayoutCompat. A plain LinearLayout under this ID would fail the cast at
      // this assignment, because it is not a subclass of LinearLayoutCompat.
      id = R.id.ll_background;
      LinearLayoutCompat llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_background_card;
      LinearLayout llBackgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundCard == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_expanded_content;
      LinearLayout llExpandedContent = ViewBindings.findChildViewById(rootView, id);
      if (llExpandedContent == null) {
        break missingId;
      }

      id = R.id.ll_info_rows;
      LinearLayout llInfoRows = ViewBindings.findChildViewById(rootView, id);
      if (llInfoRows == null) {
        break missingId;
      }

      id = R.id.ll_name_card;
      LinearLayout llNameCard = ViewBindings.findChildViewById(rootView, id);
      if (llNameCard == null) {
        break missingId;
      }

      id = R.id.ll_reset_header;
      LinearLayout llResetHeader = ViewBindings.findChildViewById(rootView, id);
      if (llResetHeader == null) {
        break missingId;
      }

      id = R.id.ll_reset_timeline;
      LinearLayout llResetTimeline = ViewBindings.findChildViewById(rootView, id);
      if (llResetTimeline == null) {
        break missingId;
      }

      id = R.id.pages_indicator;
      LinearLayout pagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagesIndicator == null) {
        break missingId;
      }

      // The four RecyclerViews are only located here; this binding sets no adapter or layout
      // manager on them.
      id = R.id.rv_motivation_cards;
      RecyclerView rvMotivationCards = ViewBindings.findChildViewById(rootView, id);
      if (rvMotivationCards == null) {
        break missingId;
      }

      id = R.id.rv_motivation_labels;
      RecyclerView rvMotivationLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvMotivationLabels == null) {
        break missingId;
      }

      id = R.id.rv_pages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      id = R.id.rv_timeline;
      RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 34 child views were found.
      id = R.id.tv_pages_title;
      TextView tvPagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPagesTitle == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. So a wrongly typed root that is also
      // missing children reports the missing ID first.
      return new ActivityCharacterRemixBinding((LinearLayout) rootView, backgroundSection,
          btnAddTimeline, btnClearMotivation, btnClearTimeline, btnPagesClear, btnPagesRestore,
          btnResetBackground, btnResetMotivation, btnResetTimeline, btnSave, ivAvatar, ivExpand,
          ivHLine1, ivIndex1, line1, line2, line3, llBackground, llBackgroundCard, llExpand,
          llExpandedContent, llInfoRows, llNameCard, llResetHeader, llResetTimeline,
          pagesIndicator, rvMotivationCards, rvMotivationLabels, rvPages, rvTimeline, tvBackground,
          tvExpand, tvNameValue, tvPagesTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // name, such as one ending in id/btn_save, which can be matched against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here names the absent view at bind time, rather than leaving a null field to fail
    // at some later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
