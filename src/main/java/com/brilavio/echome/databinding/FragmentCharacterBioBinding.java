/*
 * Gives typed access to the views of the fragment_character_bio layout, whose root is a
 * NestedScrollView. A caller either calls inflate, which builds the tree and hands it to bind, or
 * passes an already inflated tree straight to bind. bind looks up each of the 28 required children
 * by id in a fixed order. It builds the instance through the private constructor only when every
 * one is found, and throws otherwise. The root and all view fields are final, so one instance
 * keeps pointing at the same view objects for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCharacterBioBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed only through getRoot; bind fills
   * it by casting the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every view field below is public and final and is set once by the constructor from a lookup
   * that bind has already null-checked, so code reading the binding needs no null checks of its
   * own.
   */
  @NonNull
  public final ConstraintLayout backgroundSection;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayoutCompat dialogueBlock;

  @NonNull
  public final ConstraintLayout dialogueSection;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivHLine1;

  @NonNull
  public final ImageView ivIndex1;

  @NonNull
  public final ImageView ivIndex2;

  @NonNull
  public final ImageView ivIndex3;

  @NonNull
  public final ImageView ivIndex4;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout otherBlock;

  @NonNull
  public final LinearLayout otherIndicator;

  @NonNull
  public final LinearLayout radarBlock;

  @NonNull
  public final LinearLayout radarIndicator;

  @NonNull
  public final ConstraintLayout radarSection;

  @NonNull
  public final RecyclerView rvDialogue;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final RecyclerView rvRadar;

  @NonNull
  public final RecyclerView rvStory;

  @NonNull
  public final ConstraintLayout storySection;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvDialogueTone;

  @NonNull
  public final TextView tvExpand;

  /**
   * Private, so instances come only from bind; the argument order must match the call in bind,
   * because many neighbouring parameters share a type (ivIndex1 to line4 are all ImageView) and a
   * swapped pair would still compile.
   */
  private FragmentCharacterBioBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout backgroundSection, @NonNull LinearLayout btnEdit,
      @NonNull LinearLayoutCompat dialogueBlock, @NonNull ConstraintLayout dialogueSection,
      @NonNull ImageView ivExpand, @NonNull ImageView ivHLine1, @NonNull ImageView ivIndex1,
      @NonNull ImageView ivIndex2, @NonNull ImageView ivIndex3, @NonNull ImageView ivIndex4,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull ImageView line3,
      @NonNull ImageView line4, @NonNull LinearLayout llExpand, @NonNull LinearLayout otherBlock,
      @NonNull LinearLayout otherIndicator, @NonNull LinearLayout radarBlock,
      @NonNull LinearLayout radarIndicator, @NonNull ConstraintLayout radarSection,
      @NonNull RecyclerView rvDialogue, @NonNull RecyclerView rvOther, @NonNull RecyclerView rvRadar,
      @NonNull RecyclerView rvStory, @NonNull ConstraintLayout storySection,
      @NonNull TextView tvBackground, @NonNull TextView tvDialogueTone, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.backgroundSection = backgroundSection;
    this.btnEdit = btnEdit;
    this.dialogueBlock = dialogueBlock;
    this.dialogueSection = dialogueSection;
    this.ivExpand = ivExpand;
    this.ivHLine1 = ivHLine1;
    this.ivIndex1 = ivIndex1;
    this.ivIndex2 = ivIndex2;
    this.ivIndex3 = ivIndex3;
    this.ivIndex4 = ivIndex4;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llExpand = llExpand;
    this.otherBlock = otherBlock;
    this.otherIndicator = otherIndicator;
    this.radarBlock = radarBlock;
    this.radarIndicator = radarIndicator;
    this.radarSection = radarSection;
    this.rvDialogue = rvDialogue;
    this.rvOther = rvOther;
    this.rvRadar = rvRadar;
    this.rvStory = rvStory;
    this.storySection = storySection;
    this.tvBackground = tvBackground;
    this.tvDialogueTone = tvDialogueTone;
    this.tvExpand = tvExpand;
  }

  /**
   * Returns the same NestedScrollView that bind received, typed as the layout's root class rather
   * than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so bind always gets
    // the new layout's root; a non-null parent still supplies the root's layout parameters during
    // inflation.
    View root = inflater.inflate(R.layout.fragment_character_bio, parent, false);
    // Attaching is done by hand after inflation; if attachToParent is true and parent is null,
    // addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every field filled or throws; it never returns a partly filled
   * binding.
   */
  @NonNull
  public static FragmentCharacterBioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The block ends in a return, so the error code after it runs only when a lookup breaks out,
    // and id then still holds the id that was being searched for.
    missingId: {
      // Lookups follow the field order, so when several views are missing only the first in this
      // order is reported: with btn_edit and tv_expand both absent, id is R.id.btn_edit at the
      // break and the message ends in id/btn_edit.
      id = R.id.background_section;
      // findChildViewById returns null rather than throwing when no view with this id is found;
      // each null check below relies on that to reach the break.
      ConstraintLayout backgroundSection = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSection == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.dialogue_block;
      LinearLayoutCompat dialogueBlock = ViewBindings.findChildViewById(rootView, id);
      if (dialogueBlock == null) {
        break missingId;
      }

      id = R.id.dialogue_section;
      ConstraintLayout dialogueSection = ViewBindings.findChildViewById(rootView, id);
      if (dialogueSection == null) {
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

      id = R.id.iv_index2;
      ImageView ivIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndex2 == null) {
        break missingId;
      }

      id = R.id.iv_index3;
      ImageView ivIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndex3 == null) {
        break missingId;
      }

      id = R.id.iv_index4;
      ImageView ivIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndex4 == null) {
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

      id = R.id.line4;
      ImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.other_block;
      LinearLayout otherBlock = ViewBindings.findChildViewById(rootView, id);
      if (otherBlock == null) {
        break missingId;
      }

      id = R.id.other_indicator;
      LinearLayout otherIndicator = ViewBindings.findChildViewById(rootView, id);
      if (otherIndicator == null) {
        break missingId;
      }

      id = R.id.radar_block;
      LinearLayout radarBlock = ViewBindings.findChildViewById(rootView, id);
      if (radarBlock == null) {
        break missingId;
      }

      id = R.id.radar_indicator;
      LinearLayout radarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (radarIndicator == null) {
        break missingId;
      }

      id = R.id.radar_section;
      ConstraintLayout radarSection = ViewBindings.findChildViewById(rootView, id);
      if (radarSection == null) {
        break missingId;
      }

      id = R.id.rv_dialogue;
      RecyclerView rvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogue == null) {
        break missingId;
      }

      id = R.id.rv_other;
      RecyclerView rvOther = ViewBindings.findChildViewById(rootView, id);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.rv_radar;
      RecyclerView rvRadar = ViewBindings.findChildViewById(rootView, id);
      if (rvRadar == null) {
        break missingId;
      }

      id = R.id.rv_story;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      id = R.id.story_section;
      ConstraintLayout storySection = ViewBindings.findChildViewById(rootView, id);
      if (storySection == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_dialogue_tone;
      TextView tvDialogueTone = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogueTone == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // The root is cast only after all 28 lookups succeed, so a root of another class fails with
      // ClassCastException instead of the missing-view message.
      return new FragmentCharacterBioBinding((NestedScrollView) rootView, backgroundSection,
          btnEdit, dialogueBlock, dialogueSection, ivExpand, ivHLine1, ivIndex1, ivIndex2, ivIndex3,
          ivIndex4, line1, line2, line3, line4, llExpand, otherBlock, otherIndicator, radarBlock,
          radarIndicator, radarSection, rvDialogue, rvOther, rvRadar, rvStory, storySection,
          tvBackground, tvDialogueTone, tvExpand);
    }
    // Reached only through a break. It turns the numeric id into its full resource name, such as
    // "com.brilavio.echome:id/tv_expand", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so a caller that wants
    // to handle a missing view must catch that type; its message is the fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
