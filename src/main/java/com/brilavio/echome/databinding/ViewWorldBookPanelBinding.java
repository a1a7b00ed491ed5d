/*
 * Holds typed references to seventeen views of the world book panel layout, so callers reach them
 * without their own id lookups. inflate builds the layout from R.layout.view_world_book_panel,
 * optionally adds it to the parent, then hands the root to bind. bind looks up each child by id in
 * a fixed order and, if all are found, passes them to the private constructor along with the root
 * cast to LinearLayout. The first lookup that finds nothing ends binding with an exception naming
 * that view's resource id.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * The constructor is private, so instances come only from bind, and each field is non-null once an
 * instance exists.
 */
public final class ViewWorldBookPanelBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to LinearLayout, so a layout whose root is another
   * view type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockBuffs;

  @NonNull
  public final LinearLayout blockLocation;

  @NonNull
  public final LinearLayout blockMajorEvents;

  @NonNull
  public final LinearLayout blockTrend;

  /**
   * Typed as TextView, so it takes text rather than child views.
   */
  @NonNull
  public final TextView buffsContainer;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivBuffsIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final RecyclerView rvTrendStreams;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvEraBackground;

  @NonNull
  public final TextView tvLocationDesc;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvMajorEvents;

  @NonNull
  public final TextView tvPlotName;

  @NonNull
  public final TextView tvTrendStream;

  /**
   * Only stores the references; every lookup and null check has already happened in bind.
   */
  private ViewWorldBookPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockBuffs, @NonNull LinearLayout blockLocation,
      @NonNull LinearLayout blockMajorEvents, @NonNull LinearLayout blockTrend,
      @NonNull TextView buffsContainer, @NonNull LinearLayout content,
      @NonNull ImageView ivBuffsIcon, @NonNull ProgressBar progress, @NonNull RecyclerView rvTags,
      @NonNull RecyclerView rvTrendStreams, @NonNull NestedScrollView scroll,
      @NonNull TextView tvEraBackground, @NonNull TextView tvLocationDesc,
      @NonNull TextView tvLocationName, @NonNull TextView tvMajorEvents,
      @NonNull TextView tvPlotName, @NonNull TextView tvTrendStream) {
    this.rootView = rootView;
    this.blockBuffs = blockBuffs;
    this.blockLocation = blockLocation;
    this.blockMajorEvents = blockMajorEvents;
    this.blockTrend = blockTrend;
    this.buffsContainer = buffsContainer;
    this.content = content;
    this.ivBuffsIcon = ivBuffsIcon;
    this.progress = progress;
    this.rvTags = rvTags;
    this.rvTrendStreams = rvTrendStreams;
    this.scroll = scroll;
    this.tvEraBackground = tvEraBackground;
    this.tvLocationDesc = tvLocationDesc;
    this.tvLocationName = tvLocationName;
    this.tvMajorEvents = tvMajorEvents;
    this.tvPlotName = tvPlotName;
    this.tvTrendStream = tvTrendStream;
  }

  /**
   * Lets generic ViewBinding code get the root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent may be null.
   */
  @NonNull
  public static ViewWorldBookPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the inflater can use parent to build layout params for
    // the root without attaching it, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.view_world_book_panel, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    // bind checks every child view, so an inflated layout that lacks one of them fails here rather
    // than later.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds these ids, such as a root inflated elsewhere, but
   * rootView itself must be a LinearLayout.
   */
  @NonNull
  public static ViewWorldBookPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view's resource id
    // and skips the return, so code after the block runs only on failure.
    missingId: {
      id = R.id.block_buffs;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the missing-view path.
      LinearLayout blockBuffs = ViewBindings.findChildViewById(rootView, id);
      if (blockBuffs == null) {
        break missingId;
      }

      id = R.id.block_location;
      LinearLayout blockLocation = ViewBindings.findChildViewById(rootView, id);
      if (blockLocation == null) {
        break missingId;
      }

      id = R.id.block_major_events;
      LinearLayout blockMajorEvents = ViewBindings.findChildViewById(rootView, id);
      if (blockMajorEvents == null) {
        break missingId;
      }

      id = R.id.block_trend;
      LinearLayout blockTrend = ViewBindings.findChildViewById(rootView, id);
      if (blockTrend == null) {
        break missingId;
      }

      id = R.id.buffs_container;
      TextView buffsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buffsContainer == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_buffs_icon;
      ImageView ivBuffsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBuffsIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.rv_trend_streams;
      RecyclerView rvTrendStreams = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendStreams == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_era_background;
      TextView tvEraBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvEraBackground == null) {
        break missingId;
      }

      id = R.id.tv_location_desc;
      TextView tvLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDesc == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_major_events;
      TextView tvMajorEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorEvents == null) {
        break missingId;
      }

      id = R.id.tv_plot_name;
      TextView tvPlotName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotName == null) {
        break missingId;
      }

      id = R.id.tv_trend_stream;
      TextView tvTrendStream = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendStream == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException even after all children were found.
      return new ViewWorldBookPanelBinding((LinearLayout) rootView, blockBuffs, blockLocation,
          blockMajorEvents, blockTrend, buffsContainer, content, ivBuffsIcon, progress, rvTags,
          rvTrendStreams, scroll, tvEraBackground, tvLocationDesc, tvLocationName, tvMajorEvents,
          tvPlotName, tvTrendStream);
    }
    // id still holds the lookup that failed. getResourceName gives the full name, for example
    // com.brilavio.echome:id/block_buffs for the first lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
