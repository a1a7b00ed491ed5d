/*
 * Binds the activity_checkin layout, whose root is a ConstraintLayout, to one object that exposes
 * fifteen of its views as final fields. Callers either inflate through one of the two overloads or
 * pass an existing hierarchy to bind, and both paths end in bind. bind finds each ID under the
 * root in a fixed order; it stops and throws at the first one missing, and otherwise passes all
 * the views to the private constructor. The visibility and content of the views are left to the
 * caller; nothing here changes them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityCheckinBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout, the type getRoot returns, so bind only succeeds on a hierarchy whose
   * root has that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClaim;

  @NonNull
  public final TextView btnClaimed;

  @NonNull
  public final FrameLayout flAnimationOverlay;

  @NonNull
  public final FrameLayout flRewardArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGlow;

  @NonNull
  public final ImageView ivMysteryBox;

  @NonNull
  public final ImageView ivOpenAnimation;

  /**
   * The before-claim and after-claim containers must both exist under the root for bind to
   * succeed; which one is shown is not decided here.
   */
  @NonNull
  public final LinearLayout llAfterClaim;

  @NonNull
  public final LinearLayout llBeforeClaim;

  @NonNull
  public final LinearLayout llDays;

  /**
   * Typed as plain View, so any widget class under title_bar_bg passes the lookup.
   */
  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView tvRewardAmountClaimed;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, which passes references it has already checked for
   * null.
   */
  private ActivityCheckinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClaim,
      @NonNull TextView btnClaimed, @NonNull FrameLayout flAnimationOverlay,
      @NonNull FrameLayout flRewardArea, @NonNull ImageView ivBack, @NonNull ImageView ivGlow,
      @NonNull ImageView ivMysteryBox, @NonNull ImageView ivOpenAnimation,
      @NonNull LinearLayout llAfterClaim, @NonNull LinearLayout llBeforeClaim,
      @NonNull LinearLayout llDays, @NonNull View titleBarBg,
      @NonNull TextView tvRewardAmountClaimed, @NonNull TextView tvRewardTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.btnClaimed = btnClaimed;
    this.flAnimationOverlay = flAnimationOverlay;
    this.flRewardArea = flRewardArea;
    this.ivBack = ivBack;
    this.ivGlow = ivGlow;
    this.ivMysteryBox = ivMysteryBox;
    this.ivOpenAnimation = ivOpenAnimation;
    this.llAfterClaim = llAfterClaim;
    this.llBeforeClaim = llBeforeClaim;
    this.llDays = llDays;
    this.titleBarBg = titleBarBg;
    this.tvRewardAmountClaimed = tvRewardAmountClaimed;
    this.tvRewardTitle = tvRewardTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; the
   * inflater always gets attachToRoot false, so it returns the layout root rather than parent.
   */
  @NonNull
  public static ActivityCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a hierarchy inflated anywhere, as long as its root is a ConstraintLayout and every ID
   * below is found under it.
   */
  @NonNull
  public static ActivityCheckinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID currently being looked up, so after a break it names the one that
    // failed; for example, with iv_glow absent, the five earlier lookups succeed and the nine
    // after it are never tried.
    missingId: {
      id = R.id.btn_claim;
      TextView btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.btn_claimed;
      TextView btnClaimed = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimed == null) {
        break missingId;
      }

      id = R.id.fl_animation_overlay;
      FrameLayout flAnimationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flAnimationOverlay == null) {
        break missingId;
      }

      id = R.id.fl_reward_area;
      FrameLayout flRewardArea = ViewBindings.findChildViewById(rootView, id);
      if (flRewardArea == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_glow;
      ImageView ivGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivGlow == null) {
        break missingId;
      }

      id = R.id.iv_mystery_box;
      ImageView ivMysteryBox = ViewBindings.findChildViewById(rootView, id);
      if (ivMysteryBox == null) {
        break missingId;
      }

      id = R.id.iv_open_animation;
      ImageView ivOpenAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenAnimation == null) {
        break missingId;
      }

      id = R.id.ll_after_claim;
      LinearLayout llAfterClaim = ViewBindings.findChildViewById(rootView, id);
      if (llAfterClaim == null) {
        break missingId;
      }

      id = R.id.ll_before_claim;
      LinearLayout llBeforeClaim = ViewBindings.findChildViewById(rootView, id);
      if (llBeforeClaim == null) {
        break missingId;
      }

      id = R.id.ll_days;
      LinearLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount_claimed;
      TextView tvRewardAmountClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmountClaimed == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // Each binding searches only under its own root, so tv_title appearing in other layouts does
      // not clash with this lookup.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after all fifteen lookups, so a wrong root class
      // surfaces as ClassCastException rather than as the missing-view error.
      return new ActivityCheckinBinding((ConstraintLayout) rootView, btnClaim, btnClaimed,
          flAnimationOverlay, flRewardArea, ivBack, ivGlow, ivMysteryBox, ivOpenAnimation,
          llAfterClaim, llBeforeClaim, llDays, titleBarBg, tvRewardAmountClaimed, tvRewardTitle,
          tvTitle);
    }
    // The message carries the full resource name of the first missing ID, e.g. "Missing required
    // view with ID: com.brilavio.echome:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException ends bind here, so no caller ever receives a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
