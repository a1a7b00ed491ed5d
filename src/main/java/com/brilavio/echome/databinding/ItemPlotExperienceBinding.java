/*
 * Binds the play card layout under a FrameLayout root, exposing the play text view, the card
 * container, a tag row with three tag labels, a description and a title. inflate creates the tree
 * without attaching it, adds it to the parent only on request, and delegates to bind. bind looks
 * up eight children one after another; the first missing id ends the search and is reported by
 * name in a NullPointerException. A caller gets either a fully populated binding or an exception,
 * never a partial one.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ItemPlotExperienceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTitle;

  private ItemPlotExperienceBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPlay,
      @NonNull LinearLayout cardRoot, @NonNull LinearLayout tagRow, @NonNull TextView tvDesc,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cardRoot = cardRoot;
    this.tagRow = tagRow;
    this.tvDesc = tvDesc;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlotExperienceBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so the code after this block always reports the exact view
    // whose lookup returned null.
    missingId: {
      // Lookups run in this order: btn_play, card_root, tag_row, tv_desc, tv_tag1, tv_tag2,
      // tv_tag3, tv_title. If both tv_desc and tv_title are missing, only tv_desc is reported,
      // because it is checked first.
      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.card_root;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.tag_row;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tv_tag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast requires the layout's top view
      // to be a FrameLayout.
      return new ItemPlotExperienceBinding((FrameLayout) rootView, btnPlay, cardRoot, tagRow,
          tvDesc, tvTag1, tvTag2, tvTag3, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name, so the exception names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPlotExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent so the root gets matching layout params even when it is
    // not attached; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_plot_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
