/*
 * Wraps the dialog_intimacy layout, whose ConstraintLayout root contains three ImageViews, a
 * RecyclerView and five TextViews. inflate creates the view tree and calls bind. bind searches for
 * the nine children in a fixed order and builds the binding only after all nine are found, so no
 * public field is ever null. A missing child ends the search with a NullPointerException naming
 * its ID.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class DialogIntimacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPartnerAvatar;

  @NonNull
  public final ImageView ivProgress;

  /**
   * Only located here; this class sets no adapter or layout manager on it, so whoever uses the
   * binding must supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView rvLevels;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPartner;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private DialogIntimacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivPartnerAvatar, @NonNull ImageView ivProgress,
      @NonNull RecyclerView rvLevels, @NonNull TextView tvDistance, @NonNull TextView tvName,
      @NonNull TextView tvPartner, @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPartnerAvatar = ivPartnerAvatar;
    this.ivProgress = ivProgress;
    this.rvLevels = rvLevels;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvPartner = tvPartner;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does so only when asked and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup uses the ID spelling from the layout: rvLevels is camelCase while the others are
    // snake_case. Renaming an ID in the XML therefore changes the R.id constant this code needs.
    // If tv_partner is absent, the six earlier lookups succeed and tv_progress and tv_title are
    // not searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_partner_avatar;
      ImageView ivPartnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.rvLevels;
      RecyclerView rvLevels = ViewBindings.findChildViewById(rootView, id);
      if (rvLevels == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_partner;
      TextView tvPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only if the layout's root element is a ConstraintLayout.
      return new DialogIntimacyBinding((ConstraintLayout) rootView, ivAvatar, ivPartnerAvatar,
          ivProgress, rvLevels, tvDistance, tvName, tvPartner, tvProgress, tvTitle);
    }
    // id still holds the ID that failed, which getResourceName renders as a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
