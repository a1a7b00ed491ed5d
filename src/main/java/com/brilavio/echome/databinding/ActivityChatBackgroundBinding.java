/*
 * Binds the activity_chat_background layout, a FrameLayout root with a RecyclerView, a
 * TitleBarView and a TextView, to final non-null fields. inflate hands the new root to bind. bind
 * looks up each ID in turn and then either builds the instance or throws a NullPointerException
 * naming the first missing ID.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivityChatBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBg;

  /**
   * TitleBarView is an app class. bind casts the found view to it, so the layout must declare
   * title_bar with that class or a subclass.
   */
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityChatBackgroundBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvBg,
      @NonNull TitleBarView titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvBg = rvBg;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBackgroundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run rv_bg, title_bar, tv_title. If rv_bg is missing, the error names rv_bg even if
    // the other two are missing as well.
    missingId: {
      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityChatBackgroundBinding((FrameLayout) rootView, rvBg, titleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
