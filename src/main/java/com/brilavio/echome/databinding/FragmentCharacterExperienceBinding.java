/*
 * Binds the seven required child views of the fragment_character_experience layout, whose root is
 * a NestedScrollView, to public final fields. inflate builds the tree unattached, adds it to
 * parent if asked, and passes it to bind. bind looks up each id in field order and builds the
 * instance only when every view is found; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCharacterExperienceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView ivHLinePlot;

  @NonNull
  public final ImageView ivIndexPlot;

  @NonNull
  public final ImageView linePlot;

  @NonNull
  public final LinearLayoutCompat plotBlock;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPlotTitle;

  /**
   * Private, so only bind creates instances; ivHLinePlot, ivIndexPlot and linePlot are adjacent
   * ImageView parameters, so swapping them at the call would compile and silently mix up the
   * fields.
   */
  private FragmentCharacterExperienceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emptyText, @NonNull ImageView ivHLinePlot, @NonNull ImageView ivIndexPlot,
      @NonNull ImageView linePlot, @NonNull LinearLayoutCompat plotBlock,
      @NonNull RecyclerView rvList, @NonNull TextView tvPlotTitle) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.ivHLinePlot = ivHLinePlot;
    this.ivIndexPlot = ivIndexPlot;
    this.linePlot = linePlot;
    this.plotBlock = plotBlock;
    this.rvList = rvList;
    this.tvPlotTitle = tvPlotTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards, so bind gets the new layout's
    // root; with attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_character_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterExperienceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This is the first lookup, so if empty_text is missing no other id is checked and the
      // message ends in id/empty_text, even if later views are absent too.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.iv_h_line_plot;
      ImageView ivHLinePlot = ViewBindings.findChildViewById(rootView, id);
      if (ivHLinePlot == null) {
        break missingId;
      }

      id = R.id.iv_index_plot;
      ImageView ivIndexPlot = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexPlot == null) {
        break missingId;
      }

      id = R.id.line_plot;
      ImageView linePlot = ViewBindings.findChildViewById(rootView, id);
      if (linePlot == null) {
        break missingId;
      }

      id = R.id.plot_block;
      LinearLayoutCompat plotBlock = ViewBindings.findChildViewById(rootView, id);
      if (plotBlock == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_plot_title;
      TextView tvPlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotTitle == null) {
        break missingId;
      }

      // The cast comes only after all seven lookups succeed, so a root that is not a
      // NestedScrollView fails here with ClassCastException rather than the missing-view message.
      return new FragmentCharacterExperienceBinding((NestedScrollView) rootView, emptyText,
          ivHLinePlot, ivIndexPlot, linePlot, plotBlock, rvList, tvPlotTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
