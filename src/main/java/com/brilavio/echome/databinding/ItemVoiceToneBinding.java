/*
 * Gives typed access to the item_voice_tone layout: a LinearLayout root with five required
 * descendants. These are the iv_check ImageView, the ll_play LinearLayout, and the iv_play,
 * tv_voice_desc and tv_voice_name TextViews. inflate creates the tree and hands the root to bind,
 * which resolves the five ids in a fixed order and throws at the first missing one. Otherwise bind
 * returns an instance whose final fields stay fixed to those views.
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

public final class ItemVoiceToneBinding implements ViewBinding {
  /**
   * @return The root view for this item layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * The 'iv_check' ImageView.
   */
  @NonNull
  public final ImageView ivCheck;

  /**
   * The 'iv_play' TextView.
   */
  @NonNull
  public final TextView ivPlay;

  /**
   * The 'll_play' LinearLayout.
   */
  @NonNull
  public final LinearLayout llPlay;

  /**
   * The 'tv_voice_desc' TextView.
   */
  @NonNull
  public final TextView tvVoiceDesc;

  /**
   * The 'tv_voice_name' TextView.
   */
  @NonNull
  public final TextView tvVoiceName;

  /**
   * Private. bind passes arguments in the same order it looked them up, and three parameters share
   * the type TextView, so swapping them would compile but would bind the wrong views.
   */
  private ItemVoiceToneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView ivPlay, @NonNull LinearLayout llPlay, @NonNull TextView tvVoiceDesc,
      @NonNull TextView tvVoiceName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivPlay = ivPlay;
    this.llPlay = llPlay;
    this.tvVoiceDesc = tvVoiceDesc;
    this.tvVoiceName = tvVoiceName;
  }

  @NonNull
  public static ItemVoiceToneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The order is iv_check, iv_play, ll_play, tv_voice_desc, tv_voice_name. If only tv_voice_name
    // is absent, four lookups succeed and id ends as R.id.tv_voice_name.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // iv_play is assigned to a TextView. If the view with that id is of another type, the
      // assignment from the generic lookup throws ClassCastException.
      TextView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.tv_voice_desc;
      TextView tvVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      return new ItemVoiceToneBinding((LinearLayout) rootView, ivCheck, ivPlay, llPlay, tvVoiceDesc,
          tvVoiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVoiceToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
