/*
 * Holds typed references to the views of the role chat screen layout, all resolved once from a
 * FrameLayout root. Callers either inflate activity_role_chat through one of the two inflate
 * methods, which both end in bind, or call bind on a view tree they already have. bind looks up
 * every view in a fixed order and either returns a fully populated instance or throws, so an
 * instance never exists with a null field. Beyond these final references the class keeps no state.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.VoiceWaveView;

/**
 * The constructor is private, so bind is the only way to build an instance. Every field is final
 * and set once, which ties a binding to the one view tree it was created from; binding another
 * tree means calling bind again.
 */
public final class ActivityRoleChatBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the view it receives to FrameLayout, so the
   * top view of the layout must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAddCustomSticker;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBrackets;

  @NonNull
  public final ImageView btnEmoji;

  /**
   * Unlike most btn fields this is a TextView, and bind's lookup is typed to match, so the layout
   * must declare a TextView or a subclass under this id.
   */
  @NonNull
  public final TextView btnHoldToTalk;

  @NonNull
  public final ImageView btnLetter;

  @NonNull
  public final ImageView btnMemory;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnPlot;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ImageView btnVoiceToggle;

  /**
   * Typed as FrameLayout, not ImageView like the neighbouring buttons, so changing the element
   * type in the layout means changing this field, its constructor parameter and its lookup
   * together.
   */
  @NonNull
  public final FrameLayout btnWordbook;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout emojiPanel;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final LinearLayout intimacyArea;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llWaveBg;

  @NonNull
  public final ImageView modeDrawerClose;

  /**
   * Declared as plain View, so any view class under this id satisfies bind; only View methods are
   * available without a cast.
   */
  @NonNull
  public final View modeDrawerMask;

  @NonNull
  public final MaterialCardView modeDrawerPanel;

  @NonNull
  public final FrameLayout modeDrawerRoot;

  @NonNull
  public final ScrollView modeDrawerSettingsContainer;

  @NonNull
  public final TextView modeDrawerTitle;

  /**
   * Like modeDrawerMask and vDivider, this is a plain View, so its lookup fails only when the id
   * is absent, never because of the element type.
   */
  @NonNull
  public final View navBarBg;

  @NonNull
  public final FrameLayout panelContainer;

  @NonNull
  public final ProgressBar progressIntimacy;

  @NonNull
  public final LinearLayout rightTools;

  /**
   * The row fields from here through rowWordbook are all MaterialCardView. Because bind assigns
   * each lookup to a variable of that type, every one of these ids must name a MaterialCardView in
   * the layout.
   */
  @NonNull
  public final MaterialCardView rowChangeBg;

  @NonNull
  public final MaterialCardView rowChangeBobble;

  @NonNull
  public final MaterialCardView rowChangeModel;

  @NonNull
  public final MaterialCardView rowCharacterChat;

  @NonNull
  public final MaterialCardView rowCharacterRemix;

  @NonNull
  public final MaterialCardView rowFontSettings;

  @NonNull
  public final MaterialCardView rowMemorySettings;

  @NonNull
  public final MaterialCardView rowMyPersona;

  @NonNull
  public final MaterialCardView rowReplyLanguage;

  @NonNull
  public final MaterialCardView rowVoiceSettings;

  @NonNull
  public final MaterialCardView rowWordbook;

  /**
   * The RecyclerView fields from here through rvStickerTabs are only found by bind; this class
   * sets no adapter on them, so the caller has to configure each one before it shows content.
   */
  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvModeDrawer;

  @NonNull
  public final RecyclerView rvMorePanel;

  @NonNull
  public final RecyclerView rvStickerTabs;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChangeModelValue;

  @NonNull
  public final TextView tvEmojiPage;

  @NonNull
  public final TextView tvEmojiTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyLanguageValue;

  @NonNull
  public final TextView tvVoiceHint;

  @NonNull
  public final LinearLayout userEmojiEmpty;

  @NonNull
  public final View vDivider;

  @NonNull
  public final LinearLayout voiceRecordingBar;

  /**
   * Typed as the app's own VoiceWaveView, so the layout must use that class or a subclass under
   * this id, not a generic View.
   */
  @NonNull
  public final VoiceWaveView voiceWave;

  /**
   * Parameters follow the field declaration order, and bind passes arguments by position. Many
   * parameters share a type, so a swapped pair would still compile and silently bind the wrong
   * view; a new view needs a field, a parameter and an argument added at matching positions.
   */
  private ActivityRoleChatBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnAddCustomSticker, @NonNull ImageView btnBack,
      @NonNull ImageView btnBrackets, @NonNull ImageView btnEmoji, @NonNull TextView btnHoldToTalk,
      @NonNull ImageView btnLetter, @NonNull ImageView btnMemory, @NonNull ImageView btnMore,
      @NonNull ImageView btnPlot, @NonNull ImageView btnSend, @NonNull ImageView btnSettings,
      @NonNull ImageView btnVoiceToggle, @NonNull FrameLayout btnWordbook,
      @NonNull LinearLayout container, @NonNull LinearLayout emojiPanel, @NonNull EditText etInput,
      @NonNull LinearLayout inputBar, @NonNull LinearLayout intimacyArea, @NonNull ImageView ivBg,
      @NonNull LinearLayout llBalance, @NonNull LinearLayout llWaveBg,
      @NonNull ImageView modeDrawerClose, @NonNull View modeDrawerMask,
      @NonNull MaterialCardView modeDrawerPanel, @NonNull FrameLayout modeDrawerRoot,
      @NonNull ScrollView modeDrawerSettingsContainer, @NonNull TextView modeDrawerTitle,
      @NonNull View navBarBg, @NonNull FrameLayout panelContainer,
      @NonNull ProgressBar progressIntimacy, @NonNull LinearLayout rightTools,
      @NonNull MaterialCardView rowChangeBg, @NonNull MaterialCardView rowChangeBobble,
      @NonNull MaterialCardView rowChangeModel, @NonNull MaterialCardView rowCharacterChat,
      @NonNull MaterialCardView rowCharacterRemix, @NonNull MaterialCardView rowFontSettings,
      @NonNull MaterialCardView rowMemorySettings, @NonNull MaterialCardView rowMyPersona,
      @NonNull MaterialCardView rowReplyLanguage, @NonNull MaterialCardView rowVoiceSettings,
      @NonNull MaterialCardView rowWordbook, @NonNull RecyclerView rvEmoji,
      @NonNull RecyclerView rvMessages, @NonNull RecyclerView rvModeDrawer,
      @NonNull RecyclerView rvMorePanel, @NonNull RecyclerView rvStickerTabs,
      @NonNull LinearLayout topBar, @NonNull TextView tvBalance,
      @NonNull TextView tvChangeModelValue, @NonNull TextView tvEmojiPage,
      @NonNull TextView tvEmojiTitle, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvReplyLanguageValue, @NonNull TextView tvVoiceHint,
      @NonNull LinearLayout userEmojiEmpty, @NonNull View vDivider,
      @NonNull LinearLayout voiceRecordingBar, @NonNull VoiceWaveView voiceWave) {
    this.rootView = rootView;
    this.btnAddCustomSticker = btnAddCustomSticker;
    this.btnBack = btnBack;
    this.btnBrackets = btnBrackets;
    this.btnEmoji = btnEmoji;
    this.btnHoldToTalk = btnHoldToTalk;
    this.btnLetter = btnLetter;
    this.btnMemory = btnMemory;
    this.btnMore = btnMore;
    this.btnPlot = btnPlot;
    this.btnSend = btnSend;
    this.btnSettings = btnSettings;
    this.btnVoiceToggle = btnVoiceToggle;
    this.btnWordbook = btnWordbook;
    this.container = container;
    this.emojiPanel = emojiPanel;
    this.etInput = etInput;
    this.inputBar = inputBar;
    this.intimacyArea = intimacyArea;
    this.ivBg = ivBg;
    this.llBalance = llBalance;
    this.llWaveBg = llWaveBg;
    this.modeDrawerClose = modeDrawerClose;
    this.modeDrawerMask = modeDrawerMask;
    this.modeDrawerPanel = modeDrawerPanel;
    this.modeDrawerRoot = modeDrawerRoot;
    this.modeDrawerSettingsContainer = modeDrawerSettingsContainer;
    this.modeDrawerTitle = modeDrawerTitle;
    this.navBarBg = navBarBg;
    this.panelContainer = panelContainer;
    this.progressIntimacy = progressIntimacy;
    this.rightTools = rightTools;
    this.rowChangeBg = rowChangeBg;
    this.rowChangeBobble = rowChangeBobble;
    this.rowChangeModel = rowChangeModel;
    this.rowCharacterChat = rowCharacterChat;
    this.rowCharacterRemix = rowCharacterRemix;
    this.rowFontSettings = rowFontSettings;
    this.rowMemorySettings = rowMemorySettings;
    this.rowMyPersona = rowMyPersona;
    this.rowReplyLanguage = rowReplyLanguage;
    this.rowVoiceSettings = rowVoiceSettings;
    this.rowWordbook = rowWordbook;
    this.rvEmoji = rvEmoji;
    this.rvMessages = rvMessages;
    this.rvModeDrawer = rvModeDrawer;
    this.rvMorePanel = rvMorePanel;
    this.rvStickerTabs = rvStickerTabs;
    this.topBar = topBar;
    this.tvBalance = tvBalance;
    this.tvChangeModelValue = tvChangeModelValue;
    this.tvEmojiPage = tvEmojiPage;
    this.tvEmojiTitle = tvEmojiTitle;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvReplyLanguageValue = tvReplyLanguageValue;
    this.tvVoiceHint = tvVoiceHint;
    this.userEmojiEmpty = userEmojiEmpty;
    this.vDivider = vDivider;
    this.voiceRecordingBar = voiceRecordingBar;
    this.voiceWave = voiceWave;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get FrameLayout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot resolve the root element's layout attributes
   * against a container. Use the three-argument form when the destination parent is known.
   */
  @NonNull
  public static ActivityRoleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout params. Attaching manually below keeps the returned view the layout's own
    // root rather than the parent, and bind needs that root to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.activity_role_chat, parent, false);
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException, so a null parent only works together with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception leaves the freshly
    // inflated tree already attached to the parent.
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches the root's descendants rather than
   * rootView itself, for each of the 60 views. It returns a binding only when all 60 lookups
   * succeed. A root that is not a FrameLayout fails with ClassCastException, but only after every
   * lookup has passed.
   */
  @NonNull
  public static ActivityRoleChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each successful lookup falls through to the next. The first null leaves the labelled block,
    // skipping the return inside it, so the code after the block runs only on failure. Because
    // lookups stop at the first miss, when several views are absent only the earliest one in this
    // order is reported.
    missingId: {
      // id is assigned before each lookup rather than after it. That ordering is what lets id name
      // the failing view at the moment of the break.
      id = R.id.btn_add_custom_sticker;
      // The lookup's result type is inferred from the local variable. If the layout holds a view
      // of another class under this id, the assignment throws ClassCastException instead of
      // producing null, and that error bypasses the missing-view message.
      ImageView btnAddCustomSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomSticker == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_brackets;
      ImageView btnBrackets = ViewBindings.findChildViewById(rootView, id);
      if (btnBrackets == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_hold_to_talk;
      // Assigned to a TextView, matching the field type; an ImageView under btn_hold_to_talk would
      // fail here with ClassCastException.
      TextView btnHoldToTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnHoldToTalk == null) {
        break missingId;
      }

      id = R.id.btn_letter;
      ImageView btnLetter = ViewBindings.findChildViewById(rootView, id);
      if (btnLetter == null) {
        break missingId;
      }

      id = R.id.btn_memory;
      ImageView btnMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnMemory == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_plot;
      ImageView btnPlot = ViewBindings.findChildViewById(rootView, id);
      if (btnPlot == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_voice_toggle;
      ImageView btnVoiceToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceToggle == null) {
        break missingId;
      }

      id = R.id.btn_wordbook;
      FrameLayout btnWordbook = ViewBindings.findChildViewById(rootView, id);
      if (btnWordbook == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emoji_panel;
      LinearLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.input_bar;
      LinearLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.intimacy_area;
      LinearLayout intimacyArea = ViewBindings.findChildViewById(rootView, id);
      if (intimacyArea == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_wave_bg;
      LinearLayout llWaveBg = ViewBindings.findChildViewById(rootView, id);
      if (llWaveBg == null) {
        break missingId;
      }

      // This resource id is camel case, unlike its snake case neighbours, so the field name
      // matches it with no conversion. Renaming the id in the layout breaks this reference at
      // compile time.
      id = R.id.modeDrawerClose;
      ImageView modeDrawerClose = ViewBindings.findChildViewById(rootView, id);
      if (modeDrawerClose == null) {
        break missingId;
      }

      id = R.id.mode_drawer_mask;
      // Being a plain View, this lookup cannot fail on type; it returns null only when no
      // descendant carries mode_drawer_mask.
      View modeDrawerMask = ViewBindings.findChildViewById(rootView, id);
      if (modeDrawerMask == null) {
        break missingId;
      }

      id = R.id.mode_drawer_panel;
      MaterialCardView modeDrawerPanel = ViewBindings.findChildViewById(rootView, id);
      if (modeDrawerPanel == null) {
        break missingId;
      }

      id = R.id.mode_drawer_root;
      FrameLayout modeDrawerRoot = ViewBindings.findChildViewById(rootView, id);
      if (modeDrawerRoot == null) {
        break missingId;
      }

      id = R.id.mode_drawer_settings_container;
      ScrollView modeDrawerSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeDrawerSettingsContainer == null) {
        break missingId;
      }

      id = R.id.mode_drawer_title;
      TextView modeDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeDrawerTitle == null) {
        break missingId;
      }

      id = R.id.nav_bar_bg;
      View navBarBg = ViewBindings.findChildViewById(rootView, id);
      if (navBarBg == null) {
        break missingId;
      }

      id = R.id.panel_container;
      FrameLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.progress_intimacy;
      ProgressBar progressIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (progressIntimacy == null) {
        break missingId;
      }

      id = R.id.right_tools;
      LinearLayout rightTools = ViewBindings.findChildViewById(rootView, id);
      if (rightTools == null) {
        break missingId;
      }

      id = R.id.row_change_bg;
      MaterialCardView rowChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (rowChangeBg == null) {
        break missingId;
      }

      id = R.id.row_change_bobble;
      MaterialCardView rowChangeBobble = ViewBindings.findChildViewById(rootView, id);
      if (rowChangeBobble == null) {
        break missingId;
      }

      id = R.id.row_change_model;
      MaterialCardView rowChangeModel = ViewBindings.findChildViewById(rootView, id);
      if (rowChangeModel == null) {
        break missingId;
      }

      id = R.id.row_character_chat;
      MaterialCardView rowCharacterChat = ViewBindings.findChildViewById(rootView, id);
      if (rowCharacterChat == null) {
        break missingId;
      }

      id = R.id.row_character_remix;
      MaterialCardView rowCharacterRemix = ViewBindings.findChildViewById(rootView, id);
      if (rowCharacterRemix == null) {
        break missingId;
      }

      id = R.id.row_font_settings;
      MaterialCardView rowFontSettings = ViewBindings.findChildViewById(rootView, id);
      if (rowFontSettings == null) {
        break missingId;
      }

      id = R.id.row_memory_settings;
      MaterialCardView rowMemorySettings = ViewBindings.findChildViewById(rootView, id);
      if (rowMemorySettings == null) {
        break missingId;
      }

      id = R.id.row_my_persona;
      MaterialCardView rowMyPersona = ViewBindings.findChildViewById(rootView, id);
      if (rowMyPersona == null) {
        break missingId;
      }

      id = R.id.row_reply_language;
      MaterialCardView rowReplyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rowReplyLanguage == null) {
        break missingId;
      }

      id = R.id.row_voice_settings;
      MaterialCardView rowVoiceSettings = ViewBindings.findChildViewById(rootView, id);
      if (rowVoiceSettings == null) {
        break missingId;
      }

      id = R.id.row_wordbook;
      MaterialCardView rowWordbook = ViewBindings.findChildViewById(rootView, id);
      if (rowWordbook == null) {
        break missingId;
      }

      id = R.id.rv_emoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // A miss here means every lookup above it succeeded, since the block stops at the first
      // null; the error then names rv_messages even if later ids are also missing.
      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.rv_mode_drawer;
      RecyclerView rvModeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rvModeDrawer == null) {
        break missingId;
      }

      id = R.id.rv_more_panel;
      RecyclerView rvMorePanel = ViewBindings.findChildViewById(rootView, id);
      if (rvMorePanel == null) {
        break missingId;
      }

      id = R.id.rv_sticker_tabs;
      RecyclerView rvStickerTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvStickerTabs == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_change_model_value;
      TextView tvChangeModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeModelValue == null) {
        break missingId;
      }

      id = R.id.tv_emoji_page;
      TextView tvEmojiPage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiPage == null) {
        break missingId;
      }

      id = R.id.tv_emoji_title;
      TextView tvEmojiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiTitle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply_language_value;
      TextView tvReplyLanguageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLanguageValue == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint;
      TextView tvVoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      id = R.id.user_emoji_empty;
      LinearLayout userEmojiEmpty = ViewBindings.findChildViewById(rootView, id);
      if (userEmojiEmpty == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.voice_recording_bar;
      LinearLayout voiceRecordingBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingBar == null) {
        break missingId;
      }

      // The final lookup before the return. New lookups can go anywhere inside the block before
      // the return; their position only decides which id is reported when several views are
      // missing at once.
      id = R.id.voice_wave;
      VoiceWaveView voiceWave = ViewBindings.findChildViewById(rootView, id);
      if (voiceWave == null) {
        break missingId;
      }

      // Reached only when all 60 lookups returned non-null, so every field receives a real view.
      // The arguments must stay in the constructor's parameter order, and the FrameLayout cast
      // here throws ClassCastException for a root of any other type.
      return new ActivityRoleChatBinding((FrameLayout) rootView, btnAddCustomSticker, btnBack,
          btnBrackets, btnEmoji, btnHoldToTalk, btnLetter, btnMemory, btnMore, btnPlot, btnSend,
          btnSettings, btnVoiceToggle, btnWordbook, container, emojiPanel, etInput, inputBar,
          intimacyArea, ivBg, llBalance, llWaveBg, modeDrawerClose, modeDrawerMask, modeDrawerPanel,
          modeDrawerRoot, modeDrawerSettingsContainer, modeDrawerTitle, navBarBg, panelContainer,
          progressIntimacy, rightTools, rowChangeBg, rowChangeBobble, rowChangeModel,
          rowCharacterChat, rowCharacterRemix, rowFontSettings, rowMemorySettings, rowMyPersona,
          rowReplyLanguage, rowVoiceSettings, rowWordbook, rvEmoji, rvMessages, rvModeDrawer,
          rvMorePanel, rvStickerTabs, topBar, tvBalance, tvChangeModelValue, tvEmojiPage,
          tvEmojiTitle, tvLevel, tvName, tvReplyLanguageValue, tvVoiceHint, userEmojiEmpty, vDivider,
          voiceRecordingBar, voiceWave);
    }
    // getResourceName returns the full package:type/entry form, so a missing btn_back yields a
    // name ending in :id/btn_back rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance. For
    // a missing btn_back the message reads Missing required view with ID: followed by that full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
