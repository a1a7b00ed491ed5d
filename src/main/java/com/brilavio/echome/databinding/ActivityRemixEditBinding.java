/*
 * Binds the remix edit layout. inflate builds the activity_remix_edit tree without attaching it,
 * optionally adds it to a parent, then passes the root to bind. bind looks up the save button, the
 * text field, the card and two scrollbar views by ID. The first ID not found stops the lookups and
 * becomes a NullPointerException naming it; otherwise all five views land in final fields. bind
 * expects the root to be a LinearLayout.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityRemixEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llCard;

  /**
   * Both scrollbar and scrollbarThumb are typed as plain View, so bind accepts any view class
   * under those IDs.
   */
  @NonNull
  public final View scrollbar;

  @NonNull
  public final View scrollbarThumb;

  private ActivityRemixEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etContent, @NonNull LinearLayout llCard, @NonNull View scrollbar,
      @NonNull View scrollbarThumb) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.llCard = llCard;
    this.scrollbar = scrollbar;
    this.scrollbarThumb = scrollbarThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemixEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemixEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_remix_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemixEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the ID just searched. For example, if btn_save exists but et_content
    // does not, the message names et_content.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      View scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.scrollbar_thumb;
      View scrollbarThumb = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarThumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // lookup has succeeded.
      return new ActivityRemixEditBinding((LinearLayout) rootView, btnSave, etContent, llCard,
          scrollbar, scrollbarThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
