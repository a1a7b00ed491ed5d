package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * A view binding class for the root layout {@code activity_character_chat_settings.xml}.
 */
public final class ActivityCharacterChatSettingsBinding implements ViewBinding {
  // The root layout resource ID was R.layout.activity_character_chat_settings
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDecrease;

  @NonNull
  public final TextView btnIncrease;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout cardAiPrompt;

  @NonNull
  public final EditText etAiPrompt;

  @NonNull
  public final CheckBox switchActionDesc;

  @NonNull
  public final CheckBox switchEmoji;

  @NonNull
  public final CheckBox switchNudge;

  @NonNull
  public final CheckBox switchTransfer;

  @NonNull
  public final CheckBox switchVoice;

  @NonNull
  public final TextView tvReplyCount;

  /**
   * Inflates a new view hierarchy from the {@code R.layout.activity_character_chat_settings}
   * resource without a parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return A newly created {@link ActivityCharacterChatSettingsBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityCharacterChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified
   * resource. Optionally sets the {@code attachToParent} to true or false to
   * force the inflation to attach or not attach this hierarchy to its parent.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param parent The optional parent to be used for the inflated view hierarchy. If
   *     {@code attachToParent} is true, this parameter must be non-null.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} view
   * @return A newly created {@link ActivityCharacterChatSettingsBinding} instance for accessing views in the layout
   */
  @NonNull
  public static ActivityCharacterChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the layout root that
    // bind expects. The parent only shapes LayoutParams.
    View root = inflater.inflate(R.layout.activity_character_chat_settings, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified view hierarchy to an {@code ActivityCharacterChatSettingsBinding} instance.
   * <p>
   * This method is part of the ViewBinding system and is generated specifically for each layout file.
   *
   * @param rootView The root view of the layout hierarchy to bind to
   * @return A binding object for accessing views in the layout
   * @throws NullPointerException if the view hierarchy is missing a required view
   */
  @NonNull
  public static ActivityCharacterChatSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    // Views are checked in this order. The first one missing is the one named in the exception;
    // later ones are not checked.
    missingId: {
      // id is updated before each lookup so the error after the block can report it.
      id = R.id.btn_decrease;
      TextView btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      TextView btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_ai_prompt;
      LinearLayout cardAiPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cardAiPrompt == null) {
        break missingId;
      }

      id = R.id.et_ai_prompt;
      EditText etAiPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etAiPrompt == null) {
        break missingId;
      }

      id = R.id.switch_action_desc;
      // The assignment casts to CheckBox, so the view with this id must be a CheckBox or a
      // subclass. Anything else throws ClassCastException.
      CheckBox switchActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (switchActionDesc == null) {
        break missingId;
      }

      id = R.id.switch_emoji;
      CheckBox switchEmoji = ViewBindings.findChildViewById(rootView, id);
      if (switchEmoji == null) {
        break missingId;
      }

      id = R.id.switch_nudge;
      CheckBox switchNudge = ViewBindings.findChildViewById(rootView, id);
      if (switchNudge == null) {
        break missingId;
      }

      id = R.id.switch_transfer;
      CheckBox switchTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchTransfer == null) {
        break missingId;
      }

      id = R.id.switch_voice;
      CheckBox switchVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchVoice == null) {
        break missingId;
      }

      // tv_reply_count is the last check. Every earlier view has already been found when it runs.
      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new ActivityCharacterChatSettingsBinding((LinearLayout) rootView, btnDecrease,
          btnIncrease, btnSave, cardAiPrompt, etAiPrompt, switchActionDesc, switchEmoji,
          switchNudge, switchTransfer, switchVoice, tvReplyCount);
    }
    // Reached only by a break. id holds the missing view's resource id, and getResourceName gives
    // its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is private, so bind is the only way in, and all eleven view fields are
   * non-null.
   */
  private ActivityCharacterChatSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDecrease, @NonNull TextView btnIncrease, @NonNull TextView btnSave,
      @NonNull LinearLayout cardAiPrompt, @NonNull EditText etAiPrompt,
      @NonNull CheckBox switchActionDesc, @NonNull CheckBox switchEmoji,
      @NonNull CheckBox switchNudge, @NonNull CheckBox switchTransfer,
      @NonNull CheckBox switchVoice, @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnSave = btnSave;
    this.cardAiPrompt = cardAiPrompt;
    this.etAiPrompt = etAiPrompt;
    this.switchActionDesc = switchActionDesc;
    this.switchEmoji = switchEmoji;
    this.switchNudge = switchNudge;
    this.switchTransfer = switchTransfer;
    this.switchVoice = switchVoice;
    this.tvReplyCount = tvReplyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
