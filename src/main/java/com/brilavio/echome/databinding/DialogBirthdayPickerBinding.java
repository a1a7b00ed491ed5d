/*
 * Gives typed, final references to the views of the dialog_birthday_picker layout, rooted in a
 * LinearLayout. inflate builds the layout without attaching and forwards it to bind, the only
 * caller of the private constructor. bind looks up eleven ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Three of the views are the app's
 * WheelPickerView type and must be of that class for binding to succeed.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

import com.brilavio.echome.ui.widget.WheelPickerView;

public final class DialogBirthdayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPickers;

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
   * Receives only views that bind has already checked for null, so each field holds a real view
   * for the binding's life.
   */
  private DialogBirthdayPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull LinearLayout container,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llPickers, @NonNull WheelPickerView wpDay,
      @NonNull WheelPickerView wpMonth, @NonNull WheelPickerView wpYear,
      @NonNull FrameLayout wrapDay, @NonNull FrameLayout wrapMonth, @NonNull FrameLayout wrapYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.llDate = llDate;
    this.llPickers = llPickers;
    this.wpDay = wpDay;
    this.wpMonth = wpMonth;
    this.wpYear = wpYear;
    this.wrapDay = wrapDay;
    this.wrapMonth = wrapMonth;
    this.wrapYear = wrapYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_birthday_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end requires rootView to be a LinearLayout; other root types fail with
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static DialogBirthdayPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Checks run in field order and the first null breaks to the throw; if container and wpYear
    // were both absent, id would still hold R.id.container.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // llDate is read from R.id.ll_date while the other ids here are camelCase, so a rename in
      // the layout must be copied to this line.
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

      id = R.id.wpDay;
      // A view with this id that is not a WheelPickerView fails the assignment with
      // ClassCastException rather than reaching the null check.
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

      // Reached only when all eleven lookups found a view.
      return new DialogBirthdayPickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          container, llDate, llPickers, wpDay, wpMonth, wpYear, wrapDay, wrapMonth, wrapYear);
    }
    // Converts the id left by the failed check into its full resource name, such as
    // package:id/wpDay, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
