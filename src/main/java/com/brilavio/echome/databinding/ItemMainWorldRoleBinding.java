/*
 * Wraps the item_main_world_role layout in an object that holds typed references to its
 * LinearLayout root and five child views. Both inflate overloads end in bind. bind looks up every
 * id beneath the root and throws on the first one that is absent, so the private constructor only
 * ever receives non-null views. Each public field then stays fixed for the life of the binding.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_main_world_role.xml}: a LinearLayout root and the views btnDelete,
 * btnPickRole, etRelation, etState, tvRoleName.
 */
public final class ItemMainWorldRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout btnPickRole;

  @NonNull
  public final EditText etRelation;

  @NonNull
  public final EditText etState;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public static ItemMainWorldRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, parent still supplies the root's layout
   * params but does not adopt the root. With attachToParent true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ItemMainWorldRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_main_world_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so after a break it holds the id that failed. For example, if
   * btn_delete and btn_pick_role are found but et_relation is not, the third break leaves id at
   * R.id.et_relation.
   */
  @NonNull
  public static ItemMainWorldRoleBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_pick_role;
      LinearLayout btnPickRole = ViewBindings.findChildViewById(rootView, id);
      if (btnPickRole == null) {
        break missingId;
      }

      id = R.id.et_relation;
      EditText etRelation = ViewBindings.findChildViewById(rootView, id);
      if (etRelation == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemMainWorldRoleBinding((LinearLayout) rootView, btnDelete, btnPickRole,
          etRelation, etState, tvRoleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemMainWorldRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull LinearLayout btnPickRole, @NonNull EditText etRelation, @NonNull EditText etState,
      @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPickRole = btnPickRole;
    this.etRelation = etRelation;
    this.etState = etState;
    this.tvRoleName = tvRoleName;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
