/*
 * Binds the report screen layout. inflate creates the activity_report tree, attaches it to a
 * parent only when asked, and passes the root to bind, which resolves seven required child views
 * by ID in a fixed order. Missing views are reported one at a time: the first absent ID ends the
 * search and is thrown as a NullPointerException carrying its resource name. When all seven are
 * present, they are stored in final fields, and getRoot hands back the root as a FrameLayout.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final TextView tvDescLabel;

  @NonNull
  public final TextView tvTargetName;

  /**
   * rvImages and rvTypes share a type, as do btnSubmit, tvDescLabel and tvTargetName. Their
   * arguments could be swapped without a compile error, so the order at the call in bind must
   * match these parameters.
   */
  private ActivityReportBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etDesc, @NonNull LinearLayout layoutDesc, @NonNull RecyclerView rvImages,
      @NonNull RecyclerView rvTypes, @NonNull TextView tvDescLabel,
      @NonNull TextView tvTargetName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDesc = etDesc;
    this.layoutDesc = layoutDesc;
    this.rvImages = rvImages;
    this.rvTypes = rvTypes;
    this.tvDescLabel = tvDescLabel;
    this.tvTargetName = tvTargetName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root's layout parameters be built
    // for that parent, yet still returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The check order decides which ID gets reported. If both et_desc and rv_types are missing,
    // only et_desc appears in the message, because it is searched first.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_types;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      id = R.id.tv_desc_label;
      TextView tvDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLabel == null) {
        break missingId;
      }

      id = R.id.tv_target_name;
      TextView tvTargetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new ActivityReportBinding((FrameLayout) rootView, btnSubmit, etDesc, layoutDesc,
          rvImages, rvTypes, tvDescLabel, tvTargetName);
    }
    // Resolves the numeric ID left in id to its full resource name, so the message identifies the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
