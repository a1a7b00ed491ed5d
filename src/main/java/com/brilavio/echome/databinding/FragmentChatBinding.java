/*
 * Binds the fragment_chat layout, whose root is a LinearLayout, to typed public final fields. It
 * has ten children found by id plus rootChat, which is the root itself. inflate builds the tree
 * unattached and passes it to bind. bind resolves the ids in field order and builds the instance
 * only when all are found; otherwise it throws NullPointerException naming the first missing id.
 * Because rootChat is taken from the root, rootChat and getRoot() return the same object.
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

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ClassicsHeader headerPlot;

  @NonNull
  public final ImageView ivNotification;

  /**
   * Holds the same object as rootView; bind assigns it from the root without any lookup.
   */
  @NonNull
  public final LinearLayout rootChat;

  @NonNull
  public final RecyclerView rvPlot;

  @NonNull
  public final RecyclerView rvRole;

  @NonNull
  public final SmartRefreshLayout srlPlot;

  @NonNull
  public final SmartRefreshLayout srlRole;

  @NonNull
  public final TextView tabPlot;

  @NonNull
  public final TextView tabRole;

  @NonNull
  public final LinearLayout tabSwitch;

  /**
   * Private, so only bind creates instances; the root is passed twice, once as rootView and once
   * as rootChat, and adjacent same-typed pairs such as rvPlot and rvRole would compile if swapped.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull ClassicsHeader header,
      @NonNull ClassicsHeader headerPlot, @NonNull ImageView ivNotification,
      @NonNull LinearLayout rootChat, @NonNull RecyclerView rvPlot, @NonNull RecyclerView rvRole,
      @NonNull SmartRefreshLayout srlPlot, @NonNull SmartRefreshLayout srlRole,
      @NonNull TextView tabPlot, @NonNull TextView tabRole, @NonNull LinearLayout tabSwitch) {
    this.rootView = rootView;
    this.header = header;
    this.headerPlot = headerPlot;
    this.ivNotification = ivNotification;
    this.rootChat = rootChat;
    this.rvPlot = rvPlot;
    this.rvRole = rvRole;
    this.srlPlot = srlPlot;
    this.srlRole = srlRole;
    this.tabPlot = tabPlot;
    this.tabRole = tabRole;
    this.tabSwitch = tabSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so bind gets the new layout's root; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in field order: if header and tab_switch are both missing, the break
      // happens at header and only id/header appears in the message.
      id = R.id.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_plot;
      ClassicsHeader headerPlot = ViewBindings.findChildViewById(rootView, id);
      if (headerPlot == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here once header, header_plot and iv_notification are found, even if
      // rv_plot or later views are missing too.
      LinearLayout rootChat = (LinearLayout) rootView;

      id = R.id.rv_plot;
      RecyclerView rvPlot = ViewBindings.findChildViewById(rootView, id);
      if (rvPlot == null) {
        break missingId;
      }

      id = R.id.rv_role;
      RecyclerView rvRole = ViewBindings.findChildViewById(rootView, id);
      if (rvRole == null) {
        break missingId;
      }

      id = R.id.srl_plot;
      SmartRefreshLayout srlPlot = ViewBindings.findChildViewById(rootView, id);
      if (srlPlot == null) {
        break missingId;
      }

      id = R.id.srl_role;
      SmartRefreshLayout srlRole = ViewBindings.findChildViewById(rootView, id);
      if (srlRole == null) {
        break missingId;
      }

      id = R.id.tab_plot;
      TextView tabPlot = ViewBindings.findChildViewById(rootView, id);
      if (tabPlot == null) {
        break missingId;
      }

      id = R.id.tab_role;
      TextView tabRole = ViewBindings.findChildViewById(rootView, id);
      if (tabRole == null) {
        break missingId;
      }

      id = R.id.tab_switch;
      LinearLayout tabSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitch == null) {
        break missingId;
      }

      // rootView is cast again here; together with rootChat the constructor receives the same
      // LinearLayout twice.
      return new FragmentChatBinding((LinearLayout) rootView, header, headerPlot, ivNotification,
          rootChat, rvPlot, rvRole, srlPlot, srlRole, tabPlot, tabRole, tabSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the id held at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
