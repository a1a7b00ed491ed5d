/*
 * Binds the teen mode layout, a FrameLayout root with a title bar, primary buttons, five
 * LinearLayout page containers and three VerificationCodeView inputs, to final fields. inflate
 * produces the tree and hands it to bind. bind resolves the thirteen child ids in a fixed order
 * and fails fast on the first one that is absent. Every page container and input is bound at the
 * same time. Nothing here shows or hides them; the binding only exposes the references.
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
import com.brilavio.echome.ui.widget.TitleBarView;
import com.brilavio.echome.ui.widget.VerificationCodeView;

public final class ActivityTeenModeBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It comes from casting the bound view, so the layout's root has to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClosePrimary;

  @NonNull
  public final FrameLayout btnPrimary;

  @NonNull
  public final TextView btnPrimaryText;

  /**
   * The five page containers are separate fields that are all present at once. bind requires each
   * of them to exist in the layout, whatever is visible.
   */
  @NonNull
  public final LinearLayout pageCloseIntro;

  @NonNull
  public final LinearLayout pageConfirmPwd;

  @NonNull
  public final LinearLayout pageDisablePwd;

  @NonNull
  public final LinearLayout pageIntro;

  @NonNull
  public final LinearLayout pageSetPwd;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvCloseTips;

  /**
   * Three distinct VerificationCodeView instances, one per page that holds a code input. Each must
   * be found under its own id, or bind throws.
   */
  @NonNull
  public final VerificationCodeView vConfirmPwd;

  @NonNull
  public final VerificationCodeView vDisablePwd;

  @NonNull
  public final VerificationCodeView vSetPwd;

  /**
   * Private, so the only caller is bind, which passes the children in the order they were looked
   * up.
   */
  private ActivityTeenModeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnClosePrimary, @NonNull FrameLayout btnPrimary,
      @NonNull TextView btnPrimaryText, @NonNull LinearLayout pageCloseIntro,
      @NonNull LinearLayout pageConfirmPwd, @NonNull LinearLayout pageDisablePwd,
      @NonNull LinearLayout pageIntro, @NonNull LinearLayout pageSetPwd,
      @NonNull TitleBarView titleBar, @NonNull TextView tvCloseTips,
      @NonNull VerificationCodeView vConfirmPwd, @NonNull VerificationCodeView vDisablePwd,
      @NonNull VerificationCodeView vSetPwd) {
    this.rootView = rootView;
    this.btnClosePrimary = btnClosePrimary;
    this.btnPrimary = btnPrimary;
    this.btnPrimaryText = btnPrimaryText;
    this.pageCloseIntro = pageCloseIntro;
    this.pageConfirmPwd = pageConfirmPwd;
    this.pageDisablePwd = pageDisablePwd;
    this.pageIntro = pageIntro;
    this.pageSetPwd = pageSetPwd;
    this.titleBar = titleBar;
    this.tvCloseTips = tvCloseTips;
    this.vConfirmPwd = vConfirmPwd;
    this.vDisablePwd = vDisablePwd;
    this.vSetPwd = vSetPwd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView happens only when attachToParent is true, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before searching, so a break leaves the missing view's id behind for the
    // message below. If, say, pageIntro is absent, the search stops there and the later page and
    // input views are never looked up.
    missingId: {
      id = R.id.btnClosePrimary;
      FrameLayout btnClosePrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePrimary == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      FrameLayout btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnPrimaryText;
      TextView btnPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryText == null) {
        break missingId;
      }

      id = R.id.pageCloseIntro;
      LinearLayout pageCloseIntro = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseIntro == null) {
        break missingId;
      }

      id = R.id.pageConfirmPwd;
      LinearLayout pageConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (pageConfirmPwd == null) {
        break missingId;
      }

      id = R.id.pageDisablePwd;
      LinearLayout pageDisablePwd = ViewBindings.findChildViewById(rootView, id);
      if (pageDisablePwd == null) {
        break missingId;
      }

      id = R.id.pageIntro;
      LinearLayout pageIntro = ViewBindings.findChildViewById(rootView, id);
      if (pageIntro == null) {
        break missingId;
      }

      id = R.id.pageSetPwd;
      LinearLayout pageSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (pageSetPwd == null) {
        break missingId;
      }

      // The ids mix styles, with btnPrimary next to title_bar and tv_close_tips. Field names are
      // camel case either way, so a renamed id in the layout must match the exact R.id name used
      // here.
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_close_tips;
      TextView tvCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTips == null) {
        break missingId;
      }

      id = R.id.vConfirmPwd;
      VerificationCodeView vConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmPwd == null) {
        break missingId;
      }

      id = R.id.vDisablePwd;
      VerificationCodeView vDisablePwd = ViewBindings.findChildViewById(rootView, id);
      if (vDisablePwd == null) {
        break missingId;
      }

      id = R.id.vSetPwd;
      VerificationCodeView vSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (vSetPwd == null) {
        break missingId;
      }

      // Runs only after all thirteen children are found. A root that is not a FrameLayout throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityTeenModeBinding((FrameLayout) rootView, btnClosePrimary, btnPrimary,
          btnPrimaryText, pageCloseIntro, pageConfirmPwd, pageDisablePwd, pageIntro, pageSetPwd,
          titleBar, tvCloseTips, vConfirmPwd, vDisablePwd, vSetPwd);
    }
    // Looks up the name of the id that failed, so the exception text identifies the view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
