/*
 * Holds typed references to the views of R.layout.fragment_plot, including a SmartRefreshLayout
 * and its ClassicsHeader. inflate builds the layout without attaching, adds it to parent itself
 * when asked, then calls bind, which finds five children by id and throws naming the first one
 * missing.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlotFilter;

  @NonNull
  public final ClassicsHeader header;

  /**
   * Not a separate child: bind fills it with the root view itself, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout rootPlot;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentPlotBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPlotFilter,
      @NonNull ClassicsHeader header, @NonNull LinearLayout rootPlot, @NonNull RecyclerView rvSquare,
      @NonNull RecyclerView rvTag, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.btnPlotFilter = btnPlotFilter;
    this.header = header;
    this.rootPlot = rootPlot;
    this.rvSquare = rvSquare;
    this.rvTag = rvTag;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plot, parent, false);
    // parent must be non-null when attachToParent is true; with false it may be null and only
    // affects layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_plot_filter;
      ImageView btnPlotFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnPlotFilter == null) {
        break missingId;
      }

      id = R.id.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it can never be reported missing; a
      // root that is not a LinearLayout throws ClassCastException here, after the first two
      // lookups have passed.
      LinearLayout rootPlot = (LinearLayout) rootView;

      id = R.id.rv_square;
      RecyclerView rvSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same LinearLayout.
      return new FragmentPlotBinding((LinearLayout) rootView, btnPlotFilter, header, rootPlot,
          rvSquare, rvTag, srl);
    }
    // For example, a root lacking R.id.srl reaches here with id still set to it, so the message
    // names the srl entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
