/*
 * Holds typed references to the views of the memory detail layout: five colour buttons, a tag
 * button, two background images, a sticker layer, a title bar and four text views. Either inflate
 * overload builds the layout and hands its root to bind. bind resolves each required child by ID
 * and only then calls the private constructor, so a binding exists only when every field is
 * non-null. getRoot returns the top LinearLayout for the host to display, and callers then work
 * through the public final fields instead of searching the view tree.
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
import com.brilavio.echome.ui.widget.TitleBarView;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree passed to bind. Inflating or binding again yields a new instance rather than refreshing
 * this one.
 */
public final class ActivityMemoryDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which fulfils the ViewBinding contract with the
   * narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnColorBlue;

  @NonNull
  public final ImageView btnColorDefault;

  @NonNull
  public final ImageView btnColorGreen;

  @NonNull
  public final ImageView btnColorRed;

  @NonNull
  public final ImageView btnColorYellow;

  @NonNull
  public final FrameLayout btnTags;

  @NonNull
  public final LinearLayout colorRow;

  @NonNull
  public final ImageView ivNotebookBg;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final FrameLayout notebookContainer;

  @NonNull
  public final FrameLayout stickerLayer;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvColorTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance. bind passes arguments in exactly
   * this order, so adding a view means changing the field list, this parameter list and the
   * constructor call in bind together.
   */
  private ActivityMemoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnColorBlue, @NonNull ImageView btnColorDefault,
      @NonNull ImageView btnColorGreen, @NonNull ImageView btnColorRed,
      @NonNull ImageView btnColorYellow, @NonNull FrameLayout btnTags,
      @NonNull LinearLayout colorRow, @NonNull ImageView ivNotebookBg,
      @NonNull ImageView ivPageBg, @NonNull FrameLayout notebookContainer,
      @NonNull FrameLayout stickerLayer, @NonNull TitleBarView titleBar,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvColorTip, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnColorBlue = btnColorBlue;
    this.btnColorDefault = btnColorDefault;
    this.btnColorGreen = btnColorGreen;
    this.btnColorRed = btnColorRed;
    this.btnColorYellow = btnColorYellow;
    this.btnTags = btnTags;
    this.colorRow = colorRow;
    this.ivNotebookBg = ivNotebookBg;
    this.ivPageBg = ivPageBg;
    this.notebookContainer = notebookContainer;
    this.stickerLayer = stickerLayer;
    this.titleBar = titleBar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvColorTip = tvColorTip;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent, and the
   * caller must attach it, for instance as an activity's content view.
   */
  @NonNull
  public static ActivityMemoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent only
    // supplies layout params here. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_memory_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these IDs. findChildViewById searches below
   * rootView, not rootView itself. IDs are checked in the order listed, so when several views are
   * absent the exception names the first one in this sequence. For example, a layout lacking both
   * btn_tags and tv_title reports btn_tags.
   */
  @NonNull
  public static ActivityMemoryDetailBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.btn_color_blue;
      ImageView btnColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnColorBlue == null) {
        break missingId;
      }

      id = R.id.btn_color_default;
      ImageView btnColorDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnColorDefault == null) {
        break missingId;
      }

      id = R.id.btn_color_green;
      ImageView btnColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnColorGreen == null) {
        break missingId;
      }

      id = R.id.btn_color_red;
      ImageView btnColorRed = ViewBindings.findChildViewById(rootView, id);
      if (btnColorRed == null) {
        break missingId;
      }

      id = R.id.btn_color_yellow;
      ImageView btnColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (btnColorYellow == null) {
        break missingId;
      }

      id = R.id.btn_tags;
      FrameLayout btnTags = ViewBindings.findChildViewById(rootView, id);
      if (btnTags == null) {
        break missingId;
      }

      id = R.id.color_row;
      LinearLayout colorRow = ViewBindings.findChildViewById(rootView, id);
      if (colorRow == null) {
        break missingId;
      }

      id = R.id.iv_notebook_bg;
      ImageView ivNotebookBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNotebookBg == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      ImageView ivPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.notebook_container;
      FrameLayout notebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (notebookContainer == null) {
        break missingId;
      }

      id = R.id.sticker_layer;
      FrameLayout stickerLayer = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_color_tip;
      TextView tvColorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout. A root of any other type fails here
      // with ClassCastException even though every child was found.
      return new ActivityMemoryDetailBinding((LinearLayout) rootView, btnColorBlue,
          btnColorDefault, btnColorGreen, btnColorRed, btnColorYellow, btnTags, colorRow,
          ivNotebookBg, ivPageBg, notebookContainer, stickerLayer, titleBar, tvCenterTitle,
          tvColorTip, tvContent, tvTitle);
    }
    // Reached only through a break, since a full match returns above. getResourceName turns the
    // int ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
