/*
 * Binds the letter screen layout's views, twenty-nine children plus the root, to typed fields that
 * stay fixed for the life of the binding. Both inflate methods produce the layout root and pass it
 * to bind. bind looks up every child by id in one fixed order and either returns a complete
 * binding or throws naming the first id it could not find. Every view is required, including both
 * the latest-letter views and the empty-state views. The layout must therefore contain all of them
 * at once, whichever of them is visible. The binding shares no state beyond these references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.echome.R;
import com.brilavio.echome.ui.widget.TitleBarView;

public final class ActivityLetterBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot. bind fills it by
   * casting the view it is given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field's declared type must match the view class declared in the layout, because bind
   * casts every found view to the type of its field. Changing a view's class in the layout without
   * changing its field here breaks bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCollectLetter;

  @NonNull
  public final TextView btnCollectLetterEmpty;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final MaterialCardView cardLatest;

  @NonNull
  public final LinearLayout coinChip;

  @NonNull
  public final LinearLayout container;

  /**
   * dot1, dot2, dot3 and line are typed as plain View, so bind only checks that they exist; any
   * view class in the layout satisfies them.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ImageView ivWeather1;

  @NonNull
  public final ImageView ivWeather2;

  @NonNull
  public final LinearLayout latestContainer;

  @NonNull
  public final LinearLayout latestHeader;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final RecyclerView rvLetters;

  /**
   * Typed as the app's own TitleBarView, so the layout must declare that class under the title_bar
   * id.
   */
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAllTitle;

  @NonNull
  public final ImageView tvAvatar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvCollectPrice;

  @NonNull
  public final TextView tvEmptyTip1;

  @NonNull
  public final TextView tvEmptyTip2;

  @NonNull
  public final TextView tvLatestContent;

  @NonNull
  public final TextView tvLatestDate;

  @NonNull
  public final TextView tvLatestTitle;

  @NonNull
  public final TextView tvLatestWeather;

  /**
   * Private, so instances come only from bind, after all thirty arguments have been found and
   * null-checked.
   */
  private ActivityLetterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCollectLetter, @NonNull TextView btnCollectLetterEmpty,
      @NonNull TextView btnRecharge, @NonNull MaterialCardView cardLatest,
      @NonNull LinearLayout coinChip, @NonNull LinearLayout container, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3, @NonNull LinearLayout emptyState,
      @NonNull ImageView ivWeather1, @NonNull ImageView ivWeather2,
      @NonNull LinearLayout latestContainer, @NonNull LinearLayout latestHeader,
      @NonNull View line, @NonNull LinearLayout llAnim, @NonNull RecyclerView rvLetters,
      @NonNull TitleBarView titleBar, @NonNull TextView tvAllTitle, @NonNull ImageView tvAvatar,
      @NonNull TextView tvBalance, @NonNull TextView tvCenterTitle, @NonNull TextView tvCollectPrice,
      @NonNull TextView tvEmptyTip1, @NonNull TextView tvEmptyTip2,
      @NonNull TextView tvLatestContent, @NonNull TextView tvLatestDate,
      @NonNull TextView tvLatestTitle, @NonNull TextView tvLatestWeather) {
    this.rootView = rootView;
    this.btnCollectLetter = btnCollectLetter;
    this.btnCollectLetterEmpty = btnCollectLetterEmpty;
    this.btnRecharge = btnRecharge;
    this.cardLatest = cardLatest;
    this.coinChip = coinChip;
    this.container = container;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.emptyState = emptyState;
    this.ivWeather1 = ivWeather1;
    this.ivWeather2 = ivWeather2;
    this.latestContainer = latestContainer;
    this.latestHeader = latestHeader;
    this.line = line;
    this.llAnim = llAnim;
    this.rvLetters = rvLetters;
    this.titleBar = titleBar;
    this.tvAllTitle = tvAllTitle;
    this.tvAvatar = tvAvatar;
    this.tvBalance = tvBalance;
    this.tvCenterTitle = tvCenterTitle;
    this.tvCollectPrice = tvCollectPrice;
    this.tvEmptyTip1 = tvEmptyTip1;
    this.tvEmptyTip2 = tvEmptyTip2;
    this.tvLatestContent = tvLatestContent;
    this.tvLatestDate = tvLatestDate;
    this.tvLatestTitle = tvLatestTitle;
    this.tvLatestWeather = tvLatestWeather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root that was passed to bind, not a copy and not the parent it may have
    // been attached to.
    return rootView;
  }

  @NonNull
  public static ActivityLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and passes parent only so the root receives layout params built
    // for it. inflate would return the parent rather than the root if it attached, so the root is
    // added by hand next and bind is always given the layout root.
    View root = inflater.inflate(R.layout.activity_letter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all twenty-nine lookups one failure exit. Each step writes its id
    // into id before searching, so a break leaves id holding the id that was not found, and the
    // code after the block reports it.
    missingId: {
      // Lookups run in the fixed order written here and stop at the first missing view. If several
      // are absent, only the first in this order appears in the error.
      id = R.id.btn_collect_letter;
      LinearLayout btnCollectLetter = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectLetter == null) {
        break missingId;
      }

      id = R.id.btn_collect_letter_empty;
      TextView btnCollectLetterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectLetterEmpty == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.card_latest;
      MaterialCardView cardLatest = ViewBindings.findChildViewById(rootView, id);
      if (cardLatest == null) {
        break missingId;
      }

      id = R.id.coin_chip;
      LinearLayout coinChip = ViewBindings.findChildViewById(rootView, id);
      if (coinChip == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dot1;
      // View is the base type, so this assignment needs no narrowing cast and only the null check
      // can fail.
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.iv_weather1;
      ImageView ivWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather1 == null) {
        break missingId;
      }

      id = R.id.iv_weather2;
      ImageView ivWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather2 == null) {
        break missingId;
      }

      id = R.id.latest_container;
      LinearLayout latestContainer = ViewBindings.findChildViewById(rootView, id);
      if (latestContainer == null) {
        break missingId;
      }

      id = R.id.latest_header;
      LinearLayout latestHeader = ViewBindings.findChildViewById(rootView, id);
      if (latestHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_anim;
      LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      id = R.id.rv_letters;
      RecyclerView rvLetters = ViewBindings.findChildViewById(rootView, id);
      if (rvLetters == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_title;
      TextView tvAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTitle == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      ImageView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_collect_price;
      TextView tvCollectPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectPrice == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip1;
      TextView tvEmptyTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip2;
      TextView tvEmptyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip2 == null) {
        break missingId;
      }

      id = R.id.tv_latest_content;
      TextView tvLatestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestContent == null) {
        break missingId;
      }

      id = R.id.tv_latest_date;
      TextView tvLatestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestDate == null) {
        break missingId;
      }

      id = R.id.tv_latest_title;
      TextView tvLatestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestTitle == null) {
        break missingId;
      }

      id = R.id.tv_latest_weather;
      TextView tvLatestWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestWeather == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. The FrameLayout cast throws
      // ClassCastException if the layout root has another class.
      return new ActivityLetterBinding((FrameLayout) rootView, btnCollectLetter,
          btnCollectLetterEmpty, btnRecharge, cardLatest, coinChip, container, dot1, dot2, dot3,
          emptyState, ivWeather1, ivWeather2, latestContainer, latestHeader, line, llAnim,
          rvLetters, titleBar, tvAllTitle, tvAvatar, tvBalance, tvCenterTitle, tvCollectPrice,
          tvEmptyTip1, tvEmptyTip2, tvLatestContent, tvLatestDate, tvLatestTitle, tvLatestWeather);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    // For example, a missing rv_letters reports a name ending in id/rv_letters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
