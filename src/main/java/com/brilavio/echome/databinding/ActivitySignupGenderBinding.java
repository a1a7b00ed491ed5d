/*
 * Gives typed, non-null references to the views of the activity_signup_gender layout. Fourteen are
 * found by ID and one is the root itself. inflate builds the tree and passes its root to bind,
 * which runs the lookups in a fixed order. bind builds the binding through the private constructor
 * only when every view is present; otherwise it throws a NullPointerException naming the first
 * missing ID. The root is exposed both through getRoot and through rootSignupGender.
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
import com.brilavio.echome.ui.widget.SnowfallView;

public final class ActivitySignupGenderBinding implements ViewBinding {
  /**
   * Holds the same object as rootSignupGender. bind passes rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowsLabel;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final FrameLayout flFemale;

  @NonNull
  public final FrameLayout flMale;

  @NonNull
  public final FrameLayout flNeutral;

  @NonNull
  public final FrameLayout flSecret;

  @NonNull
  public final LinearLayout genderGroup;

  @NonNull
  public final ImageView iconFemale;

  @NonNull
  public final ImageView iconMale;

  @NonNull
  public final TextView nextButtonText;

  /**
   * Not found by lookup but taken from the root passed to bind, so it always equals getRoot.
   */
  @NonNull
  public final FrameLayout rootSignupGender;

  /**
   * snowfall must be a SnowfallView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SnowfallView snowfall;

  @NonNull
  public final TextView textFemale;

  @NonNull
  public final TextView textMale;

  @NonNull
  public final TextView titleGender;

  /**
   * The root arrives twice, as rootView and as rootSignupGender. Both arguments come from the same
   * cast of the view given to bind.
   */
  private ActivitySignupGenderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowsLabel, @NonNull FrameLayout btnNext, @NonNull FrameLayout flFemale,
      @NonNull FrameLayout flMale, @NonNull FrameLayout flNeutral, @NonNull FrameLayout flSecret,
      @NonNull LinearLayout genderGroup, @NonNull ImageView iconFemale, @NonNull ImageView iconMale,
      @NonNull TextView nextButtonText, @NonNull FrameLayout rootSignupGender,
      @NonNull SnowfallView snowfall, @NonNull TextView textFemale, @NonNull TextView textMale,
      @NonNull TextView titleGender) {
    this.rootView = rootView;
    this.arrowsLabel = arrowsLabel;
    this.btnNext = btnNext;
    this.flFemale = flFemale;
    this.flMale = flMale;
    this.flNeutral = flNeutral;
    this.flSecret = flSecret;
    this.genderGroup = genderGroup;
    this.iconFemale = iconFemale;
    this.iconMale = iconMale;
    this.nextButtonText = nextButtonText;
    this.rootSignupGender = rootSignupGender;
    this.snowfall = snowfall;
    this.textFemale = textFemale;
    this.textMale = textMale;
    this.titleGender = titleGender;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from its layout_ attributes
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent. Attaching happens
    // separately below when requested.
    View root = inflater.inflate(R.layout.activity_signup_gender, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves it naming the ID not found. The block
    // returns only after all fourteen lookups succeed.
    missingId: {
      id = R.id.arrows_label;
      ImageView arrowsLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrowsLabel == null) {
        // The first missing view ends the search. If both fl_male and title_gender are absent,
        // only fl_male is reported.
        break missingId;
      }

      id = R.id.btnNext;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fl_female;
      FrameLayout flFemale = ViewBindings.findChildViewById(rootView, id);
      if (flFemale == null) {
        break missingId;
      }

      id = R.id.fl_male;
      FrameLayout flMale = ViewBindings.findChildViewById(rootView, id);
      if (flMale == null) {
        break missingId;
      }

      id = R.id.fl_neutral;
      FrameLayout flNeutral = ViewBindings.findChildViewById(rootView, id);
      if (flNeutral == null) {
        break missingId;
      }

      id = R.id.fl_secret;
      FrameLayout flSecret = ViewBindings.findChildViewById(rootView, id);
      if (flSecret == null) {
        break missingId;
      }

      id = R.id.gender_group;
      LinearLayout genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.icon_female;
      ImageView iconFemale = ViewBindings.findChildViewById(rootView, id);
      if (iconFemale == null) {
        break missingId;
      }

      id = R.id.icon_male;
      ImageView iconMale = ViewBindings.findChildViewById(rootView, id);
      if (iconMale == null) {
        break missingId;
      }

      id = R.id.next_button_text;
      TextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonText == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a FrameLayout
      // throws ClassCastException only if the first ten views were found; an earlier miss throws
      // the NullPointerException instead.
      FrameLayout rootSignupGender = (FrameLayout) rootView;

      id = R.id.snowfall;
      SnowfallView snowfall = ViewBindings.findChildViewById(rootView, id);
      if (snowfall == null) {
        break missingId;
      }

      id = R.id.text_female;
      TextView textFemale = ViewBindings.findChildViewById(rootView, id);
      if (textFemale == null) {
        break missingId;
      }

      id = R.id.text_male;
      TextView textMale = ViewBindings.findChildViewById(rootView, id);
      if (textMale == null) {
        break missingId;
      }

      id = R.id.title_gender;
      TextView titleGender = ViewBindings.findChildViewById(rootView, id);
      if (titleGender == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument, and it refers to the same object as
      // rootSignupGender.
      return new ActivitySignupGenderBinding((FrameLayout) rootView, arrowsLabel, btnNext, flFemale,
          flMale, flNeutral, flSecret, genderGroup, iconFemale, iconMale, nextButtonText,
          rootSignupGender, snowfall, textFemale, textMale, titleGender);
    }
    // Converts the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
