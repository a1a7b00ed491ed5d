/*
 * Exposes the country list, side index and title of the dialog_country_code layout through final,
 * non-null fields. inflate creates the tree and bind resolves the three children. Unlike the
 * dialogs above, the root here is a ConstraintLayout. Only bind calls the private constructor, and
 * only after all three views are found.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class DialogCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is bound. No adapter or layout manager is set here, so the list
   * shows nothing until a caller attaches them.
   */
  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final LinearLayout sideIndex;

  @NonNull
  public final TextView tvTitle;

  private DialogCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCountries, @NonNull LinearLayout sideIndex,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCountries = rvCountries;
    this.sideIndex = sideIndex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. With attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Views are looked up in this order, and the first absent one stops the search and becomes
      // the reported id.
      id = R.id.rvCountries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.sideIndex;
      LinearLayout sideIndex = ViewBindings.findChildViewById(rootView, id);
      if (sideIndex == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with any other root type throws
      // ClassCastException here.
      return new DialogCountryCodeBinding((ConstraintLayout) rootView, rvCountries, sideIndex,
          tvTitle);
    }
    // With sideIndex missing, for example, id holds R.id.sideIndex, and the exception message
    // names it as package:id/sideIndex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
