/*
 * Holds typed references to the views of the activity_mbti layout, so callers reach them without
 * their own lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * resolves every id once, in a fixed order, and passes the results to the private constructor.
 * bind can also be called directly on a view inflated elsewhere. Instances only store references
 * and keep no other state, so each field is the very view object in the inflated tree. A missing
 * id stops binding with an exception that names that id, and no instance is created.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.SnowfallView;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivityMbtiBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills this and rootMbti from the same view,
   * so both fields hold one object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bottomLetter1 to bottomLetter4 here and topLetter1 to topLetter4 further down are TextViews
   * found by ids bottom_letter_1 to _4 and top_letter_1 to _4; the digit in each field name
   * matches the digit in its id.
   */
  @NonNull
  public final TextView bottomLetter1;

  @NonNull
  public final TextView bottomLetter2;

  @NonNull
  public final TextView bottomLetter3;

  @NonNull
  public final TextView bottomLetter4;

  /**
   * Looked up as a FrameLayout rather than a Button, so anything set on it, such as a click
   * listener, goes on this container; its text view is the separate btnNextText field.
   */
  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final TextView btnNextText;

  /**
   * Eight ImageViews in two sets of four: caret_bottom_1 to _4 here and caret_top_1 to _4 below,
   * each stored under the matching digit.
   */
  @NonNull
  public final ImageView caretBottom1;

  @NonNull
  public final ImageView caretBottom2;

  @NonNull
  public final ImageView caretBottom3;

  @NonNull
  public final ImageView caretBottom4;

  @NonNull
  public final ImageView caretTop1;

  @NonNull
  public final ImageView caretTop2;

  @NonNull
  public final ImageView caretTop3;

  @NonNull
  public final ImageView caretTop4;

  /**
   * column1 to column4, containerMbti and mbtiColumns are all LinearLayouts; bind finds each by id
   * alone, so how they nest is set by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout column1;

  @NonNull
  public final LinearLayout column2;

  @NonNull
  public final LinearLayout column3;

  @NonNull
  public final LinearLayout column4;

  @NonNull
  public final LinearLayout containerMbti;

  @NonNull
  public final TextView labelMbtiTitle;

  @NonNull
  public final LinearLayout mbtiColumns;

  /**
   * Four FrameLayouts found by ids pill_1 to pill_4, held apart from the letter, caret and radio
   * fields that share their digits.
   */
  @NonNull
  public final FrameLayout pill1;

  @NonNull
  public final FrameLayout pill2;

  @NonNull
  public final FrameLayout pill3;

  @NonNull
  public final FrameLayout pill4;

  /**
   * The profile fields mix ImageView, LinearLayout and TextView types; each is found by its own
   * profile_ id, with no check of how they sit relative to each other.
   */
  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final LinearLayout profileCard;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final LinearLayout profileInfo;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final LinearLayout profileTags;

  /**
   * The eight RadioButtons are bound one by one, apart from the RadioGroup fields below; this
   * class makes no link between a button and a group, so callers can set a button directly or read
   * a group's state.
   */
  @NonNull
  public final RadioButton rbBottom1;

  @NonNull
  public final RadioButton rbBottom2;

  @NonNull
  public final RadioButton rbBottom3;

  @NonNull
  public final RadioButton rbBottom4;

  @NonNull
  public final RadioButton rbTop1;

  @NonNull
  public final RadioButton rbTop2;

  @NonNull
  public final RadioButton rbTop3;

  @NonNull
  public final RadioButton rbTop4;

  /**
   * RadioGroup fields found by ids rg_1 to rg_4.
   */
  @NonNull
  public final RadioGroup rg1;

  @NonNull
  public final RadioGroup rg2;

  @NonNull
  public final RadioGroup rg3;

  @NonNull
  public final RadioGroup rg4;

  /**
   * Not found by id: bind casts the root view itself, so this is the same object as rootView and
   * as what getRoot returns.
   */
  @NonNull
  public final FrameLayout rootMbti;

  /**
   * Typed as the app's SnowfallView; if the view under this id has another class, the typed
   * assignment in bind throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final SnowfallView snowfall;

  @NonNull
  public final TextView tagEnfp;

  @NonNull
  public final TextView tagKind;

  @NonNull
  public final TextView tagRole;

  /**
   * Typed as the app's TitleBarView, with the same ClassCastException rule as snowfall when the id
   * points at a view of another class.
   */
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView topLetter1;

  @NonNull
  public final TextView topLetter2;

  @NonNull
  public final TextView topLetter3;

  @NonNull
  public final TextView topLetter4;

  /**
   * Only assigns the arguments, because bind has already null-checked every one of them; adding a
   * view means adding a field, a parameter here, and a matching lookup and argument in bind.
   */
  private ActivityMbtiBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomLetter1,
      @NonNull TextView bottomLetter2, @NonNull TextView bottomLetter3,
      @NonNull TextView bottomLetter4, @NonNull FrameLayout btnNext, @NonNull TextView btnNextText,
      @NonNull ImageView caretBottom1, @NonNull ImageView caretBottom2,
      @NonNull ImageView caretBottom3, @NonNull ImageView caretBottom4,
      @NonNull ImageView caretTop1, @NonNull ImageView caretTop2, @NonNull ImageView caretTop3,
      @NonNull ImageView caretTop4, @NonNull LinearLayout column1, @NonNull LinearLayout column2,
      @NonNull LinearLayout column3, @NonNull LinearLayout column4,
      @NonNull LinearLayout containerMbti, @NonNull TextView labelMbtiTitle,
      @NonNull LinearLayout mbtiColumns, @NonNull FrameLayout pill1, @NonNull FrameLayout pill2,
      @NonNull FrameLayout pill3, @NonNull FrameLayout pill4, @NonNull ImageView profileAvatar,
      @NonNull LinearLayout profileCard, @NonNull TextView profileId,
      @NonNull LinearLayout profileInfo, @NonNull TextView profileName,
      @NonNull LinearLayout profileTags, @NonNull RadioButton rbBottom1,
      @NonNull RadioButton rbBottom2, @NonNull RadioButton rbBottom3,
      @NonNull RadioButton rbBottom4, @NonNull RadioButton rbTop1, @NonNull RadioButton rbTop2,
      @NonNull RadioButton rbTop3, @NonNull RadioButton rbTop4, @NonNull RadioGroup rg1,
      @NonNull RadioGroup rg2, @NonNull RadioGroup rg3, @NonNull RadioGroup rg4,
      @NonNull FrameLayout rootMbti, @NonNull SnowfallView snowfall, @NonNull TextView tagEnfp,
      @NonNull TextView tagKind, @NonNull TextView tagRole, @NonNull TitleBarView titleBar,
      @NonNull TextView topLetter1, @NonNull TextView topLetter2, @NonNull TextView topLetter3,
      @NonNull TextView topLetter4) {
    this.rootView = rootView;
    this.bottomLetter1 = bottomLetter1;
    this.bottomLetter2 = bottomLetter2;
    this.bottomLetter3 = bottomLetter3;
    this.bottomLetter4 = bottomLetter4;
    this.btnNext = btnNext;
    this.btnNextText = btnNextText;
    this.caretBottom1 = caretBottom1;
    this.caretBottom2 = caretBottom2;
    this.caretBottom3 = caretBottom3;
    this.caretBottom4 = caretBottom4;
    this.caretTop1 = caretTop1;
    this.caretTop2 = caretTop2;
    this.caretTop3 = caretTop3;
    this.caretTop4 = caretTop4;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
    this.containerMbti = containerMbti;
    this.labelMbtiTitle = labelMbtiTitle;
    this.mbtiColumns = mbtiColumns;
    this.pill1 = pill1;
    this.pill2 = pill2;
    this.pill3 = pill3;
    this.pill4 = pill4;
    this.profileAvatar = profileAvatar;
    this.profileCard = profileCard;
    this.profileId = profileId;
    this.profileInfo = profileInfo;
    this.profileName = profileName;
    this.profileTags = profileTags;
    this.rbBottom1 = rbBottom1;
    this.rbBottom2 = rbBottom2;
    this.rbBottom3 = rbBottom3;
    this.rbBottom4 = rbBottom4;
    this.rbTop1 = rbTop1;
    this.rbTop2 = rbTop2;
    this.rbTop3 = rbTop3;
    this.rbTop4 = rbTop4;
    this.rg1 = rg1;
    this.rg2 = rg2;
    this.rg3 = rg3;
    this.rg4 = rg4;
    this.rootMbti = rootMbti;
    this.snowfall = snowfall;
    this.tagEnfp = tagEnfp;
    this.tagKind = tagKind;
    this.tagRole = tagRole;
    this.titleBar = titleBar;
    this.topLetter1 = topLetter1;
    this.topLetter2 = topLetter2;
    this.topLetter3 = topLetter3;
    this.topLetter4 = topLetter4;
  }

  /**
   * Returns the FrameLayout root, the view a caller puts on screen, for example by passing it to
   * setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params come from no
   * container; this fits a root that becomes an activity's content view.
   */
  @NonNull
  public static ActivityMbtiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMbtiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent but leaves attaching to the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_mbti, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception comes after the root is
    // already in parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, by field name apart from rootMbti, and stops at the first absent
   * one, so only that id is reported even if several are missing. Example: with both pill_2 and
   * tag_role absent, lookups stop at pill_2 and the message names pill_2.
   */
  @NonNull
  public static ActivityMbtiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Success returns from inside this block, so control reaches the code after it only through a
    // break, and id then holds the id that was not found.
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it for the message.
      id = R.id.bottom_letter_1;
      // findChildViewById is generic, so assigning its result casts to the declared type; a wrong
      // view class here throws ClassCastException rather than taking the break.
      TextView bottomLetter1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLetter1 == null) {
        break missingId;
      }

      id = R.id.bottom_letter_2;
      TextView bottomLetter2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLetter2 == null) {
        break missingId;
      }

      id = R.id.bottom_letter_3;
      TextView bottomLetter3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLetter3 == null) {
        break missingId;
      }

      id = R.id.bottom_letter_4;
      TextView bottomLetter4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLetter4 == null) {
        break missingId;
      }

      id = R.id.btn_next;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_text;
      TextView btnNextText = ViewBindings.findChildViewById(rootView, id);
      if (btnNextText == null) {
        break missingId;
      }

      id = R.id.caret_bottom_1;
      ImageView caretBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (caretBottom1 == null) {
        break missingId;
      }

      id = R.id.caret_bottom_2;
      ImageView caretBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (caretBottom2 == null) {
        break missingId;
      }

      id = R.id.caret_bottom_3;
      ImageView caretBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (caretBottom3 == null) {
        break missingId;
      }

      id = R.id.caret_bottom_4;
      ImageView caretBottom4 = ViewBindings.findChildViewById(rootView, id);
      if (caretBottom4 == null) {
        break missingId;
      }

      id = R.id.caret_top_1;
      ImageView caretTop1 = ViewBindings.findChildViewById(rootView, id);
      if (caretTop1 == null) {
        break missingId;
      }

      id = R.id.caret_top_2;
      ImageView caretTop2 = ViewBindings.findChildViewById(rootView, id);
      if (caretTop2 == null) {
        break missingId;
      }

      id = R.id.caret_top_3;
      ImageView caretTop3 = ViewBindings.findChildViewById(rootView, id);
      if (caretTop3 == null) {
        break missingId;
      }

      id = R.id.caret_top_4;
      ImageView caretTop4 = ViewBindings.findChildViewById(rootView, id);
      if (caretTop4 == null) {
        break missingId;
      }

      id = R.id.column_1;
      LinearLayout column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column_2;
      LinearLayout column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.column_3;
      LinearLayout column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = R.id.column_4;
      LinearLayout column4 = ViewBindings.findChildViewById(rootView, id);
      if (column4 == null) {
        break missingId;
      }

      id = R.id.container_mbti;
      LinearLayout containerMbti = ViewBindings.findChildViewById(rootView, id);
      if (containerMbti == null) {
        break missingId;
      }

      id = R.id.label_mbti_title;
      TextView labelMbtiTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelMbtiTitle == null) {
        break missingId;
      }

      id = R.id.mbti_columns;
      LinearLayout mbtiColumns = ViewBindings.findChildViewById(rootView, id);
      if (mbtiColumns == null) {
        break missingId;
      }

      id = R.id.pill_1;
      FrameLayout pill1 = ViewBindings.findChildViewById(rootView, id);
      if (pill1 == null) {
        break missingId;
      }

      id = R.id.pill_2;
      FrameLayout pill2 = ViewBindings.findChildViewById(rootView, id);
      if (pill2 == null) {
        break missingId;
      }

      id = R.id.pill_3;
      FrameLayout pill3 = ViewBindings.findChildViewById(rootView, id);
      if (pill3 == null) {
        break missingId;
      }

      id = R.id.pill_4;
      FrameLayout pill4 = ViewBindings.findChildViewById(rootView, id);
      if (pill4 == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_card;
      LinearLayout profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.profile_id;
      TextView profileId = ViewBindings.findChildViewById(rootView, id);
      if (profileId == null) {
        break missingId;
      }

      id = R.id.profile_info;
      LinearLayout profileInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileInfo == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_tags;
      LinearLayout profileTags = ViewBindings.findChildViewById(rootView, id);
      if (profileTags == null) {
        break missingId;
      }

      id = R.id.rb_bottom_1;
      RadioButton rbBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (rbBottom1 == null) {
        break missingId;
      }

      id = R.id.rb_bottom_2;
      RadioButton rbBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (rbBottom2 == null) {
        break missingId;
      }

      id = R.id.rb_bottom_3;
      RadioButton rbBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (rbBottom3 == null) {
        break missingId;
      }

      id = R.id.rb_bottom_4;
      RadioButton rbBottom4 = ViewBindings.findChildViewById(rootView, id);
      if (rbBottom4 == null) {
        break missingId;
      }

      id = R.id.rb_top_1;
      RadioButton rbTop1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTop1 == null) {
        break missingId;
      }

      id = R.id.rb_top_2;
      RadioButton rbTop2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTop2 == null) {
        break missingId;
      }

      id = R.id.rb_top_3;
      RadioButton rbTop3 = ViewBindings.findChildViewById(rootView, id);
      if (rbTop3 == null) {
        break missingId;
      }

      id = R.id.rb_top_4;
      RadioButton rbTop4 = ViewBindings.findChildViewById(rootView, id);
      if (rbTop4 == null) {
        break missingId;
      }

      id = R.id.rg_1;
      RadioGroup rg1 = ViewBindings.findChildViewById(rootView, id);
      if (rg1 == null) {
        break missingId;
      }

      id = R.id.rg_2;
      RadioGroup rg2 = ViewBindings.findChildViewById(rootView, id);
      if (rg2 == null) {
        break missingId;
      }

      id = R.id.rg_3;
      RadioGroup rg3 = ViewBindings.findChildViewById(rootView, id);
      if (rg3 == null) {
        break missingId;
      }

      id = R.id.rg_4;
      RadioGroup rg4 = ViewBindings.findChildViewById(rootView, id);
      if (rg4 == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast, which throws ClassCastException if
      // bind was given a view that is not a FrameLayout.
      FrameLayout rootMbti = (FrameLayout) rootView;

      id = R.id.snowfall;
      SnowfallView snowfall = ViewBindings.findChildViewById(rootView, id);
      if (snowfall == null) {
        break missingId;
      }

      id = R.id.tag_enfp;
      TextView tagEnfp = ViewBindings.findChildViewById(rootView, id);
      if (tagEnfp == null) {
        break missingId;
      }

      id = R.id.tag_kind;
      TextView tagKind = ViewBindings.findChildViewById(rootView, id);
      if (tagKind == null) {
        break missingId;
      }

      id = R.id.tag_role;
      TextView tagRole = ViewBindings.findChildViewById(rootView, id);
      if (tagRole == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_letter_1;
      TextView topLetter1 = ViewBindings.findChildViewById(rootView, id);
      if (topLetter1 == null) {
        break missingId;
      }

      id = R.id.top_letter_2;
      TextView topLetter2 = ViewBindings.findChildViewById(rootView, id);
      if (topLetter2 == null) {
        break missingId;
      }

      id = R.id.top_letter_3;
      TextView topLetter3 = ViewBindings.findChildViewById(rootView, id);
      if (topLetter3 == null) {
        break missingId;
      }

      id = R.id.top_letter_4;
      TextView topLetter4 = ViewBindings.findChildViewById(rootView, id);
      if (topLetter4 == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field, the same object already passed as rootMbti.
      return new ActivityMbtiBinding((FrameLayout) rootView, bottomLetter1, bottomLetter2,
          bottomLetter3, bottomLetter4, btnNext, btnNextText, caretBottom1, caretBottom2,
          caretBottom3, caretBottom4, caretTop1, caretTop2, caretTop3, caretTop4, column1, column2,
          column3, column4, containerMbti, labelMbtiTitle, mbtiColumns, pill1, pill2, pill3, pill4,
          profileAvatar, profileCard, profileId, profileInfo, profileName, profileTags, rbBottom1,
          rbBottom2, rbBottom3, rbBottom4, rbTop1, rbTop2, rbTop3, rbTop4, rg1, rg2, rg3, rg4,
          rootMbti, snowfall, tagEnfp, tagKind, tagRole, titleBar, topLetter1, topLetter2,
          topLetter3, topLetter4);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name ending in id/ and the view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException rather than returning null means callers of bind and
    // inflate never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
