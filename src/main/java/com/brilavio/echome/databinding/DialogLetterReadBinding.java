/*
 * Wraps the dialog_letter_read layout, exposing a finish TextView, two weather icons, an inner
 * FrameLayout named paperWrap and six TextViews under a FrameLayout root. inflate builds the view
 * tree and calls bind. bind looks up all ten children in a fixed order and constructs the binding
 * only when every one exists, so afterwards no field is null. A missing child stops the search and
 * raises a NullPointerException carrying that view's resource name.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class DialogLetterReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final ImageView ivWeather1;

  @NonNull
  public final ImageView ivWeather2;

  /**
   * An inner container found by ID below the root; it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout paperWrap;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvYear;

  private DialogLetterReadBinding(@NonNull FrameLayout rootView, @NonNull TextView btnFinish,
      @NonNull ImageView ivWeather1, @NonNull ImageView ivWeather2,
      @NonNull FrameLayout paperWrap, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvWeather,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivWeather1 = ivWeather1;
    this.ivWeather2 = ivWeather2;
    this.paperWrap = paperWrap;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeather = tvWeather;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLetterReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, not by the inflater, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_letter_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLetterReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs mix camelCase and snake_case: tv_day and tv_year are snake_case while tvMonth and tvDate
    // are not. For example, if tvMonth is missing, seven lookups succeed, the break skips
    // tvWeather and tv_year, and the error names tvMonth.
    missingId: {
      id = R.id.btnFinish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.ivWeather1;
      ImageView ivWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather1 == null) {
        break missingId;
      }

      id = R.id.ivWeather2;
      ImageView ivWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather2 == null) {
        break missingId;
      }

      id = R.id.paperWrap;
      FrameLayout paperWrap = ViewBindings.findChildViewById(rootView, id);
      if (paperWrap == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The field tvDay is read from R.id.tv_day, so a layout that spells the ID tvDay would fail
      // this lookup.
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Requires the layout's root element to be a FrameLayout, or this cast throws
      // ClassCastException.
      return new DialogLetterReadBinding((FrameLayout) rootView, btnFinish, ivWeather1, ivWeather2,
          paperWrap, tvContent, tvDate, tvDay, tvMonth, tvWeather, tvYear);
    }
    // Only reached after a failed lookup; the resource name makes the exception message identify
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
