/*
 * Gives the voice settings screen typed access to its views. inflate builds the tree from
 * R.layout.activity_voice_settings and passes it to bind, which resolves eight required children
 * by id and throws on the first one absent. The private constructor stores them in final fields,
 * and getRoot returns the top LinearLayout for the caller to display.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityVoiceSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnSave is typed as TextView. A layout that gives btn_save to a view that is not a TextView
   * fails the lookup's assignment with ClassCastException.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout llCustomVoice;

  /**
   * rvVoiceList is bound as a RecyclerView only; it has no adapter or layout manager until the
   * caller supplies them.
   */
  @NonNull
  public final RecyclerView rvVoiceList;

  @NonNull
  public final TextView tvCharacterName;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  private ActivityVoiceSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull LinearLayout llCustomVoice, @NonNull RecyclerView rvVoiceList,
      @NonNull TextView tvCharacterName, @NonNull TextView tvCustom, @NonNull TextView tvEmptyState,
      @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llCustomVoice = llCustomVoice;
    this.rvVoiceList = rvVoiceList;
    this.tvCharacterName = tvCharacterName;
    this.tvCustom = tvCustom;
    this.tvEmptyState = tvEmptyState;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voice_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id naming the missing view. The return at the block's end
    // means the error path runs only on failure.
    missingId: {
      // Ids here are snake_case, such as R.id.btn_save, while fields are camelCase, such as
      // btnSave. A text search for a field name will not find its id constant.
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_custom_voice;
      LinearLayout llCustomVoice = ViewBindings.findChildViewById(rootView, id);
      if (llCustomVoice == null) {
        break missingId;
      }

      id = R.id.rv_voice_list;
      RecyclerView rvVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_character_name;
      TextView tvCharacterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterName == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_empty_state;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // The top view is cast to LinearLayout only after all eight lookups pass, so a different top
      // view type throws ClassCastException here.
      return new ActivityVoiceSettingsBinding((LinearLayout) rootView, btnSave, llCustomVoice,
          rvVoiceList, tvCharacterName, tvCustom, tvEmptyState, tvFemale, tvMale);
    }
    // id holds the failed lookup's id. For example, if the first six views were found and the
    // seventh was not, the message names R.id.tv_female.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
