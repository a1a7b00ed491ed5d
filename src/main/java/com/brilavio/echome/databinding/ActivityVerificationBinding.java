/*
 * Gives typed access to the views of the verification screen. inflate builds the view tree from
 * R.layout.activity_verification and passes it to bind. bind looks up each required child by id
 * and throws on the first one that is absent; only a complete set reaches the private constructor,
 * which stores the views in final fields. Callers either inflate or bind an existing tree, then
 * use getRoot to get the top FrameLayout for display.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.SnowfallView;
import com.brilavio.echome.ui.widget.TitleBarView;
import com.brilavio.echome.ui.widget.VerificationCodeView;

public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView, because bind passes the cast top view for both
   * arguments.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SnowfallView snowfall;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerificationCodeView vCode;

  private ActivityVerificationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull SnowfallView snowfall, @NonNull TitleBarView titleBar, @NonNull TextView tvCountdown,
      @NonNull TextView tvHint, @NonNull TextView tvTitle, @NonNull VerificationCodeView vCode) {
    this.rootView = rootView;
    this.root = root;
    this.snowfall = snowfall;
    this.titleBar = titleBar;
    this.tvCountdown = tvCountdown;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.vCode = vCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the top view; addView
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block to the error path, and the block ends in a
    // return, so the code after it runs only when one of the six views is missing.
    missingId: {
      // This cast runs before any lookup, so a tree whose top view is not a FrameLayout fails with
      // ClassCastException even if every child is present.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.snowfall;
      SnowfallView snowfall = ViewBindings.findChildViewById(rootView, id);
      if (snowfall == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCode;
      VerificationCodeView vCode = ViewBindings.findChildViewById(rootView, id);
      if (vCode == null) {
        break missingId;
      }

      return new ActivityVerificationBinding((FrameLayout) rootView, root, snowfall, titleBar,
          tvCountdown, tvHint, tvTitle, vCode);
    }
    // id still holds the last id assigned, so a missing tvHint reports the name for R.id.tvHint,
    // not one checked later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
