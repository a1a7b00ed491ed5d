/*
 * Gives typed access to the activity_gift_records layout: a back ImageView, a RecyclerView of
 * records and three TextView tabs, all, received and sent, under a LinearLayout root. inflate
 * builds the tree and hands its root to bind, which finds the five children by id and throws
 * naming the first one absent.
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

public final class ActivityGiftRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabReceived;

  @NonNull
  public final TextView tabSent;

  /**
   * Called only from bind after all five lookups succeed, so it needs no checks.
   */
  private ActivityGiftRecordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView rvRecords, @NonNull TextView tabAll, @NonNull TextView tabReceived,
      @NonNull TextView tabSent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvRecords = rvRecords;
    this.tabAll = tabAll;
    this.tabReceived = tabReceived;
    this.tabSent = tabSent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no layout params and the
    // caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root rather than parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_gift_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With tabAll and tabSent both absent, only tabAll appears in the message, because the
      // checks run in this order and stop at the first null.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvRecords;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tabAll;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabReceived;
      TextView tabReceived = ViewBindings.findChildViewById(rootView, id);
      if (tabReceived == null) {
        break missingId;
      }

      id = R.id.tabSent;
      TextView tabSent = ViewBindings.findChildViewById(rootView, id);
      if (tabSent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookups have
      // passed.
      return new ActivityGiftRecordsBinding((LinearLayout) rootView, btnBack, rvRecords, tabAll,
          tabReceived, tabSent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
