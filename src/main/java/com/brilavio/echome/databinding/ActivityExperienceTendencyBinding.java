/*
 * Gives typed access to the views of the activity_experience_tendency layout: a done button and
 * its text, a container, two SegmentSeekBarView sliders each with a label row and left, middle and
 * right label texts, two current tag texts, a snowfall view, a title and a title bar. Callers
 * either go through inflate, which builds the tree and hands its root to bind, or call bind on a
 * tree they already hold. bind searches for eighteen views in a fixed order and returns a binding
 * only when all of them are found; otherwise it throws, naming the first absent id.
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
import com.brilavio.echome.ui.widget.SegmentSeekBarView;
import com.brilavio.echome.ui.widget.SnowfallView;
import com.brilavio.echome.ui.widget.TitleBarView;

/**
 * The constructor is private, so instances come only from bind; every field is final and points
 * into the single tree passed to bind, so a re-inflated layout needs a new binding.
 */
public final class ActivityExperienceTendencyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnDone;

  @NonNull
  public final TextView btnDoneText;

  @NonNull
  public final LinearLayout containerExperience;

  @NonNull
  public final TextView currentTag1;

  @NonNull
  public final TextView currentTag2;

  @NonNull
  public final TextView label1Left;

  @NonNull
  public final TextView label1Mid;

  @NonNull
  public final TextView label1Right;

  @NonNull
  public final TextView label2Left;

  @NonNull
  public final TextView label2Mid;

  @NonNull
  public final TextView label2Right;

  /**
   * Holds the same object as rootView: bind takes the root itself for this field instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout rootExperience;

  @NonNull
  public final SegmentSeekBarView slider1;

  @NonNull
  public final LinearLayout slider1Labels;

  @NonNull
  public final SegmentSeekBarView slider2;

  @NonNull
  public final LinearLayout slider2Labels;

  @NonNull
  public final SnowfallView snowfall;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Only reached from bind after every lookup returned a view, so each argument is non-null; it
   * stores references and checks nothing itself.
   */
  private ActivityExperienceTendencyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnDone, @NonNull TextView btnDoneText,
      @NonNull LinearLayout containerExperience, @NonNull TextView currentTag1,
      @NonNull TextView currentTag2, @NonNull TextView label1Left, @NonNull TextView label1Mid,
      @NonNull TextView label1Right, @NonNull TextView label2Left, @NonNull TextView label2Mid,
      @NonNull TextView label2Right, @NonNull FrameLayout rootExperience,
      @NonNull SegmentSeekBarView slider1, @NonNull LinearLayout slider1Labels,
      @NonNull SegmentSeekBarView slider2, @NonNull LinearLayout slider2Labels,
      @NonNull SnowfallView snowfall, @NonNull TextView title, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnDoneText = btnDoneText;
    this.containerExperience = containerExperience;
    this.currentTag1 = currentTag1;
    this.currentTag2 = currentTag2;
    this.label1Left = label1Left;
    this.label1Mid = label1Mid;
    this.label1Right = label1Right;
    this.label2Left = label2Left;
    this.label2Mid = label2Mid;
    this.label2Right = label2Right;
    this.rootExperience = rootExperience;
    this.slider1 = slider1;
    this.slider1Labels = slider1Labels;
    this.slider2 = slider2;
    this.slider2Labels = slider2Labels;
    this.snowfall = snowfall;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater cannot turn the root element's layout_ attributes into
   * layout params; the caller places the returned root, for example with setContentView.
   */
  @NonNull
  public static ActivityExperienceTendencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, because an attaching inflate returns the parent rather
   * than the layout's root, and bind needs the root; parent, when given, still supplies layout
   * params.
   */
  @NonNull
  public static ActivityExperienceTendencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_experience_tendency, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so the parent
    // may be null only when not attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree made elsewhere, as long as it holds these ids; a found view of the wrong
   * class throws ClassCastException at its assignment, because the lookup is generic and the local
   * type decides the cast.
   */
  @NonNull
  public static ActivityExperienceTendencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks fixes the message: with both btn_done and title absent, btn_done is
      // reported and nothing after it is searched.
      id = R.id.btn_done;
      FrameLayout btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_done_text;
      TextView btnDoneText = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneText == null) {
        break missingId;
      }

      id = R.id.container_experience;
      LinearLayout containerExperience = ViewBindings.findChildViewById(rootView, id);
      if (containerExperience == null) {
        break missingId;
      }

      id = R.id.current_tag_1;
      TextView currentTag1 = ViewBindings.findChildViewById(rootView, id);
      if (currentTag1 == null) {
        break missingId;
      }

      id = R.id.current_tag_2;
      TextView currentTag2 = ViewBindings.findChildViewById(rootView, id);
      if (currentTag2 == null) {
        break missingId;
      }

      id = R.id.label_1_left;
      TextView label1Left = ViewBindings.findChildViewById(rootView, id);
      if (label1Left == null) {
        break missingId;
      }

      id = R.id.label_1_mid;
      TextView label1Mid = ViewBindings.findChildViewById(rootView, id);
      if (label1Mid == null) {
        break missingId;
      }

      id = R.id.label_1_right;
      TextView label1Right = ViewBindings.findChildViewById(rootView, id);
      if (label1Right == null) {
        break missingId;
      }

      id = R.id.label_2_left;
      TextView label2Left = ViewBindings.findChildViewById(rootView, id);
      if (label2Left == null) {
        break missingId;
      }

      id = R.id.label_2_mid;
      TextView label2Mid = ViewBindings.findChildViewById(rootView, id);
      if (label2Mid == null) {
        break missingId;
      }

      id = R.id.label_2_right;
      TextView label2Right = ViewBindings.findChildViewById(rootView, id);
      if (label2Right == null) {
        break missingId;
      }

      // No id is checked for this field; the root is taken as is, and a root that is not a
      // FrameLayout throws ClassCastException here, before the slider lookups run.
      FrameLayout rootExperience = (FrameLayout) rootView;

      id = R.id.slider_1;
      SegmentSeekBarView slider1 = ViewBindings.findChildViewById(rootView, id);
      if (slider1 == null) {
        break missingId;
      }

      id = R.id.slider_1_labels;
      LinearLayout slider1Labels = ViewBindings.findChildViewById(rootView, id);
      if (slider1Labels == null) {
        break missingId;
      }

      id = R.id.slider_2;
      SegmentSeekBarView slider2 = ViewBindings.findChildViewById(rootView, id);
      if (slider2 == null) {
        break missingId;
      }

      id = R.id.slider_2_labels;
      LinearLayout slider2Labels = ViewBindings.findChildViewById(rootView, id);
      if (slider2Labels == null) {
        break missingId;
      }

      id = R.id.snowfall;
      SnowfallView snowfall = ViewBindings.findChildViewById(rootView, id);
      if (snowfall == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; rootView is passed twice, as the root
      // and as rootExperience.
      return new ActivityExperienceTendencyBinding((FrameLayout) rootView, btnDone, btnDoneText,
          containerExperience, currentTag1, currentTag2, label1Left, label1Mid, label1Right,
          label2Left, label2Mid, label2Right, rootExperience, slider1, slider1Labels, slider2,
          slider2Labels, snowfall, title, titleBar);
    }
    // The name has the form "package:type/entry", e.g. "com.brilavio.echome:id/btn_done" when
    // btn_done is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup, since break skips every later assignment; throwing rather
    // than returning null means no caller gets a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
