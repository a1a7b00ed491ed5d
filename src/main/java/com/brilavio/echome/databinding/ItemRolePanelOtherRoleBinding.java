/*
 * Gives code that fills one item_role_panel_other_role row direct, typed access to its two cards,
 * tag list and five text views. inflate builds the tree from the layout and defers to bind. bind
 * finds all eight ids under the root, stopping at the first one that is absent, and only then
 * calls the private constructor. Because only bind reaches that constructor, every instance holds
 * all eight views, and getRoot returns the LinearLayout they sit in.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Binding for {@code item_role_panel_other_role.xml}: a LinearLayout root and the views
 * cardAction, cardRelation, rvTags, tvAction, tvName, tvRelation, tvSummary, tvTitle.
 */
public final class ItemRolePanelOtherRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAction;

  @NonNull
  public final CardView cardRelation;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemRolePanelOtherRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the three-argument form with no parent and no attachment, so the returned root sits
    // in no hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRolePanelOtherRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_role_panel_other_role, parent, false);
    if (attachToParent) {
      // Only the root is added; with attachToParent true and a null parent this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRolePanelOtherRoleBinding bind(@NonNull View rootView) {
    // The first view not found ends the block, and its id names it in the exception.
    int id;
    missingId: {
      // ViewBindings searches the root's descendants, so an id placed on the root view itself
      // would not be found.
      id = R.id.card_action;
      CardView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.card_relation;
      CardView cardRelation = ViewBindings.findChildViewById(rootView, id);
      if (cardRelation == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      // rvTags is only located here; this class gives it no adapter or layout manager.
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when all
      // eight children were found.
      return new ItemRolePanelOtherRoleBinding((LinearLayout) rootView, cardAction, cardRelation,
          rvTags, tvAction, tvName, tvRelation, tvSummary, tvTitle);
    }
    // For a missing card_relation, the message would end with its full resource name, in
    // package:id/card_relation form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemRolePanelOtherRoleBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAction, @NonNull CardView cardRelation, @NonNull RecyclerView rvTags,
      @NonNull TextView tvAction, @NonNull TextView tvName, @NonNull TextView tvRelation,
      @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardAction = cardAction;
    this.cardRelation = cardRelation;
    this.rvTags = rvTags;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
