/*
 * Gives non-null, typed references to the ten named views of the dialog_color_picker layout:
 * panels, check marks, hue and alpha seek bars, the hex text field and a ColorGradientView. The
 * one-argument inflate delegates to the three-argument one, which inflates the tree and calls
 * bind. bind resolves every view before the private constructor runs, so a binding never holds a
 * null field. Each field is final and assigned once, so what a binding refers to never changes
 * after bind returns.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.ColorGradientView;

public final class DialogColorPickerBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind casts it to LinearLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout colorPanel;

  @NonNull
  public final EditText etHexColor;

  @NonNull
  public final ImageView ivCheckCustom;

  @NonNull
  public final ImageView ivCheckFollow;

  @NonNull
  public final LinearLayout layoutColorPanel;

  @NonNull
  public final LinearLayout rowCustomColor;

  @NonNull
  public final LinearLayout rowFollowBubble;

  @NonNull
  public final SeekBar seekBarAlpha;

  @NonNull
  public final SeekBar seekBarHue;

  @NonNull
  public final ColorGradientView viewColorGradient;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout colorPanel, @NonNull EditText etHexColor,
      @NonNull ImageView ivCheckCustom, @NonNull ImageView ivCheckFollow,
      @NonNull LinearLayout layoutColorPanel, @NonNull LinearLayout rowCustomColor,
      @NonNull LinearLayout rowFollowBubble, @NonNull SeekBar seekBarAlpha,
      @NonNull SeekBar seekBarHue, @NonNull ColorGradientView viewColorGradient) {
    this.rootView = rootView;
    this.colorPanel = colorPanel;
    this.etHexColor = etHexColor;
    this.ivCheckCustom = ivCheckCustom;
    this.ivCheckFollow = ivCheckFollow;
    this.layoutColorPanel = layoutColorPanel;
    this.rowCustomColor = rowCustomColor;
    this.rowFollowBubble = rowFollowBubble;
    this.seekBarAlpha = seekBarAlpha;
    this.seekBarHue = seekBarHue;
    this.viewColorGradient = viewColorGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout_ attributes, so the returned root
   * has no layout params until it is added to a container.
   */
  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below rather than by the inflater, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first absent view ends the search. When several views
      // are missing, only the earliest in this order is reported.
      id = R.id.color_panel;
      FrameLayout colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = R.id.et_hex_color;
      EditText etHexColor = ViewBindings.findChildViewById(rootView, id);
      if (etHexColor == null) {
        break missingId;
      }

      id = R.id.iv_check_custom;
      ImageView ivCheckCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckCustom == null) {
        break missingId;
      }

      id = R.id.iv_check_follow;
      ImageView ivCheckFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckFollow == null) {
        break missingId;
      }

      id = R.id.layout_color_panel;
      LinearLayout layoutColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorPanel == null) {
        break missingId;
      }

      id = R.id.row_custom_color;
      LinearLayout rowCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (rowCustomColor == null) {
        break missingId;
      }

      id = R.id.row_follow_bubble;
      LinearLayout rowFollowBubble = ViewBindings.findChildViewById(rootView, id);
      if (rowFollowBubble == null) {
        break missingId;
      }

      id = R.id.seek_bar_alpha;
      SeekBar seekBarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAlpha == null) {
        break missingId;
      }

      id = R.id.seek_bar_hue;
      SeekBar seekBarHue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHue == null) {
        break missingId;
      }

      id = R.id.view_color_gradient;
      // findChildViewById is generic, so the assignment casts the result. A view with this id that
      // is not a ColorGradientView fails with ClassCastException rather than returning null.
      ColorGradientView viewColorGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewColorGradient == null) {
        break missingId;
      }

      return new DialogColorPickerBinding((LinearLayout) rootView, colorPanel, etHexColor,
          ivCheckCustom, ivCheckFollow, layoutColorPanel, rowCustomColor, rowFollowBubble,
          seekBarAlpha, seekBarHue, viewColorGradient);
    }
    // For example, if seek_bar_hue is the first missing view, id was last set to
    // R.id.seek_bar_hue, and the message names it as package:id/seek_bar_hue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
