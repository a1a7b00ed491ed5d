/*
 * Holds final references to the thirty-five child views of the activity_create_plot layout under a
 * LinearLayout root: twelve TextViews, seven ImageViews, seven LinearLayouts, six EditTexts and
 * three FrameLayouts. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child in the same order as the fields are declared and either constructs the
 * binding through the private constructor or throws naming the first missing view. The binding
 * keeps no state beyond these references, so showing, hiding or filling the views is left to the
 * code that holds it.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class ActivityCreatePlotBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the FrameLayout roots of the two bindings above, so bind
   * casts to LinearLayout and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnDraft, btnPublish and btnReview are plain TextViews, and this class attaches no listeners,
   * so any click handling is set up by the caller.
   */
  @NonNull
  public final TextView btnDraft;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView btnReview;

  /**
   * The six EditText fields from here through etTitle only expose the views; this class reads and
   * stores no text, so collecting input is the caller's job.
   */
  @NonNull
  public final EditText etBackground;

  @NonNull
  public final EditText etEraCustom;

  @NonNull
  public final EditText etOpening;

  @NonNull
  public final EditText etPrompt;

  @NonNull
  public final EditText etThemeCustom;

  @NonNull
  public final EditText etTitle;

  /**
   * flBg and flCover are FrameLayouts, while the three fields after them are LinearLayouts despite
   * the same prefix, so casting those three to FrameLayout would throw ClassCastException.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final LinearLayout flMainWorld;

  @NonNull
  public final LinearLayout flOpenWorld;

  @NonNull
  public final LinearLayout flStoryWorld;

  /**
   * ivBg and ivCover each come with a separate placeholder ImageView and placeholder TextView; all
   * four placeholders are bound independently, so switching between image and placeholder is left
   * to the caller.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgPlaceholder;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverPlaceholder;

  /**
   * ivSelectedMain, ivSelectedOpen and ivSelectedStory share suffixes with flMainWorld,
   * flOpenWorld and flStoryWorld, but the binding links none of them, so any selection state must
   * be kept in step by the caller.
   */
  @NonNull
  public final ImageView ivSelectedMain;

  @NonNull
  public final ImageView ivSelectedOpen;

  @NonNull
  public final ImageView ivSelectedStory;

  /**
   * layoutEraCustom and layoutThemeCustom are bound apart from etEraCustom and etThemeCustom, so
   * changing a layout's visibility leaves the text already in the matching EditText untouched.
   */
  @NonNull
  public final LinearLayout layoutEraCustom;

  @NonNull
  public final LinearLayout layoutThemeCustom;

  @NonNull
  public final LinearLayout rowEra;

  @NonNull
  public final LinearLayout rowTheme;

  @NonNull
  public final TextView tvAdvancedTitle;

  @NonNull
  public final TextView tvBgPlaceholder;

  @NonNull
  public final TextView tvCoverPlaceholder;

  @NonNull
  public final TextView tvEra;

  /**
   * tvPlot1 to tvPlot3 are three separate fields rather than an array, so code that treats them as
   * a group must name all three.
   */
  @NonNull
  public final TextView tvPlot1;

  @NonNull
  public final TextView tvPlot2;

  @NonNull
  public final TextView tvPlot3;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTitle;

  /**
   * worldSettingsContainer is the last child looked up in bind, so it is reached only after all
   * thirty-four earlier lookups succeed.
   */
  @NonNull
  public final FrameLayout worldSettingsContainer;

  /**
   * The private constructor only stores its thirty-six arguments in field order; it creates and
   * checks no views, because bind has already resolved every one.
   */
  private ActivityCreatePlotBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDraft,
      @NonNull TextView btnPublish, @NonNull TextView btnReview, @NonNull EditText etBackground,
      @NonNull EditText etEraCustom, @NonNull EditText etOpening, @NonNull EditText etPrompt,
      @NonNull EditText etThemeCustom, @NonNull EditText etTitle, @NonNull FrameLayout flBg,
      @NonNull FrameLayout flCover, @NonNull LinearLayout flMainWorld,
      @NonNull LinearLayout flOpenWorld, @NonNull LinearLayout flStoryWorld,
      @NonNull ImageView ivBg, @NonNull ImageView ivBgPlaceholder, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverPlaceholder, @NonNull ImageView ivSelectedMain,
      @NonNull ImageView ivSelectedOpen, @NonNull ImageView ivSelectedStory,
      @NonNull LinearLayout layoutEraCustom, @NonNull LinearLayout layoutThemeCustom,
      @NonNull LinearLayout rowEra, @NonNull LinearLayout rowTheme,
      @NonNull TextView tvAdvancedTitle, @NonNull TextView tvBgPlaceholder,
      @NonNull TextView tvCoverPlaceholder, @NonNull TextView tvEra, @NonNull TextView tvPlot1,
      @NonNull TextView tvPlot2, @NonNull TextView tvPlot3, @NonNull TextView tvTheme,
      @NonNull TextView tvTitle, @NonNull FrameLayout worldSettingsContainer) {
    this.rootView = rootView;
    this.btnDraft = btnDraft;
    this.btnPublish = btnPublish;
    this.btnReview = btnReview;
    this.etBackground = etBackground;
    this.etEraCustom = etEraCustom;
    this.etOpening = etOpening;
    this.etPrompt = etPrompt;
    this.etThemeCustom = etThemeCustom;
    this.etTitle = etTitle;
    this.flBg = flBg;
    this.flCover = flCover;
    this.flMainWorld = flMainWorld;
    this.flOpenWorld = flOpenWorld;
    this.flStoryWorld = flStoryWorld;
    this.ivBg = ivBg;
    this.ivBgPlaceholder = ivBgPlaceholder;
    this.ivCover = ivCover;
    this.ivCoverPlaceholder = ivCoverPlaceholder;
    this.ivSelectedMain = ivSelectedMain;
    this.ivSelectedOpen = ivSelectedOpen;
    this.ivSelectedStory = ivSelectedStory;
    this.layoutEraCustom = layoutEraCustom;
    this.layoutThemeCustom = layoutThemeCustom;
    this.rowEra = rowEra;
    this.rowTheme = rowTheme;
    this.tvAdvancedTitle = tvAdvancedTitle;
    this.tvBgPlaceholder = tvBgPlaceholder;
    this.tvCoverPlaceholder = tvCoverPlaceholder;
    this.tvEra = tvEra;
    this.tvPlot1 = tvPlot1;
    this.tvPlot2 = tvPlot2;
    this.tvPlot3 = tvPlot3;
    this.tvTheme = tvTheme;
    this.tvTitle = tvTitle;
    this.worldSettingsContainer = worldSettingsContainer;
  }

  /**
   * Returns the LinearLayout handed to bind, the top of the tree to place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePlotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below runs only when attachToParent is true and then
    // needs a non-null parent or throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order and each sets id first, so the first null breaks out with id
    // naming that view. For example, if fl_cover is missing, btn_draft through fl_bg are found,
    // the check on fl_cover breaks, and the exception names fl_cover even if later ids are missing
    // as well.
    missingId: {
      id = R.id.btn_draft;
      TextView btnDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnDraft == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_review;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.et_background;
      EditText etBackground = ViewBindings.findChildViewById(rootView, id);
      if (etBackground == null) {
        break missingId;
      }

      id = R.id.et_era_custom;
      EditText etEraCustom = ViewBindings.findChildViewById(rootView, id);
      if (etEraCustom == null) {
        break missingId;
      }

      id = R.id.et_opening;
      EditText etOpening = ViewBindings.findChildViewById(rootView, id);
      if (etOpening == null) {
        break missingId;
      }

      id = R.id.et_prompt;
      EditText etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.et_theme_custom;
      EditText etThemeCustom = ViewBindings.findChildViewById(rootView, id);
      if (etThemeCustom == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      // fl_main_world is read as a LinearLayout; if the layout gave it another view class, this
      // assignment would throw ClassCastException instead of taking the missing-id path.
      id = R.id.fl_main_world;
      LinearLayout flMainWorld = ViewBindings.findChildViewById(rootView, id);
      if (flMainWorld == null) {
        break missingId;
      }

      id = R.id.fl_open_world;
      LinearLayout flOpenWorld = ViewBindings.findChildViewById(rootView, id);
      if (flOpenWorld == null) {
        break missingId;
      }

      id = R.id.fl_story_world;
      LinearLayout flStoryWorld = ViewBindings.findChildViewById(rootView, id);
      if (flStoryWorld == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_placeholder;
      ImageView ivBgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_placeholder;
      ImageView ivCoverPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_selected_main;
      ImageView ivSelectedMain = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedMain == null) {
        break missingId;
      }

      id = R.id.iv_selected_open;
      ImageView ivSelectedOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedOpen == null) {
        break missingId;
      }

      id = R.id.iv_selected_story;
      ImageView ivSelectedStory = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedStory == null) {
        break missingId;
      }

      id = R.id.layout_era_custom;
      LinearLayout layoutEraCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutEraCustom == null) {
        break missingId;
      }

      id = R.id.layout_theme_custom;
      LinearLayout layoutThemeCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemeCustom == null) {
        break missingId;
      }

      id = R.id.row_era;
      LinearLayout rowEra = ViewBindings.findChildViewById(rootView, id);
      if (rowEra == null) {
        break missingId;
      }

      id = R.id.row_theme;
      LinearLayout rowTheme = ViewBindings.findChildViewById(rootView, id);
      if (rowTheme == null) {
        break missingId;
      }

      id = R.id.tv_advanced_title;
      TextView tvAdvancedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedTitle == null) {
        break missingId;
      }

      id = R.id.tv_bg_placeholder;
      TextView tvBgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvBgPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_cover_placeholder;
      TextView tvCoverPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_era;
      TextView tvEra = ViewBindings.findChildViewById(rootView, id);
      if (tvEra == null) {
        break missingId;
      }

      id = R.id.tv_plot1;
      TextView tvPlot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot1 == null) {
        break missingId;
      }

      id = R.id.tv_plot2;
      TextView tvPlot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot2 == null) {
        break missingId;
      }

      id = R.id.tv_plot3;
      TextView tvPlot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot3 == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.world_settings_container;
      FrameLayout worldSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (worldSettingsContainer == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other type throws ClassCastException
      // here even after all thirty-five children were found.
      return new ActivityCreatePlotBinding((LinearLayout) rootView, btnDraft, btnPublish, btnReview,
          etBackground, etEraCustom, etOpening, etPrompt, etThemeCustom, etTitle, flBg, flCover,
          flMainWorld, flOpenWorld, flStoryWorld, ivBg, ivBgPlaceholder, ivCover, ivCoverPlaceholder,
          ivSelectedMain, ivSelectedOpen, ivSelectedStory, layoutEraCustom, layoutThemeCustom,
          rowEra, rowTheme, tvAdvancedTitle, tvBgPlaceholder, tvCoverPlaceholder, tvEra, tvPlot1,
          tvPlot2, tvPlot3, tvTheme, tvTitle, worldSettingsContainer);
    }
    // Only reached after a break, so id holds one of the R.id values above and getResourceName can
    // report its full name. The exception type is NullPointerException, so callers catching other
    // exception types will not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
