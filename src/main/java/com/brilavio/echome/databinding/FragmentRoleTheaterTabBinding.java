/*
 * Binds the role-theater tab layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_role_theater_tab and hands it to bind. bind looks up six required children by
 * id and wraps them, with the LinearLayout root, in a holder whose fields are final. Callers that
 * already have a tree can call bind directly. Either way, a missing child ends in a
 * NullPointerException naming that id, and a root that is not a LinearLayout fails the cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentRoleTheaterTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout roleHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  private FragmentRoleTheaterTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ProgressBar progress, @NonNull LinearLayout roleHeader,
      @NonNull RecyclerView rvList, @NonNull TextView tvEmpty, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.progress = progress;
    this.roleHeader = roleHeader;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoleTheaterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for root from
    // parent without adding it. The explicit addView below then attaches it only when asked, so
    // when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_role_theater_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleTheaterTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view. For example, if iv_avatar is found but progress is not, id equals R.id.progress, the
    // message names progress, and the later ids are never checked.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.role_header;
      LinearLayout roleHeader = ViewBindings.findChildViewById(rootView, id);
      if (roleHeader == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentRoleTheaterTabBinding((LinearLayout) rootView, ivAvatar, progress,
          roleHeader, rvList, tvEmpty, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
