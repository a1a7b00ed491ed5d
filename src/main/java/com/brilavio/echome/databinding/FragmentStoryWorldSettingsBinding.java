/*
 * Binds the story-world settings layout to typed references for twelve required child views under
 * a LinearLayout root, among them two RecyclerViews, an EditText, a CheckBox and a CardView.
 * inflate produces the tree from R.layout.fragment_story_world_settings and delegates to bind.
 * bind checks the children one at a time in a fixed order and stops at the first absent id. The
 * resulting holder keeps every reference final, so it reflects the tree passed at bind time; a
 * rebuilt view needs a new call to bind or inflate.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentStoryWorldSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bondsIndicator;

  @NonNull
  public final LinearLayout btnAddBond;

  @NonNull
  public final LinearLayout btnAddChapter;

  @NonNull
  public final CardView cvRole;

  @NonNull
  public final EditText etMainRoleDes;

  @NonNull
  public final ImageView ivRoleAvatar;

  @NonNull
  public final LinearLayout llMainRole;

  @NonNull
  public final RecyclerView rvBonds;

  @NonNull
  public final RecyclerView rvChapters;

  /**
   * switchPublic is typed as CheckBox, so a view of another type under switch_public fails with
   * ClassCastException at its assignment in bind rather than being reported as missing.
   */
  @NonNull
  public final CheckBox switchPublic;

  @NonNull
  public final TextView tvPublicDesc;

  @NonNull
  public final TextView tvRoleName;

  private FragmentStoryWorldSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bondsIndicator, @NonNull LinearLayout btnAddBond,
      @NonNull LinearLayout btnAddChapter, @NonNull CardView cvRole,
      @NonNull EditText etMainRoleDes, @NonNull ImageView ivRoleAvatar,
      @NonNull LinearLayout llMainRole, @NonNull RecyclerView rvBonds,
      @NonNull RecyclerView rvChapters, @NonNull CheckBox switchPublic,
      @NonNull TextView tvPublicDesc, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.bondsIndicator = bondsIndicator;
    this.btnAddBond = btnAddBond;
    this.btnAddChapter = btnAddChapter;
    this.cvRole = cvRole;
    this.etMainRoleDes = etMainRoleDes;
    this.ivRoleAvatar = ivRoleAvatar;
    this.llMainRole = llMainRole;
    this.rvBonds = rvBonds;
    this.rvChapters = rvChapters;
    this.switchPublic = switchPublic;
    this.tvPublicDesc = tvPublicDesc;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryWorldSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can give root suitable layout params; attaching is
    // left to the addView below. That call requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_story_world_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryWorldSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id
    // already set. A successful pass returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
      id = R.id.bonds_indicator;
      LinearLayout bondsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bondsIndicator == null) {
        break missingId;
      }

      id = R.id.btn_add_bond;
      LinearLayout btnAddBond = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBond == null) {
        break missingId;
      }

      id = R.id.btn_add_chapter;
      LinearLayout btnAddChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChapter == null) {
        break missingId;
      }

      id = R.id.cv_role;
      CardView cvRole = ViewBindings.findChildViewById(rootView, id);
      if (cvRole == null) {
        break missingId;
      }

      id = R.id.et_main_role_des;
      EditText etMainRoleDes = ViewBindings.findChildViewById(rootView, id);
      if (etMainRoleDes == null) {
        break missingId;
      }

      id = R.id.iv_role_avatar;
      ImageView ivRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleAvatar == null) {
        break missingId;
      }

      id = R.id.ll_main_role;
      LinearLayout llMainRole = ViewBindings.findChildViewById(rootView, id);
      if (llMainRole == null) {
        break missingId;
      }

      id = R.id.rv_bonds;
      RecyclerView rvBonds = ViewBindings.findChildViewById(rootView, id);
      if (rvBonds == null) {
        break missingId;
      }

      id = R.id.rv_chapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
        break missingId;
      }

      id = R.id.switch_public;
      CheckBox switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.tv_public_desc;
      TextView tvPublicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicDesc == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching getRoot's declared type, and is
      // attempted only after all twelve lookups succeed.
      return new FragmentStoryWorldSettingsBinding((LinearLayout) rootView, bondsIndicator,
          btnAddBond, btnAddChapter, cvRole, etMainRoleDes, ivRoleAvatar, llMainRole, rvBonds,
          rvChapters, switchPublic, tvPublicDesc, tvRoleName);
    }
    // Example: if the first eleven lookups succeed but tv_role_name is absent, id still holds
    // R.id.tv_role_name and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
