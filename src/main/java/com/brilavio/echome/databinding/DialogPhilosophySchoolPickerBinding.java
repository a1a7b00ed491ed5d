/*
 * Gives typed access to the confirm button and the schools RecyclerView of the
 * dialog_philosophy_school_picker layout. Both inflate overloads build the tree and hand its root
 * to bind. bind finds both children below the root before building an instance, and otherwise
 * throws with the resource name of the first absent id. The fields are final and non-null once
 * construction succeeds.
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
 * Binding for {@code dialog_philosophy_school_picker.xml}: a LinearLayout root and the views
 * btnConfirm, rvSchools.
 */
public final class DialogPhilosophySchoolPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView rvSchools;

  @NonNull
  public static DialogPhilosophySchoolPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes yield no LayoutParams, and the caller places the
    // returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhilosophySchoolPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_philosophy_school_picker, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhilosophySchoolPickerBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches only the root's descendants and returns null when the id is
      // absent, which ends the block.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_schools;
      // The result is cast to RecyclerView on assignment, so a different view class under
      // rv_schools throws ClassCastException.
      RecyclerView rvSchools = ViewBindings.findChildViewById(rootView, id);
      if (rvSchools == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogPhilosophySchoolPickerBinding((LinearLayout) rootView, btnConfirm,
          rvSchools);
    }
    // If btn_confirm exists but rv_schools does not, id is rv_schools here and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogPhilosophySchoolPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull RecyclerView rvSchools) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvSchools = rvSchools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
