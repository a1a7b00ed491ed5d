/*
 * Binds the item_role_theater_plot layout to an object holding its continue button text, tag row,
 * two tag texts, description and title. inflate creates the tree and delegates to bind. bind
 * resolves btn_continue, tag_row, tv_desc, tv_tag1, tv_tag2 and tv_title in that order and builds
 * the binding only once all six exist. Any other children of tagRow are reachable only through
 * tagRow itself.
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

/**
 * Binding for {@code item_role_theater_plot.xml}: a LinearLayout root and the views btnContinue,
 * tagRow, tvDesc, tvTag1, tvTag2, tvTitle.
 */
public final class ItemRoleTheaterPlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemRoleTheaterPlotBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets a detached root and places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleTheaterPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_role_theater_plot, parent, false);
    // attachToParent true requires the parent to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleTheaterPlotBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // tagRow and the tag texts are each looked up from the root, so the tag texts are found even
      // if they do not sit inside tag_row.
      id = R.id.tag_row;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Order matters only for the error: if tv_tag1 and tv_title are both absent, tv_tag1 is the
      // one named.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six checks passed, so only the LinearLayout cast can still fail here.
      return new ItemRoleTheaterPlotBinding((LinearLayout) rootView, btnContinue, tagRow, tvDesc,
          tvTag1, tvTag2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemRoleTheaterPlotBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull LinearLayout tagRow, @NonNull TextView tvDesc, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tagRow = tagRow;
    this.tvDesc = tvDesc;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
