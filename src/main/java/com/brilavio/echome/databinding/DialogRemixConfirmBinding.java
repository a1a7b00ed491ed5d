/*
 * Gives typed access to the cancel, confirm and message views of the dialog_remix_confirm layout.
 * Both inflate overloads end in bind. bind checks three ids beneath the root in a fixed order and
 * builds an instance only when all are found, so every field of a returned binding is non-null and
 * final.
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
 * Binding for {@code dialog_remix_confirm.xml}: a LinearLayout root and the views btnCancel,
 * btnConfirm, tvMessage.
 */
public final class DialogRemixConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public static DialogRemixConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no LayoutParams, and the caller
    // places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemixConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_remix_confirm, parent, false);
    // attachToParent true needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemixConfirmBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById looks at descendants of the root only and returns null when the id is
      // absent.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // The result is cast to TextView on assignment, so another view class under btn_confirm
      // throws ClassCastException instead of breaking out.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogRemixConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvMessage);
    }
    // id holds the failed lookup. For example, a tree lacking tv_message but holding both buttons
    // reports tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogRemixConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
