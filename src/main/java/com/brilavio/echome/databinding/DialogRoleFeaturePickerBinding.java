/*
 * Gives typed access to the title, three buttons and tag list of the dialog_role_feature_picker
 * layout. Both inflate overloads build the tree and hand its root to bind. bind resolves five ids
 * in order beneath the root and constructs a binding only when all five are found. Every field of
 * an instance is therefore non-null, final and part of the same tree as getRoot.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code dialog_role_feature_picker.xml}: a LinearLayout root and the views btnCancel,
 * btnConfirm, btnCustom, rvTags, tvTitle.
 */
public final class DialogRoleFeaturePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCustom;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogRoleFeaturePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes yield no LayoutParams, so the caller is
    // responsible for placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleFeaturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_role_feature_picker, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleFeaturePickerBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches only below rootView and returns null for an absent id, which
      // ends the block.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      // btn_custom is assigned as a TextView, so a view of another class with that id throws
      // ClassCastException.
      TextView btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      // rv_tags must be a RecyclerView for this assignment to succeed.
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogRoleFeaturePickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnCustom, rvTags, tvTitle);
    }
    // Only the first missing id is reported. For example, if both btn_custom and rv_tags are
    // absent, the message names btn_custom because the block stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogRoleFeaturePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView btnCustom,
      @NonNull RecyclerView rvTags, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnCustom = btnCustom;
    this.rvTags = rvTags;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
