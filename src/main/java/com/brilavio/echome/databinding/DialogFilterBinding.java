/*
 * Gives the dialog_filter layout's confirm button, two section titles and two RecyclerViews as
 * final, non-null fields. inflate builds the view tree and passes it to bind. bind checks all five
 * children in order and only then calls the private constructor, so a binding is complete or not
 * created at all. getRoot returns the LinearLayout root.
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

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * rvFeature and rvGender are separate lists. Neither gets an adapter or layout manager here, so
   * each stays empty until a caller sets both.
   */
  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final RecyclerView rvGender;

  @NonNull
  public final TextView titleFeature;

  @NonNull
  public final TextView titleGender;

  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull RecyclerView rvFeature, @NonNull RecyclerView rvGender,
      @NonNull TextView titleFeature, @NonNull TextView titleGender) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvFeature = rvFeature;
    this.rvGender = rvGender;
    this.titleFeature = titleFeature;
    this.titleGender = titleGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, but attaching is done only by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each lookup that fails ends the labeled block with id still naming that view.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_feature;
      RecyclerView rvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.id.rv_gender;
      RecyclerView rvGender = ViewBindings.findChildViewById(rootView, id);
      if (rvGender == null) {
        break missingId;
      }

      id = R.id.title_feature;
      TextView titleFeature = ViewBindings.findChildViewById(rootView, id);
      if (titleFeature == null) {
        break missingId;
      }

      id = R.id.title_gender;
      TextView titleGender = ViewBindings.findChildViewById(rootView, id);
      if (titleGender == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with another root type throws
      // ClassCastException here instead of binding.
      return new DialogFilterBinding((LinearLayout) rootView, btnConfirm, rvFeature, rvGender,
          titleFeature, titleGender);
    }
    // For example, with rv_gender missing, id holds R.id.rv_gender, and the exception reads
    // "Missing required view with ID: " plus a name of the form package:id/rv_gender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
