/*
 * Gives typed access to the activity_help layout, a LinearLayout root with two LinearLayout rows,
 * row_faq and row_roadmap; inflate builds the tree and hands it to bind, which throws if either
 * row is absent.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowFaq;

  @NonNull
  public final LinearLayout rowRoadmap;

  /**
   * Reached only from bind once both rows were found.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowFaq,
      @NonNull LinearLayout rowRoadmap) {
    this.rootView = rootView;
    this.rowFaq = rowFaq;
    this.rowRoadmap = rowRoadmap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both rows are absent, only row_faq is named, since the search ends at the first
      // failure.
      id = R.id.row_faq;
      LinearLayout rowFaq = ViewBindings.findChildViewById(rootView, id);
      if (rowFaq == null) {
        break missingId;
      }

      id = R.id.row_roadmap;
      LinearLayout rowRoadmap = ViewBindings.findChildViewById(rootView, id);
      if (rowRoadmap == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both rows were
      // found.
      return new ActivityHelpBinding((LinearLayout) rootView, rowFaq, rowRoadmap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
