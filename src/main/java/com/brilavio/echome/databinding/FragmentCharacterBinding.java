/*
 * Binds the character fragment layout: a filter and sort row, a tag list, two square lists, a
 * SmartRefreshLayout and its ClassicsHeader. bind checks thirteen ids in a fixed order and breaks
 * to a NullPointerException naming the first one not found. Otherwise it passes every view,
 * together with the root, to the private constructor. inflate builds fragment_character without
 * attaching it, adds it to parent on request, and passes it to bind. One field, rootCharacter, is
 * not looked up at all; it is the root itself.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class FragmentCharacterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final LinearLayout btnSort;

  @NonNull
  public final LinearLayout filterSortRow;

  /**
   * header and srl come from the SmartRefresh library. The layout must use exactly these classes,
   * or the assignment in bind throws ClassCastException at runtime.
   */
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final TextView labelAllRoles;

  /**
   * Refers to the same object as rootView, so it is the root under a second, public name.
   */
  @NonNull
  public final LinearLayout rootCharacter;

  @NonNull
  public final RecyclerView rvSquare;

  /**
   * A RecyclerView separate from rvSquare; bind requires both to be present.
   */
  @NonNull
  public final RecyclerView rvSquarePlaceholder;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView textSort;

  private FragmentCharacterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnFilter, @NonNull LinearLayout btnSort,
      @NonNull LinearLayout filterSortRow, @NonNull ClassicsHeader header,
      @NonNull ImageView iconFilter, @NonNull ImageView iconSort, @NonNull TextView labelAllRoles,
      @NonNull LinearLayout rootCharacter, @NonNull RecyclerView rvSquare,
      @NonNull RecyclerView rvSquarePlaceholder, @NonNull RecyclerView rvTag,
      @NonNull SmartRefreshLayout srl, @NonNull TextView textFilter, @NonNull TextView textSort) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.filterSortRow = filterSortRow;
    this.header = header;
    this.iconFilter = iconFilter;
    this.iconSort = iconSort;
    this.labelAllRoles = labelAllRoles;
    this.rootCharacter = rootCharacter;
    this.rvSquare = rvSquare;
    this.rvSquarePlaceholder = rvSquarePlaceholder;
    this.rvTag = rvTag;
    this.srl = srl;
    this.textFilter = textFilter;
    this.textSort = textSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root, not parent, while parent still
    // supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_character, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id so the failure path can name it.
    int id;
    // Example: if the layout has the header but lacks icon_sort, every lookup through icon_filter
    // succeeds, id is left at R.id.icon_sort, and the exception message names it.
    missingId: {
      id = R.id.btn_filter;
      LinearLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      LinearLayout btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.filter_sort_row;
      LinearLayout filterSortRow = ViewBindings.findChildViewById(rootView, id);
      if (filterSortRow == null) {
        break missingId;
      }

      id = R.id.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_filter;
      ImageView iconFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.icon_sort;
      ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.label_all_roles;
      TextView labelAllRoles = ViewBindings.findChildViewById(rootView, id);
      if (labelAllRoles == null) {
        break missingId;
      }

      // rootCharacter comes from the root by a cast, not a lookup, so no id is checked for it.
      // findChildViewById only searches children and would never return the root. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootCharacter = (LinearLayout) rootView;

      id = R.id.rv_square;
      RecyclerView rvSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.rv_square_placeholder;
      RecyclerView rvSquarePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rvSquarePlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.srl;
      // A view with the srl id that is not a SmartRefreshLayout throws ClassCastException here
      // rather than counting as missing.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootCharacter hold the same object.
      return new FragmentCharacterBinding((LinearLayout) rootView, btnFilter, btnSort, filterSortRow,
          header, iconFilter, iconSort, labelAllRoles, rootCharacter, rvSquare, rvSquarePlaceholder,
          rvTag, srl, textFilter, textSort);
    }
    // Reached only through a break, with id set to the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
