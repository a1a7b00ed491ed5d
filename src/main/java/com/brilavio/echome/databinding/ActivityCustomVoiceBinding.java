/*
 * Holds typed references to the views of the activity_custom_voice layout, so callers reach them
 * as fields rather than by repeated id lookups. Both inflate methods build the view tree and pass
 * its root to bind. bind looks up all seventeen child ids in a fixed order and stops at the first
 * one it cannot find, so a binding is only built once every view is present. The root must be a
 * LinearLayout, because bind casts it to that type and getRoot returns it as one.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityCustomVoiceBinding implements ViewBinding {
  /**
   * The view that was handed to bind, kept so getRoot can return it. It is the layout's top-level
   * LinearLayout, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout cardUploadAudio;

  @NonNull
  public final LinearLayout cardUploadVideo;

  @NonNull
  public final NestedScrollView contentPanel;

  @NonNull
  public final EditText etVoiceName;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final LinearLayout resultPanel;

  @NonNull
  public final TextView tvErrorToast;

  @NonNull
  public final TextView tvGenderFemale;

  @NonNull
  public final TextView tvGenderHint;

  @NonNull
  public final TextView tvGenderMale;

  @NonNull
  public final TextView tvProgressMessage;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvResultTitle;

  /**
   * Private, so a binding can only come from bind, which has already confirmed that every argument
   * was found.
   */
  private ActivityCustomVoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnRetry, @NonNull LinearLayout cardUploadAudio,
      @NonNull LinearLayout cardUploadVideo, @NonNull NestedScrollView contentPanel,
      @NonNull EditText etVoiceName, @NonNull ImageView ivResultIcon,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressPanel,
      @NonNull LinearLayout resultPanel, @NonNull TextView tvErrorToast,
      @NonNull TextView tvGenderFemale, @NonNull TextView tvGenderHint,
      @NonNull TextView tvGenderMale, @NonNull TextView tvProgressMessage,
      @NonNull TextView tvResultDesc, @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.cardUploadAudio = cardUploadAudio;
    this.cardUploadVideo = cardUploadVideo;
    this.contentPanel = contentPanel;
    this.etVoiceName = etVoiceName;
    this.ivResultIcon = ivResultIcon;
    this.progressBar = progressBar;
    this.progressPanel = progressPanel;
    this.resultPanel = resultPanel;
    this.tvErrorToast = tvErrorToast;
    this.tvGenderFemale = tvGenderFemale;
    this.tvGenderHint = tvGenderHint;
    this.tvGenderMale = tvGenderMale;
    this.tvProgressMessage = tvProgressMessage;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attaching is done separately below,
    // so bind receives this layout's own root; inflating with attach set to true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_custom_voice, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before looking it up. When a lookup returns null and the block is
      // left, the value still in id names exactly the view that was missing.
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.card_upload_audio;
      LinearLayout cardUploadAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardUploadAudio == null) {
        break missingId;
      }

      id = R.id.card_upload_video;
      LinearLayout cardUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardUploadVideo == null) {
        break missingId;
      }

      id = R.id.content_panel;
      NestedScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.et_voice_name;
      EditText etVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (etVoiceName == null) {
        break missingId;
      }

      id = R.id.iv_result_icon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findChildViewById is generic, so the cast to each field's type happens at this assignment.
      // A view of a different class under the same id fails here with a ClassCastException, not
      // with the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_panel;
      LinearLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }

      id = R.id.result_panel;
      LinearLayout resultPanel = ViewBindings.findChildViewById(rootView, id);
      if (resultPanel == null) {
        break missingId;
      }

      id = R.id.tv_error_toast;
      TextView tvErrorToast = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorToast == null) {
        break missingId;
      }

      id = R.id.tv_gender_female;
      TextView tvGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderFemale == null) {
        break missingId;
      }

      id = R.id.tv_gender_hint;
      TextView tvGenderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderHint == null) {
        break missingId;
      }

      id = R.id.tv_gender_male;
      TextView tvGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderMale == null) {
        break missingId;
      }

      id = R.id.tv_progress_message;
      TextView tvProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMessage == null) {
        break missingId;
      }

      id = R.id.tv_result_desc;
      TextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when every child was found.
      return new ActivityCustomVoiceBinding((LinearLayout) rootView, btnClose, btnRetry,
          cardUploadAudio, cardUploadVideo, contentPanel, etVoiceName, ivResultIcon, progressBar,
          progressPanel, resultPanel, tvErrorToast, tvGenderFemale, tvGenderHint, tvGenderMale,
          tvProgressMessage, tvResultDesc, tvResultTitle);
    }
    // Reached only through a break. For example, if btn_close is found but btn_retry is not, id
    // still holds R.id.btn_retry, and getResourceName turns it into a name of the form
    // package:id/btn_retry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
