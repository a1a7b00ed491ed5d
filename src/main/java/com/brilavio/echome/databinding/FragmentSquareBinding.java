/*
 * Binds the square screen layout, whose root is a FrameLayout, to typed view references. inflate
 * builds the tree from R.layout.fragment_square and passes it to bind. bind looks up six required
 * children in a fixed order and returns a holder whose fields are final. A missing child raises a
 * NullPointerException carrying the resource name of the first absent id.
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
import com.brilavio.echome.ui.widget.SegmentSwitchView;

public final class FragmentSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerSquare;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView etSearch;

  /**
   * rootSquare is the root itself, not a child: bind sets it from rootView, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final FrameLayout rootSquare;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final LinearLayout segAndSearch;

  @NonNull
  public final SegmentSwitchView segmentSwitch;

  private FragmentSquareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerSquare, @NonNull FrameLayout contentContainer,
      @NonNull TextView etSearch, @NonNull FrameLayout rootSquare,
      @NonNull LinearLayout searchBox, @NonNull LinearLayout segAndSearch,
      @NonNull SegmentSwitchView segmentSwitch) {
    this.rootView = rootView;
    this.containerSquare = containerSquare;
    this.contentContainer = contentContainer;
    this.etSearch = etSearch;
    this.rootSquare = rootSquare;
    this.searchBox = searchBox;
    this.segAndSearch = segAndSearch;
    this.segmentSwitch = segmentSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null because it receives addView. With false,
    // the root comes back unattached but with layout params taken from parent, and the caller
    // attaches it.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_square;
      LinearLayout containerSquare = ViewBindings.findChildViewById(rootView, id);
      if (containerSquare == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so no missing-id check applies to it. The
      // cast throws ClassCastException if the root is not a FrameLayout, but only after the three
      // lookups above have passed.
      FrameLayout rootSquare = (FrameLayout) rootView;

      id = R.id.search_box;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.seg_and_search;
      LinearLayout segAndSearch = ViewBindings.findChildViewById(rootView, id);
      if (segAndSearch == null) {
        break missingId;
      }

      id = R.id.segment_switch;
      SegmentSwitchView segmentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (segmentSwitch == null) {
        break missingId;
      }

      return new FragmentSquareBinding((FrameLayout) rootView, containerSquare, contentContainer,
          etSearch, rootSquare, searchBox, segAndSearch, segmentSwitch);
    }
    // Reached only through a break. getResourceName turns the stored int into a package:type/entry
    // name, so the message shows which id was absent, for example search_box or segment_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
