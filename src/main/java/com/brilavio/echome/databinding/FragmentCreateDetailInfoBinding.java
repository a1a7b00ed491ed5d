/*
 * Wraps the inflated detail-info layout and holds typed references to its next button and five
 * text fields, under a NestedScrollView root. Callers either call inflate, which hands off to
 * bind, or pass a view they already inflated to bind. Both paths end in the private constructor,
 * so an instance exists only when every field was found. bind checks each id before building the
 * object, so if the layout drops or renames one of these ids, the failure comes at bind time
 * rather than at a later field access.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreateDetailInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etAdvantages;

  @NonNull
  public final EditText etEducation;

  @NonNull
  public final EditText etHobby;

  @NonNull
  public final EditText etMbti;

  @NonNull
  public final EditText etNationality;

  private FragmentCreateDetailInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNext, @NonNull EditText etAdvantages, @NonNull EditText etEducation,
      @NonNull EditText etHobby, @NonNull EditText etMbti, @NonNull EditText etNationality) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAdvantages = etAdvantages;
    this.etEducation = etEducation;
    this.etHobby = etHobby;
    this.etMbti = etMbti;
    this.etNationality = etNationality;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view. Attaching is done by hand just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached paths use the same lookups in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateDetailInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The lookups run in this order. If both btn_next and et_hobby were missing, only btn_next
      // would be named in the exception.
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_advantages;
      EditText etAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (etAdvantages == null) {
        break missingId;
      }

      id = R.id.et_education;
      EditText etEducation = ViewBindings.findChildViewById(rootView, id);
      if (etEducation == null) {
        break missingId;
      }

      id = R.id.et_hobby;
      EditText etHobby = ViewBindings.findChildViewById(rootView, id);
      if (etHobby == null) {
        break missingId;
      }

      id = R.id.et_mbti;
      EditText etMbti = ViewBindings.findChildViewById(rootView, id);
      if (etMbti == null) {
        break missingId;
      }

      id = R.id.et_nationality;
      EditText etNationality = ViewBindings.findChildViewById(rootView, id);
      if (etNationality == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentCreateDetailInfoBinding((NestedScrollView) rootView, btnNext,
          etAdvantages, etEducation, etHobby, etMbti, etNationality);
    }
    // Turns the numeric id into its package:type/entry resource name, so a missing et_mbti is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
