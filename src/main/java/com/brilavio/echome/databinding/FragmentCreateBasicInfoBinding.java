/*
 * Binds the fragment_create_basic_info layout: a NestedScrollView root with twenty-eight child
 * views. These range from FrameLayout boxes and LinearLayout rows to eight EditText fields, image
 * previews, a RecyclerView, two CheckBox fields, a SwitchCompat and TextView labels. inflate
 * produces the tree and passes its root to bind. bind resolves each child by ID one after another
 * and stops at the first one that is missing. Only when all are found does the private constructor
 * copy them into public final fields, so an instance never holds a partial set.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreateBasicInfoBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the view that bind received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * boxAvatar and boxRoleImage are FrameLayout containers; the image previews are separate fields
   * found by their own IDs directly under rootView, not reached through these boxes.
   */
  @NonNull
  public final FrameLayout boxAvatar;

  @NonNull
  public final FrameLayout boxRoleImage;

  @NonNull
  public final ImageView btnAddFeatureTag;

  @NonNull
  public final TextView btnStartStep;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etBackground;

  @NonNull
  public final EditText etHeight;

  /**
   * etHiddenIdentity and switchHiddenIdentity are separate fields; the binding does not link their
   * states, so any enabling of one by the other is up to the caller.
   */
  @NonNull
  public final EditText etHiddenIdentity;

  @NonNull
  public final EditText etIdentity;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOpening;

  @NonNull
  public final EditText etRace;

  @NonNull
  public final ImageView ivAvatarPreview;

  @NonNull
  public final ImageView ivRoleImagePreview;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout rowGender;

  @NonNull
  public final LinearLayout rowRelation;

  @NonNull
  public final LinearLayout rowRoleType;

  /**
   * The only RecyclerView in this binding; the binding itself sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvFeatureTags;

  /**
   * Declared as CheckBox despite the switch prefix, so the view with ID switch_allow_reuse must be
   * a CheckBox or a subclass; the same holds for switchPublic below.
   */
  @NonNull
  public final CheckBox switchAllowReuse;

  /**
   * Unlike the two CheckBox fields, this one is a SwitchCompat from AppCompat, so its view must be
   * that type.
   */
  @NonNull
  public final SwitchCompat switchHiddenIdentity;

  @NonNull
  public final CheckBox switchPublic;

  @NonNull
  public final TextView tvAvatarLabel;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRichHint;

  @NonNull
  public final TextView tvRoleImageLabel;

  @NonNull
  public final TextView tvRoleType;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind; with twenty-eight
   * views of overlapping types, swapping two EditText or TextView arguments would still compile
   * but wire the wrong views.
   */
  private FragmentCreateBasicInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout boxAvatar, @NonNull FrameLayout boxRoleImage,
      @NonNull ImageView btnAddFeatureTag, @NonNull TextView btnStartStep, @NonNull EditText etAge,
      @NonNull EditText etBackground, @NonNull EditText etHeight,
      @NonNull EditText etHiddenIdentity, @NonNull EditText etIdentity, @NonNull EditText etName,
      @NonNull EditText etOpening, @NonNull EditText etRace, @NonNull ImageView ivAvatarPreview,
      @NonNull ImageView ivRoleImagePreview, @NonNull ImageView ivTips,
      @NonNull LinearLayout rowGender, @NonNull LinearLayout rowRelation,
      @NonNull LinearLayout rowRoleType, @NonNull RecyclerView rvFeatureTags,
      @NonNull CheckBox switchAllowReuse, @NonNull SwitchCompat switchHiddenIdentity,
      @NonNull CheckBox switchPublic, @NonNull TextView tvAvatarLabel, @NonNull TextView tvGender,
      @NonNull TextView tvRelation, @NonNull TextView tvRichHint,
      @NonNull TextView tvRoleImageLabel, @NonNull TextView tvRoleType) {
    this.rootView = rootView;
    this.boxAvatar = boxAvatar;
    this.boxRoleImage = boxRoleImage;
    this.btnAddFeatureTag = btnAddFeatureTag;
    this.btnStartStep = btnStartStep;
    this.etAge = etAge;
    this.etBackground = etBackground;
    this.etHeight = etHeight;
    this.etHiddenIdentity = etHiddenIdentity;
    this.etIdentity = etIdentity;
    this.etName = etName;
    this.etOpening = etOpening;
    this.etRace = etRace;
    this.ivAvatarPreview = ivAvatarPreview;
    this.ivRoleImagePreview = ivRoleImagePreview;
    this.ivTips = ivTips;
    this.rowGender = rowGender;
    this.rowRelation = rowRelation;
    this.rowRoleType = rowRoleType;
    this.rvFeatureTags = rvFeatureTags;
    this.switchAllowReuse = switchAllowReuse;
    this.switchHiddenIdentity = switchHiddenIdentity;
    this.switchPublic = switchPublic;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvGender = tvGender;
    this.tvRelation = tvRelation;
    this.tvRichHint = tvRichHint;
    this.tvRoleImageLabel = tvRoleImageLabel;
    this.tvRoleType = tvRoleType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so the returned root is the layout's own
    // NestedScrollView rather than the parent, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_create_basic_info, parent, false);
    if (attachToParent) {
      // Callers passing true must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBasicInfoBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it names the first view that could not be found.
    int id;
    missingId: {
      // Two IDs here, boxAvatar and tvRichHint, are camelCase while the rest use underscores; the
      // R.id names must match the layout exactly for the lookups to succeed.
      id = R.id.boxAvatar;
      FrameLayout boxAvatar = ViewBindings.findChildViewById(rootView, id);
      if (boxAvatar == null) {
        break missingId;
      }

      id = R.id.boxRoleImage;
      FrameLayout boxRoleImage = ViewBindings.findChildViewById(rootView, id);
      if (boxRoleImage == null) {
        break missingId;
      }

      id = R.id.btn_add_feature_tag;
      ImageView btnAddFeatureTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFeatureTag == null) {
        break missingId;
      }

      id = R.id.btn_start_step;
      TextView btnStartStep = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStep == null) {
        break missingId;
      }

      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_background;
      EditText etBackground = ViewBindings.findChildViewById(rootView, id);
      if (etBackground == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_hidden_identity;
      EditText etHiddenIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etHiddenIdentity == null) {
        break missingId;
      }

      id = R.id.et_identity;
      EditText etIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_opening;
      EditText etOpening = ViewBindings.findChildViewById(rootView, id);
      if (etOpening == null) {
        break missingId;
      }

      id = R.id.et_race;
      EditText etRace = ViewBindings.findChildViewById(rootView, id);
      if (etRace == null) {
        break missingId;
      }

      id = R.id.iv_avatar_preview;
      ImageView ivAvatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPreview == null) {
        break missingId;
      }

      id = R.id.iv_role_image_preview;
      ImageView ivRoleImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleImagePreview == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.row_gender;
      LinearLayout rowGender = ViewBindings.findChildViewById(rootView, id);
      if (rowGender == null) {
        break missingId;
      }

      id = R.id.row_relation;
      LinearLayout rowRelation = ViewBindings.findChildViewById(rootView, id);
      if (rowRelation == null) {
        break missingId;
      }

      id = R.id.row_role_type;
      LinearLayout rowRoleType = ViewBindings.findChildViewById(rootView, id);
      if (rowRoleType == null) {
        break missingId;
      }

      id = R.id.rv_feature_tags;
      RecyclerView rvFeatureTags = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatureTags == null) {
        break missingId;
      }

      id = R.id.switch_allow_reuse;
      CheckBox switchAllowReuse = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowReuse == null) {
        break missingId;
      }

      id = R.id.switch_hidden_identity;
      // The generic lookup is cast to SwitchCompat on assignment; a plain CheckBox or Switch with
      // this ID would throw ClassCastException here, which the missing-ID path does not catch.
      SwitchCompat switchHiddenIdentity = ViewBindings.findChildViewById(rootView, id);
      if (switchHiddenIdentity == null) {
        break missingId;
      }

      id = R.id.switch_public;
      CheckBox switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.tv_avatar_label;
      TextView tvAvatarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      // Worked case: if every view up to tv_relation resolves but tvRichHint does not, id equals
      // R.id.tvRichHint at the break, the message names it, and tv_role_image_label and
      // tv_role_type are never looked up.
      id = R.id.tvRichHint;
      TextView tvRichHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRichHint == null) {
        break missingId;
      }

      id = R.id.tv_role_image_label;
      TextView tvRoleImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleImageLabel == null) {
        break missingId;
      }

      id = R.id.tv_role_type;
      TextView tvRoleType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleType == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups returned non-null; the cast needs the root to
      // be a NestedScrollView.
      return new FragmentCreateBasicInfoBinding((NestedScrollView) rootView, boxAvatar, boxRoleImage,
          btnAddFeatureTag, btnStartStep, etAge, etBackground, etHeight, etHiddenIdentity,
          etIdentity, etName, etOpening, etRace, ivAvatarPreview, ivRoleImagePreview, ivTips,
          rowGender, rowRelation, rowRoleType, rvFeatureTags, switchAllowReuse, switchHiddenIdentity,
          switchPublic, tvAvatarLabel, tvGender, tvRelation, tvRichHint, tvRoleImageLabel,
          tvRoleType);
    }
    // The error is a NullPointerException carrying the resource name, so a layout that drops or
    // renames one of these IDs fails at bind time, not later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
