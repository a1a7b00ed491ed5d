/*
 * Binds the fragment_create_background layout: a NestedScrollView root with an ImageView, a
 * TextView, three EditText fields and a RecyclerView. inflate turns the layout into views and
 * defers to bind. bind looks each child up by ID and builds the binding only when all six are
 * present. The result exposes those views as final fields, so any change to the set of IDs must be
 * matched in the fields, the constructor and bind.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreateBackgroundBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnAddEvent;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etBackgroundEducation;

  @NonNull
  public final EditText etFamily;

  @NonNull
  public final EditText etSetbacks;

  @NonNull
  public final RecyclerView rvTimeline;

  private FragmentCreateBackgroundBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnAddEvent, @NonNull TextView btnNext,
      @NonNull EditText etBackgroundEducation, @NonNull EditText etFamily,
      @NonNull EditText etSetbacks, @NonNull RecyclerView rvTimeline) {
    this.rootView = rootView;
    this.btnAddEvent = btnAddEvent;
    this.btnNext = btnNext;
    this.etBackgroundEducation = etBackgroundEducation;
    this.etFamily = etFamily;
    this.etSetbacks = etSetbacks;
    this.rvTimeline = rvTimeline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_event;
      // Lookups run in the order of this block, and the first null ends it: if btn_add_event is
      // absent, the message names it even when other IDs are absent too.
      ImageView btnAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEvent == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_background_education;
      EditText etBackgroundEducation = ViewBindings.findChildViewById(rootView, id);
      if (etBackgroundEducation == null) {
        break missingId;
      }

      id = R.id.et_family;
      EditText etFamily = ViewBindings.findChildViewById(rootView, id);
      if (etFamily == null) {
        break missingId;
      }

      id = R.id.et_setbacks;
      EditText etSetbacks = ViewBindings.findChildViewById(rootView, id);
      if (etSetbacks == null) {
        break missingId;
      }

      id = R.id.rv_timeline;
      // rv_timeline is assigned to RecyclerView; if the view with that ID has a different type,
      // the implicit cast throws ClassCastException instead of reaching the missing-ID path.
      RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      return new FragmentCreateBackgroundBinding((NestedScrollView) rootView, btnAddEvent, btnNext,
          etBackgroundEducation, etFamily, etSetbacks, rvTimeline);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message;
    // this line is reached only via break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
