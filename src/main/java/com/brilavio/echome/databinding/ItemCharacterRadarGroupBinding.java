/*
 * Gives typed, final references to the views of one row layout: a LinearLayout root holding a
 * radar chart, two headline text views and five tag text views. Both inflate overloads end in
 * bind, which can also wrap a view inflated elsewhere. bind resolves every id before the private
 * constructor runs, so no instance is ever built with a view missing. The references are fixed at
 * construction and the class keeps no other state.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.RadarChartView;

/**
 * Binding for {@code item_character_radar_group.xml}: a LinearLayout root and the views radarView,
 * tvIndex, tvRadarTitle, tvTag1, tvTag2, tvTag3, tvTag4, tvTag5.
 */
public final class ItemCharacterRadarGroupBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, which returns it as a LinearLayout rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadarChartView radarView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvRadarTitle;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  @NonNull
  public final TextView tvTag5;

  @NonNull
  public static ItemCharacterRadarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent turns the root's layout_ attributes from the XML into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterRadarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_character_radar_group, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterRadarGroupBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, and if several views are missing only the earliest in
      // this sequence is reported.
      id = R.id.radar_view;
      RadarChartView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_radar_title;
      TextView tvRadarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_tag4;
      TextView tvTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag4 == null) {
        break missingId;
      }

      id = R.id.tv_tag5;
      TextView tvTag5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag5 == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a layout whose root is not a
      // LinearLayout throws ClassCastException, not the missing-view exception.
      return new ItemCharacterRadarGroupBinding((LinearLayout) rootView, radarView, tvIndex,
          tvRadarTitle, tvTag1, tvTag2, tvTag3, tvTag4, tvTag5);
    }
    // Reached only through a break, with id holding the last id tried: if radar_view and tv_index
    // are found but tv_radar_title is not, the message ends with the resource name of
    // tv_radar_title in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemCharacterRadarGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadarChartView radarView, @NonNull TextView tvIndex, @NonNull TextView tvRadarTitle,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
      @NonNull TextView tvTag4, @NonNull TextView tvTag5) {
    this.rootView = rootView;
    this.radarView = radarView;
    this.tvIndex = tvIndex;
    this.tvRadarTitle = tvRadarTitle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.tvTag5 = tvTag5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
