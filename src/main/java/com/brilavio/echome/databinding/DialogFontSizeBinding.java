/*
 * Wraps the dialog_font_size layout in an object with one final field per required child view, so
 * callers reach the avatar image, the seek bar, the preview text and the five size labels without
 * searching by ID. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds each child in a fixed order and only then calls the private constructor, so once a binding
 * exists every public field is non-null. getRoot returns the LinearLayout that callers place on
 * screen.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class DialogFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatSeekBar seekBarFontSize;

  @NonNull
  public final TextView tvPreviewText;

  @NonNull
  public final TextView tvSize14;

  @NonNull
  public final TextView tvSize15;

  @NonNull
  public final TextView tvSize16;

  @NonNull
  public final TextView tvSize17;

  @NonNull
  public final TextView tvSize18;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found in the layout.
   */
  private DialogFontSizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull AppCompatSeekBar seekBarFontSize, @NonNull TextView tvPreviewText,
      @NonNull TextView tvSize14, @NonNull TextView tvSize15, @NonNull TextView tvSize16,
      @NonNull TextView tvSize17, @NonNull TextView tvSize18) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.seekBarFontSize = seekBarFontSize;
    this.tvPreviewText = tvPreviewText;
    this.tvSize14 = tvSize14;
    this.tvSize15 = tvSize15;
    this.tvSize16 = tvSize16;
    this.tvSize17 = tvSize17;
    this.tvSize18 = tvSize18;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout params from the XML are not resolved against
    // any container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params.
    // Attaching is done by the addView below, so passing attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names exactly the view that was absent.
    // For example, if tv_size_16 is missing, the first five lookups succeed, the exception reports
    // tv_size_16, and tv_size_17 and tv_size_18 are never searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.seek_bar_font_size;
      AppCompatSeekBar seekBarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFontSize == null) {
        break missingId;
      }

      id = R.id.tv_preview_text;
      TextView tvPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewText == null) {
        break missingId;
      }

      id = R.id.tv_size_14;
      TextView tvSize14 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize14 == null) {
        break missingId;
      }

      id = R.id.tv_size_15;
      TextView tvSize15 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize15 == null) {
        break missingId;
      }

      id = R.id.tv_size_16;
      TextView tvSize16 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize16 == null) {
        break missingId;
      }

      id = R.id.tv_size_17;
      TextView tvSize17 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize17 == null) {
        break missingId;
      }

      id = R.id.tv_size_18;
      TextView tvSize18 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize18 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root raises
      // ClassCastException here even when every child was found.
      return new DialogFontSizeBinding((LinearLayout) rootView, ivAvatar, seekBarFontSize,
          tvPreviewText, tvSize14, tvSize15, tvSize16, tvSize17, tvSize18);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry form so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
