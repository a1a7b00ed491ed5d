/*
 * Resolves a LinearLayout-rooted entry layout with two image views and three text views into
 * final, typed fields. inflate inflates detached and passes the root to bind. bind checks the five
 * ids in order and throws a NullPointerException naming the first missing one. Otherwise it builds
 * the binding, whose fields never change afterwards.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_letter_entry.xml}: a LinearLayout root and the views ivWeather1,
 * ivWeather2, tvDate, tvExcerpt, tvWeather.
 */
public final class ItemLetterEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeather1;

  @NonNull
  public final ImageView ivWeather2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExcerpt;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public static ItemLetterEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the inflated root is added to parent, so parent cannot be null. With
   * false, the caller must attach getRoot() itself.
   */
  @NonNull
  public static ItemLetterEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_letter_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLetterEntryBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // iv_weather1 and iv_weather2 are separate ids and both required, so a layout with only one
      // of them fails here or at the next lookup.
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_excerpt;
      TextView tvExcerpt = ViewBindings.findChildViewById(rootView, id);
      if (tvExcerpt == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // All five lookups passed, and only the LinearLayout cast remains as a point of failure.
      return new ItemLetterEntryBinding((LinearLayout) rootView, ivWeather1, ivWeather2, tvDate,
          tvExcerpt, tvWeather);
    }
    // With both weather images and tv_date present but tv_excerpt absent, id is R.id.tv_excerpt
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemLetterEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeather1,
      @NonNull ImageView ivWeather2, @NonNull TextView tvDate, @NonNull TextView tvExcerpt,
      @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.ivWeather1 = ivWeather1;
    this.ivWeather2 = ivWeather2;
    this.tvDate = tvDate;
    this.tvExcerpt = tvExcerpt;
    this.tvWeather = tvWeather;
  }

  /**
   * Returns the same root bind received, and every field refers to a view found inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
