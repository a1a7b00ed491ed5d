/*
 * Binds the fragment_create layout, a ConstraintLayout root with two ImageView and three TextView
 * children. inflate builds the tree and passes its root to bind. bind resolves the five views by
 * ID in a fixed order and builds the binding only if each one is found. The instance then offers
 * those views as public final fields alongside getRoot.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivCreateRole;

  @NonNull
  public final TextView tvCreateExperience;

  @NonNull
  public final TextView tvCreateRole;

  @NonNull
  public final TextView tvCreateType;

  private FragmentCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCreate,
      @NonNull ImageView ivCreateRole, @NonNull TextView tvCreateExperience,
      @NonNull TextView tvCreateRole, @NonNull TextView tvCreateType) {
    this.rootView = rootView;
    this.ivCreate = ivCreate;
    this.ivCreateRole = ivCreateRole;
    this.tvCreateExperience = tvCreateExperience;
    this.tvCreateRole = tvCreateRole;
    this.tvCreateType = tvCreateType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the call returns its own ConstraintLayout root;
    // parent serves here only for layout params, and addView then attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if iv_create is missing, bind breaks right here with id equal to R.id.iv_create
      // and none of the other four lookups run.
      id = R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_create_role;
      ImageView ivCreateRole = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateRole == null) {
        break missingId;
      }

      id = R.id.tv_create_experience;
      TextView tvCreateExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateExperience == null) {
        break missingId;
      }

      id = R.id.tv_create_role;
      TextView tvCreateRole = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRole == null) {
        break missingId;
      }

      id = R.id.tv_create_type;
      TextView tvCreateType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException before a binding exists.
      return new FragmentCreateBinding((ConstraintLayout) rootView, ivCreate, ivCreateRole,
          tvCreateExperience, tvCreateRole, tvCreateType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
