package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

/**
 * A view binding class for the root layout {@code activity_call_support.xml}.
 */
public final class ActivityCallSupportBinding implements ViewBinding {
  // The root layout resource ID was R.layout.activity_call_support
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnLinkPasteTip;

  @NonNull
  public final FrameLayout btnSubmit;

  @NonNull
  public final TextView btnSubmitText;

  @NonNull
  public final LinearLayout cardRejected;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final ImageView ivRewardPoster;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final LinearLayout step1Circle;

  @NonNull
  public final LinearLayout step1Content;

  @NonNull
  public final LinearLayout step2Circle;

  @NonNull
  public final LinearLayout step2Content;

  @NonNull
  public final View stepConnector;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView titleBarCenter;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvApprovedHint;

  @NonNull
  public final TextView tvRejectedHint;

  @NonNull
  public final TextView tvRejectedReason;

  @NonNull
  public final TextView tvTitleMain;

  /**
   * Inflates a new view hierarchy from the {@code R.layout.activity_call_support}
   * resource without a parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return A newly created {@link ActivityCallSupportBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityCallSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived LayoutParams and is not added to any
    // view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified
   * resource. Optionally sets the {@code attachToParent} to true or false to
   * force the inflation to attach or not attach this hierarchy to its parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param parent The optional parent to be used for the inflated view hierarchy. If
   *     {@code attachToParent} is true, this parameter must be non-null.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} view
   * @return A newly created {@link ActivityCallSupportBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityCallSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Passing true would make inflate return the parent, and bind
    // would then look up views under the wrong root.
    View root = inflater.inflate(R.layout.activity_call_support, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified view hierarchy to an {@code ActivityCallSupportBinding} instance.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param rootView The root view of the layout hierarchy to bind to
   * @return A binding object for accessing views in the layout
   * @throws NullPointerException if the view hierarchy is missing a required view
   */
  @NonNull
  public static ActivityCallSupportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in field order and stop at the first miss. If both etLink and tvTitleMain are
    // absent, only etLink is reported.
    missingId: {
      // Reassigning id before every lookup keeps it equal to the id being searched when the break
      // happens.
      id = R.id.btnLinkPasteTip;
      // The result is cast to the declared type on assignment. If the view with this id is not a
      // MaterialCardView, this throws ClassCastException instead of breaking out.
      MaterialCardView btnLinkPasteTip = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkPasteTip == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      FrameLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSubmitText;
      TextView btnSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitText == null) {
        break missingId;
      }

      id = R.id.cardRejected;
      LinearLayout cardRejected = ViewBindings.findChildViewById(rootView, id);
      if (cardRejected == null) {
        break missingId;
      }

      id = R.id.etLink;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.ivRewardPoster;
      ImageView ivRewardPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardPoster == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = ViewBindings.findChildViewById(rootView, id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.step1_circle;
      LinearLayout step1Circle = ViewBindings.findChildViewById(rootView, id);
      if (step1Circle == null) {
        break missingId;
      }

      id = R.id.step1_content;
      LinearLayout step1Content = ViewBindings.findChildViewById(rootView, id);
      if (step1Content == null) {
        break missingId;
      }

      id = R.id.step2_circle;
      LinearLayout step2Circle = ViewBindings.findChildViewById(rootView, id);
      if (step2Circle == null) {
        break missingId;
      }

      id = R.id.step2_content;
      LinearLayout step2Content = ViewBindings.findChildViewById(rootView, id);
      if (step2Content == null) {
        break missingId;
      }

      id = R.id.step_connector;
      // Declared as plain View, so any view type with this id is accepted.
      View stepConnector = ViewBindings.findChildViewById(rootView, id);
      if (stepConnector == null) {
        break missingId;
      }

      // title_bar and titleBarCenter are separate ids. Both must exist under this root.
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarCenter;
      TextView titleBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCenter == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvApprovedHint;
      TextView tvApprovedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedHint == null) {
        break missingId;
      }

      id = R.id.tvRejectedHint;
      TextView tvRejectedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectedHint == null) {
        break missingId;
      }

      id = R.id.tvRejectedReason;
      TextView tvRejectedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectedReason == null) {
        break missingId;
      }

      id = R.id.tvTitleMain;
      TextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after all eighteen lookups succeed. A root of
      // another type throws ClassCastException here.
      return new ActivityCallSupportBinding((FrameLayout) rootView, btnLinkPasteTip, btnSubmit,
          btnSubmitText, cardRejected, etLink, ivRewardPoster, llRule, step1Circle, step1Content,
          step2Circle, step2Content, stepConnector, titleBar, titleBarCenter, tvAction,
          tvApprovedHint, tvRejectedHint, tvRejectedReason, tvTitleMain);
    }
    // This is reached only through a break, when id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is private, so every instance has passed the null checks in bind.
   */
  private ActivityCallSupportBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView btnLinkPasteTip, @NonNull FrameLayout btnSubmit,
      @NonNull TextView btnSubmitText, @NonNull LinearLayout cardRejected, @NonNull EditText etLink,
      @NonNull ImageView ivRewardPoster, @NonNull LinearLayout llRule,
      @NonNull LinearLayout step1Circle, @NonNull LinearLayout step1Content,
      @NonNull LinearLayout step2Circle, @NonNull LinearLayout step2Content,
      @NonNull View stepConnector, @NonNull TitleBarView titleBar,
      @NonNull TextView titleBarCenter, @NonNull TextView tvAction,
      @NonNull TextView tvApprovedHint, @NonNull TextView tvRejectedHint,
      @NonNull TextView tvRejectedReason, @NonNull TextView tvTitleMain) {
    this.rootView = rootView;
    this.btnLinkPasteTip = btnLinkPasteTip;
    this.btnSubmit = btnSubmit;
    this.btnSubmitText = btnSubmitText;
    this.cardRejected = cardRejected;
    this.etLink = etLink;
    this.ivRewardPoster = ivRewardPoster;
    this.llRule = llRule;
    this.step1Circle = step1Circle;
    this.step1Content = step1Content;
    this.step2Circle = step2Circle;
    this.step2Content = step2Content;
    this.stepConnector = stepConnector;
    this.titleBar = titleBar;
    this.titleBarCenter = titleBarCenter;
    this.tvAction = tvAction;
    this.tvApprovedHint = tvApprovedHint;
    this.tvRejectedHint = tvRejectedHint;
    this.tvRejectedReason = tvRejectedReason;
    this.tvTitleMain = tvTitleMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
