/*
 * Wraps the item_message_voice_left layout: a LinearLayout root, ivAvatar, the llVoice layout, the
 * text views tvDuration, tvText and tvToggleText, and the app's own VoiceWaveView. Both inflate
 * overloads inflate the layout and call bind on the root. bind looks up six ids in a fixed order
 * and builds the binding through the private constructor only when all of them are present. The
 * first id missing raises a NullPointerException naming it.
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
import com.brilavio.echome.ui.widget.VoiceWaveView;

/**
 * Binding for {@code item_message_voice_left.xml}: a LinearLayout root and the views ivAvatar,
 * llVoice, tvDuration, tvText, tvToggleText, voiceWaveView.
 */
public final class ItemMessageVoiceLeftBinding implements ViewBinding {
  /**
   * The bound root, cast to LinearLayout in bind; getRoot returns this object, not llVoice.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvToggleText;

  /**
   * The only field whose type is a class from the app itself rather than the platform.
   */
  @NonNull
  public final VoiceWaveView voiceWaveView;

  @NonNull
  public static ItemMessageVoiceLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and the caller places it.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, inflation builds the root's layout parameters for that parent type.
   */
  @NonNull
  public static ItemMessageVoiceLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_message_voice_left, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageVoiceLeftBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // Ids are searched in the order iv_avatar, ll_voice, tv_duration, tv_text, tv_toggle_text,
      // voice_wave_view; if tv_text and voice_wave_view are both absent, the message names
      // tv_text.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_toggle_text;
      TextView tvToggleText = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleText == null) {
        break missingId;
      }

      id = R.id.voice_wave_view;
      // The generic lookup result is assigned to VoiceWaveView, so a view with this id of another
      // type throws ClassCastException here, not a NullPointerException.
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed.
      return new ItemMessageVoiceLeftBinding((LinearLayout) rootView, ivAvatar, llVoice,
          tvDuration, tvText, tvToggleText, voiceWaveView);
    }
    // Turns the failing numeric id into its full name, such as com.brilavio.echome:id/tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to create an instance, and each view has already been checked
   * for null.
   */
  private ItemMessageVoiceLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llVoice, @NonNull TextView tvDuration, @NonNull TextView tvText,
      @NonNull TextView tvToggleText, @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llVoice = llVoice;
    this.tvDuration = tvDuration;
    this.tvText = tvText;
    this.tvToggleText = tvToggleText;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
