/*
 * Holds typed references to the title and three option texts of the dialog_contact_method layout.
 * inflate creates the view tree and hands it to bind, which looks up each child and throws if any
 * is absent, so every field of a returned binding is non-null. The fields are final and set once
 * in the private constructor.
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

public final class DialogContactMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEmail;

  @NonNull
  public final TextView btnQQ;

  @NonNull
  public final TextView btnWeChat;

  @NonNull
  public final TextView tvTitle;

  private DialogContactMethodBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEmail,
      @NonNull TextView btnQQ, @NonNull TextView btnWeChat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnQQ = btnQQ;
    this.btnWeChat = btnWeChat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, and parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_contact_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactMethodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The four lookups run in this order and stop at the first miss, so only that one view's
      // name reaches the exception.
      id = R.id.btnEmail;
      TextView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnQQ;
      TextView btnQQ = ViewBindings.findChildViewById(rootView, id);
      if (btnQQ == null) {
        break missingId;
      }

      id = R.id.btnWeChat;
      TextView btnWeChat = ViewBindings.findChildViewById(rootView, id);
      if (btnWeChat == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogContactMethodBinding((LinearLayout) rootView, btnEmail, btnQQ, btnWeChat,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example
    // package:id/btnWeChat when that view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
