/*
 * Gives typed, final references to the views of the activity_zodiac_picker layout, rooted in a
 * ConstraintLayout. Both inflate overloads build the layout unattached and pass its root to bind.
 * bind looks up fifteen ids in order and builds the binding only if every one is found. Otherwise
 * it throws, naming the first id that is missing. Two of the views are the app's own TitleBarView
 * and WheelPickerView types, so those classes must be present for binding to succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

import com.brilavio.echome.ui.widget.TitleBarView;
import com.brilavio.echome.ui.widget.WheelPickerView;

public final class ActivityZodiacPickerBinding implements ViewBinding {
  /**
   * Root of the layout, stored after bind casts its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout flWheel;

  @NonNull
  public final ImageView ivWheelBase;

  @NonNull
  public final ImageView ivWheelIcons;

  @NonNull
  public final ImageView ivWheelOverlay;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPickers;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelPickerView wpDay;

  @NonNull
  public final WheelPickerView wpMonth;

  @NonNull
  public final WheelPickerView wpYear;

  @NonNull
  public final FrameLayout wrapDay;

  @NonNull
  public final FrameLayout wrapMonth;

  @NonNull
  public final FrameLayout wrapYear;

  /**
   * Private so that instances come only from bind, which has already checked each view for null.
   */
  private ActivityZodiacPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull FrameLayout flWheel, @NonNull ImageView ivWheelBase, @NonNull ImageView ivWheelIcons,
      @NonNull ImageView ivWheelOverlay, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llPickers, @NonNull TitleBarView titleBar, @NonNull TextView tvTitle,
      @NonNull WheelPickerView wpDay, @NonNull WheelPickerView wpMonth,
      @NonNull WheelPickerView wpYear, @NonNull FrameLayout wrapDay,
      @NonNull FrameLayout wrapMonth, @NonNull FrameLayout wrapYear) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flWheel = flWheel;
    this.ivWheelBase = ivWheelBase;
    this.ivWheelIcons = ivWheelIcons;
    this.ivWheelOverlay = ivWheelOverlay;
    this.llDate = llDate;
    this.llPickers = llPickers;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.wpDay = wpDay;
    this.wpMonth = wpMonth;
    this.wpYear = wpYear;
    this.wrapDay = wrapDay;
    this.wrapMonth = wrapMonth;
    this.wrapYear = wrapYear;
  }

  /**
   * Returns the root with its ConstraintLayout type instead of the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied until something
   * adds it to a container.
   */
  @NonNull
  public static ActivityZodiacPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZodiacPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build matching
    // LayoutParams yet still return the layout root; adding to parent happens next, and only when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_zodiac_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires rootView to be a ConstraintLayout; any other root type fails with
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityZodiacPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first failed check breaks out to the throw below, carrying its id; if both wpMonth and
    // wrapYear were absent, id would hold R.id.wpMonth, since that check runs first.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.flWheel;
      FrameLayout flWheel = ViewBindings.findChildViewById(rootView, id);
      if (flWheel == null) {
        break missingId;
      }

      id = R.id.ivWheelBase;
      ImageView ivWheelBase = ViewBindings.findChildViewById(rootView, id);
      if (ivWheelBase == null) {
        break missingId;
      }

      id = R.id.ivWheelIcons;
      ImageView ivWheelIcons = ViewBindings.findChildViewById(rootView, id);
      if (ivWheelIcons == null) {
        break missingId;
      }

      id = R.id.ivWheelOverlay;
      ImageView ivWheelOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivWheelOverlay == null) {
        break missingId;
      }

      // The field llDate is read from R.id.ll_date, while most neighbours use camelCase ids such
      // as llPickers, so a rename in the layout must be matched on this line.
      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llPickers;
      LinearLayout llPickers = ViewBindings.findChildViewById(rootView, id);
      if (llPickers == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Same mixed naming: titleBar comes from R.id.title_bar, and the view found must be a
      // TitleBarView or the assignment fails with ClassCastException.
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wpDay;
      WheelPickerView wpDay = ViewBindings.findChildViewById(rootView, id);
      if (wpDay == null) {
        break missingId;
      }

      id = R.id.wpMonth;
      WheelPickerView wpMonth = ViewBindings.findChildViewById(rootView, id);
      if (wpMonth == null) {
        break missingId;
      }

      id = R.id.wpYear;
      WheelPickerView wpYear = ViewBindings.findChildViewById(rootView, id);
      if (wpYear == null) {
        break missingId;
      }

      id = R.id.wrapDay;
      FrameLayout wrapDay = ViewBindings.findChildViewById(rootView, id);
      if (wrapDay == null) {
        break missingId;
      }

      id = R.id.wrapMonth;
      FrameLayout wrapMonth = ViewBindings.findChildViewById(rootView, id);
      if (wrapMonth == null) {
        break missingId;
      }

      id = R.id.wrapYear;
      FrameLayout wrapYear = ViewBindings.findChildViewById(rootView, id);
      if (wrapYear == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views.
      return new ActivityZodiacPickerBinding((ConstraintLayout) rootView, btnNext, flWheel,
          ivWheelBase, ivWheelIcons, ivWheelOverlay, llDate, llPickers, titleBar, tvTitle, wpDay,
          wpMonth, wpYear, wrapDay, wrapMonth, wrapYear);
    }
    // Turns the numeric id left by the failed check into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
