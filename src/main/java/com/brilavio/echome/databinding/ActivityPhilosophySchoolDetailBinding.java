/*
 * Binds the activity_philosophy_school_detail layout. inflate builds the tree from that resource,
 * optionally adds it to a parent, and passes the root to bind. bind finds seven child views by id
 * and builds an object that never changes. rootPhilosophySchoolDetail is the root FrameLayout,
 * cast rather than looked up, so it and getRoot return the same view. The first missing child
 * stops construction with a NullPointerException naming that view's resource.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.SnowfallView;

public final class ActivityPhilosophySchoolDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so the view under btn_select must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final LinearLayout containerPhilosophySchoolDetail;

  @NonNull
  public final FrameLayout rootPhilosophySchoolDetail;

  @NonNull
  public final SnowfallView snowfall;

  @NonNull
  public final TextView tvSchoolDesc;

  @NonNull
  public final TextView tvSchoolEnName;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSeeOther;

  /**
   * Called only by bind after all lookups returned non-null, so every field is set once and never
   * null.
   */
  private ActivityPhilosophySchoolDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSelect, @NonNull LinearLayout containerPhilosophySchoolDetail,
      @NonNull FrameLayout rootPhilosophySchoolDetail, @NonNull SnowfallView snowfall,
      @NonNull TextView tvSchoolDesc, @NonNull TextView tvSchoolEnName,
      @NonNull TextView tvSchoolName, @NonNull TextView tvSeeOther) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.containerPhilosophySchoolDetail = containerPhilosophySchoolDetail;
    this.rootPhilosophySchoolDetail = rootPhilosophySchoolDetail;
    this.snowfall = snowfall;
    this.tvSchoolDesc = tvSchoolDesc;
    this.tvSchoolEnName = tvSchoolEnName;
    this.tvSchoolName = tvSchoolName;
    this.tvSeeOther = tvSeeOther;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhilosophySchoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhilosophySchoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the view is added, if at all, by the step below.
    View root = inflater.inflate(R.layout.activity_philosophy_school_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhilosophySchoolDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_select;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.container_philosophy_school_detail;
      LinearLayout containerPhilosophySchoolDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerPhilosophySchoolDetail == null) {
        break missingId;
      }

      // Uses the root itself, so this cannot trigger a missing-id break, but a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout rootPhilosophySchoolDetail = (FrameLayout) rootView;

      id = R.id.snowfall;
      SnowfallView snowfall = ViewBindings.findChildViewById(rootView, id);
      if (snowfall == null) {
        break missingId;
      }

      id = R.id.tv_school_desc;
      TextView tvSchoolDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolDesc == null) {
        break missingId;
      }

      id = R.id.tv_school_en_name;
      TextView tvSchoolEnName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolEnName == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_see_other;
      TextView tvSeeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeOther == null) {
        break missingId;
      }

      // The same cast root fills both the root and rootPhilosophySchoolDetail parameters.
      return new ActivityPhilosophySchoolDetailBinding((FrameLayout) rootView, btnSelect,
          containerPhilosophySchoolDetail, rootPhilosophySchoolDetail, snowfall, tvSchoolDesc,
          tvSchoolEnName, tvSchoolName, tvSeeOther);
    }
    // getResourceName turns the id left by the failed lookup into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
