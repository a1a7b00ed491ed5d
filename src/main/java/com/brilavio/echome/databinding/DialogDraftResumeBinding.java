/*
 * Binds the dialog_draft_resume layout: a close image, two action texts, a cover image and a
 * title, all held in public final fields. inflate creates the tree and calls bind. bind finds each
 * view by id and throws NullPointerException naming the first one it cannot find, so no binding
 * ever holds a missing view. getRoot returns the LinearLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class DialogDraftResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is an ImageView, not a TextView, so code using it can set a click listener
   * and drawable but not text.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnGoDraft;

  @NonNull
  public final TextView btnGoEdit;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private DialogDraftResumeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnGoDraft, @NonNull TextView btnGoEdit, @NonNull ImageView ivCover,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoDraft = btnGoDraft;
    this.btnGoEdit = btnGoEdit;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDraftResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater. A null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.dialog_draft_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraftResumeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Ids are looked up in this fixed order, and the first absent one ends the search.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_go_draft;
      TextView btnGoDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnGoDraft == null) {
        break missingId;
      }

      id = R.id.btn_go_edit;
      TextView btnGoEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnGoEdit == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new DialogDraftResumeBinding((LinearLayout) rootView, btnClose, btnGoDraft, btnGoEdit,
          ivCover, tvTitle);
    }
    // If btn_go_edit and iv_cover are both missing, btn_go_edit is checked first, so the message
    // names only package:id/btn_go_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
