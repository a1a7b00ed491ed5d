/*
 * Gives typed, final references to five child views of a row layout whose root is a LinearLayout:
 * three text views, a FrameLayout and an image view. inflate always passes through bind, and bind
 * returns an instance only once all five ids are found under the root. Otherwise it throws, naming
 * the first absent id, and no state is kept beyond the references set in the constructor.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_chat_bubble_choice.xml}: a LinearLayout root and the views btnApply,
 * bubbleBg, ivSelected, tvName, tvSample.
 */
public final class ItemChatBubbleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so callers get only TextView methods through this field.
   */
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final FrameLayout bubbleBg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public static ItemChatBubbleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false gives the root layout params from that parent
   * without adding it. attachToParent true adds it through addView, which needs parent non-null.
   */
  @NonNull
  public static ItemChatBubbleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_chat_bubble_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBubbleChoiceBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // btn_apply is checked first, so a layout missing it and any later view reports btn_apply.
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.bubble_bg;
      FrameLayout bubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBg == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // The LinearLayout cast follows all five successful lookups, so a wrong root type surfaces
      // as ClassCastException only when every id is present.
      return new ItemChatBubbleChoiceBinding((LinearLayout) rootView, btnApply, bubbleBg,
          ivSelected, tvName, tvSample);
    }
    // id still holds the value assigned just before the failing lookup: if btn_apply and bubble_bg
    // resolve but iv_selected does not, the message names iv_selected's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemChatBubbleChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApply,
      @NonNull FrameLayout bubbleBg, @NonNull ImageView ivSelected, @NonNull TextView tvName,
      @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.bubbleBg = bubbleBg;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
