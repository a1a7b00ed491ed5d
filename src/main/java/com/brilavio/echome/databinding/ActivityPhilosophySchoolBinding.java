/*
 * Binds the activity_philosophy_school layout. inflate builds the tree, optionally attaches it,
 * and passes the root to bind. bind resolves eight child views by id and wraps them, together with
 * the root, in an object that never changes. rootPhilosophySchool is the root FrameLayout itself,
 * not a looked-up child, so it and getRoot refer to the same view. A missing child ends
 * construction with a NullPointerException that names its resource.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.SnowfallView;

public final class ActivityPhilosophySchoolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final TextView btnNextText;

  @NonNull
  public final LinearLayout containerPhilosophySchool;

  @NonNull
  public final ImageView  ivState;

  @NonNull
  public final FrameLayout rootPhilosophySchool;

  @NonNull
  public final RecyclerView rvSchools;

  @NonNull
  public final SnowfallView snowfall;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once every lookup has succeeded, so no field is ever null.
   */
  private ActivityPhilosophySchoolBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnNext, @NonNull TextView btnNextText,
      @NonNull LinearLayout containerPhilosophySchool, @NonNull ImageView  ivState,
      @NonNull FrameLayout rootPhilosophySchool, @NonNull RecyclerView rvSchools,
      @NonNull SnowfallView snowfall, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNextText = btnNextText;
    this.containerPhilosophySchool = containerPhilosophySchool;
    this.ivState = ivState;
    this.rootPhilosophySchool = rootPhilosophySchool;
    this.rvSchools = rvSchools;
    this.snowfall = snowfall;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhilosophySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhilosophySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; adding the view happens in the next step.
    View root = inflater.inflate(R.layout.activity_philosophy_school, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhilosophySchoolBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_text;
      TextView btnNextText = ViewBindings.findChildViewById(rootView, id);
      if (btnNextText == null) {
        break missingId;
      }

      id = R.id.container_philosophy_school;
      LinearLayout containerPhilosophySchool = ViewBindings.findChildViewById(rootView, id);
      if (containerPhilosophySchool == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView  ivState  = ViewBindings.findChildViewById(rootView, id);
      if (ivState  == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, so this step cannot fail on a missing id, though
      // the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootPhilosophySchool = (FrameLayout) rootView;

      id = R.id.rv_schools;
      RecyclerView rvSchools = ViewBindings.findChildViewById(rootView, id);
      if (rvSchools == null) {
        break missingId;
      }

      id = R.id.snowfall;
      SnowfallView snowfall = ViewBindings.findChildViewById(rootView, id);
      if (snowfall == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears twice in the result, once as the root and once as rootPhilosophySchool.
      return new ActivityPhilosophySchoolBinding((FrameLayout) rootView, btnNext, btnNextText,
          containerPhilosophySchool, ivState , rootPhilosophySchool, rvSchools, snowfall, tvHint,
          tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
