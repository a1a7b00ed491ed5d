/*
 * Binds the activity_plot_chat layout, whose root is a FrameLayout. inflate builds the tree from
 * the resource, optionally adds it to a parent, and hands the root to bind. bind resolves 19 child
 * views by id in a fixed order and passes them to the private constructor, which stores them in
 * final fields. If any child is absent, bind throws a NullPointerException naming the first
 * missing resource, so a binding is never returned half-filled.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TopFadeRecyclerView;

public final class ActivityPlotChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgDimOverlay;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final ImageView btnOptionsToggle;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView btnToggleFade;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout inputActionBar;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlotRole;

  /**
   * Declared as FrameLayout, so the view under iv_plot_role_bg must be a FrameLayout or subclass,
   * while iv_plot_role itself must be an ImageView.
   */
  @NonNull
  public final FrameLayout ivPlotRoleBg;

  @NonNull
  public final ImageView ivWorldBook;

  /**
   * Must also be a FrameLayout, matching iv_plot_role_bg rather than the ImageView under
   * iv_world_book.
   */
  @NonNull
  public final FrameLayout ivWorldBookBg;

  @NonNull
  public final LinearLayout llFun;

  /**
   * Typed as TopFadeRecyclerView, so the layout must declare that class or a subclass under
   * rv_messages, or bind throws ClassCastException.
   */
  @NonNull
  public final TopFadeRecyclerView rvMessages;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final FrameLayout worldBookPanelContainer;

  /**
   * Reached only from bind after all 19 lookups succeed, so no field is ever null.
   */
  private ActivityPlotChatBinding(@NonNull FrameLayout rootView, @NonNull View bgDimOverlay,
      @NonNull ImageView btnBack, @NonNull ImageView btnExpand, @NonNull ImageView btnOptionsToggle,
      @NonNull ImageView btnRefresh, @NonNull ImageView btnToggleFade,
      @NonNull LinearLayout container, @NonNull EditText etInput,
      @NonNull LinearLayout inputActionBar, @NonNull LinearLayout inputBar, @NonNull ImageView ivBg,
      @NonNull ImageView ivPlotRole, @NonNull FrameLayout ivPlotRoleBg,
      @NonNull ImageView ivWorldBook, @NonNull FrameLayout ivWorldBookBg,
      @NonNull LinearLayout llFun, @NonNull TopFadeRecyclerView rvMessages,
      @NonNull FrameLayout topBar, @NonNull FrameLayout worldBookPanelContainer) {
    this.rootView = rootView;
    this.bgDimOverlay = bgDimOverlay;
    this.btnBack = btnBack;
    this.btnExpand = btnExpand;
    this.btnOptionsToggle = btnOptionsToggle;
    this.btnRefresh = btnRefresh;
    this.btnToggleFade = btnToggleFade;
    this.container = container;
    this.etInput = etInput;
    this.inputActionBar = inputActionBar;
    this.inputBar = inputBar;
    this.ivBg = ivBg;
    this.ivPlotRole = ivPlotRole;
    this.ivPlotRoleBg = ivPlotRoleBg;
    this.ivWorldBook = ivWorldBook;
    this.ivWorldBookBg = ivWorldBookBg;
    this.llFun = llFun;
    this.rvMessages = rvMessages;
    this.topBar = topBar;
    this.worldBookPanelContainer = worldBookPanelContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlotChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlotChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while naming parent lets the inflater build layout params for that parent
    // without attaching; attaching is done below.
    View root = inflater.inflate(R.layout.activity_plot_chat, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlotChatBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if bg_dim_overlay and top_bar are both
      // absent, only bg_dim_overlay is named.
      id = R.id.bg_dim_overlay;
      View bgDimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgDimOverlay == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_options_toggle;
      ImageView btnOptionsToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsToggle == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_toggle_fade;
      ImageView btnToggleFade = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFade == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.input_action_bar;
      LinearLayout inputActionBar = ViewBindings.findChildViewById(rootView, id);
      if (inputActionBar == null) {
        break missingId;
      }

      id = R.id.input_bar;
      LinearLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_plot_role;
      ImageView ivPlotRole = ViewBindings.findChildViewById(rootView, id);
      if (ivPlotRole == null) {
        break missingId;
      }

      id = R.id.iv_plot_role_bg;
      FrameLayout ivPlotRoleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlotRoleBg == null) {
        break missingId;
      }

      id = R.id.iv_world_book;
      ImageView ivWorldBook = ViewBindings.findChildViewById(rootView, id);
      if (ivWorldBook == null) {
        break missingId;
      }

      id = R.id.iv_world_book_bg;
      FrameLayout ivWorldBookBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWorldBookBg == null) {
        break missingId;
      }

      id = R.id.ll_fun;
      LinearLayout llFun = ViewBindings.findChildViewById(rootView, id);
      if (llFun == null) {
        break missingId;
      }

      // rvMessages is the only lookup here typed with a widget from the app's own package, so
      // changing that widget's class also changes what this cast accepts.
      id = R.id.rv_messages;
      TopFadeRecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.world_book_panel_container;
      FrameLayout worldBookPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (worldBookPanelContainer == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityPlotChatBinding((FrameLayout) rootView, bgDimOverlay, btnBack, btnExpand,
          btnOptionsToggle, btnRefresh, btnToggleFade, container, etInput, inputActionBar,
          inputBar, ivBg, ivPlotRole, ivPlotRoleBg, ivWorldBook, ivWorldBookBg, llFun, rvMessages,
          topBar, worldBookPanelContainer);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
