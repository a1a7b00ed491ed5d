/*
 * Gives typed access to the close and create buttons, two tab views, the title and a fragment
 * container in the dialog_role_theater layout. Both inflate overloads build the tree and hand its
 * root to bind. bind checks six ids in a fixed order beneath the root. A binding is made only when
 * every one is found, so all its final fields are non-null. fragmentContainer is a FrameLayout
 * child, separate from the LinearLayout root returned by getRoot.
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

/**
 * Binding for {@code dialog_role_theater.xml}: a LinearLayout root and the views btnClose,
 * btnCreate, fragmentContainer, tabPlayed, tabSelect, tvTitle.
 */
public final class DialogRoleTheaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tabPlayed;

  @NonNull
  public final TextView tabSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogRoleTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes produce no LayoutParams, so the caller
    // places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_role_theater, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleTheaterBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_close;
      // findChildViewById looks only at the root's descendants and returns null for an absent id.
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // fragment_container is assigned as a FrameLayout, so a view of another class with that id
      // throws ClassCastException.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_played;
      // The two tab lookups run tab_played before tab_select, which decides which id is reported
      // when both are missing.
      TextView tabPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tabPlayed == null) {
        break missingId;
      }

      id = R.id.tab_select;
      TextView tabSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogRoleTheaterBinding((LinearLayout) rootView, btnClose, btnCreate,
          fragmentContainer, tabPlayed, tabSelect, tvTitle);
    }
    // id holds the first failed lookup. For example, if fragment_container and tv_title are both
    // absent, the message names fragment_container because the block stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogRoleTheaterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnCreate, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView tabPlayed, @NonNull TextView tabSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCreate = btnCreate;
    this.fragmentContainer = fragmentContainer;
    this.tabPlayed = tabPlayed;
    this.tabSelect = tabSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
