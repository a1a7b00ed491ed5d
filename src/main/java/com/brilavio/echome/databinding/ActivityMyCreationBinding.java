/*
 * Binds the my-creation layout: a create control, a SmartRefreshLayout pull-to-refresh container
 * with its ClassicsHeader, a RecyclerView list, and count, type and title labels. inflate builds
 * the layout and hands the root to bind. bind resolves all nine children by ID in a fixed order
 * before calling the private constructor. The first absent child stops the search and raises an
 * exception naming it. Callers show getRoot and use the public fields to wire up refresh, list and
 * labels.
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
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a Button, so any click handling for create is set on this container
   * view.
   */
  @NonNull
  public final LinearLayout btnCreate;

  /**
   * Held separately from srl, so the header can be configured directly. Like every field, it must
   * be present in the layout or bind throws.
   */
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvCreateCount;

  @NonNull
  public final TextView tvCreateTitle;

  @NonNull
  public final TextView tvCreateType;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the call at the end of bind, which passes the nine children after
   * the root in this same order.
   */
  private ActivityMyCreationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCreate, @NonNull ClassicsHeader header,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tvCreateCount, @NonNull TextView tvCreateTitle,
      @NonNull TextView tvCreateType, @NonNull TextView tvLikeCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.header = header;
    this.rvList = rvList;
    this.srl = srl;
    this.tvCreateCount = tvCreateCount;
    this.tvCreateTitle = tvCreateTitle;
    this.tvCreateType = tvCreateType;
    this.tvLikeCount = tvLikeCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, because the inflater never attaches.
   * Adding to parent happens only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_create, header, rv_list, srl, then the five text views. That order decides
   * which ID the exception reports when more than one view is absent.
   */
  @NonNull
  public static ActivityMyCreationBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.btn_create;
      LinearLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_create_count;
      TextView tvCreateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCount == null) {
        break missingId;
      }

      id = R.id.tv_create_title;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tv_create_type;
      TextView tvCreateType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateType == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityMyCreationBinding((LinearLayout) rootView, btnCreate, header, rvList, srl,
          tvCreateCount, tvCreateTitle, tvCreateType, tvLikeCount, tvTitle);
    }
    // Reached only by a break, since a full match returns above. The first unfound ID is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
