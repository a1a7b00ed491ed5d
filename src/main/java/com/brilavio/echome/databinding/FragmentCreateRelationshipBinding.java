/*
 * Holds direct references to the views of the R.layout.fragment_create_relationship layout: a
 * NestedScrollView root, a TextView for R.id.btn_next and EditText fields for the remaining ids.
 * inflate passes its new tree to bind, which looks up each id in turn. bind then either builds the
 * binding through the private constructor or throws on the first id it cannot find.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

public final class FragmentCreateRelationshipBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Each et... field must be an EditText or a subclass under its id. A plain TextView with that id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText etConflictReaction;

  @NonNull
  public final EditText etEnemyRelation;

  @NonNull
  public final EditText etFamilyRelation;

  @NonNull
  public final EditText etFriendRelation;

  @NonNull
  public final EditText etGroupRole;

  @NonNull
  public final EditText etLoveView;

  @NonNull
  public final EditText etOthersReview;

  @NonNull
  public final EditText etSocialAttitude;

  /**
   * The argument order must match the call at the end of bind. All eight EditText parameters share
   * one type, so a swapped pair would compile but would bind fields to the wrong inputs.
   */
  private FragmentCreateRelationshipBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNext, @NonNull EditText etConflictReaction,
      @NonNull EditText etEnemyRelation, @NonNull EditText etFamilyRelation,
      @NonNull EditText etFriendRelation, @NonNull EditText etGroupRole,
      @NonNull EditText etLoveView, @NonNull EditText etOthersReview,
      @NonNull EditText etSocialAttitude) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etConflictReaction = etConflictReaction;
    this.etEnemyRelation = etEnemyRelation;
    this.etFamilyRelation = etFamilyRelation;
    this.etFriendRelation = etFriendRelation;
    this.etGroupRole = etGroupRole;
    this.etLoveView = etLoveView;
    this.etOthersReview = etOthersReview;
    this.etSocialAttitude = etSocialAttitude;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the new root for bind, while a non-null
    // parent still supplies its layout params. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_create_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view is reported with root already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRelationshipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first missing id in this order. If both et_group_role and et_love_view
      // are absent, only et_group_role is named.
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_conflict_reaction;
      EditText etConflictReaction = ViewBindings.findChildViewById(rootView, id);
      if (etConflictReaction == null) {
        break missingId;
      }

      id = R.id.et_enemy_relation;
      EditText etEnemyRelation = ViewBindings.findChildViewById(rootView, id);
      if (etEnemyRelation == null) {
        break missingId;
      }

      id = R.id.et_family_relation;
      EditText etFamilyRelation = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyRelation == null) {
        break missingId;
      }

      id = R.id.et_friend_relation;
      EditText etFriendRelation = ViewBindings.findChildViewById(rootView, id);
      if (etFriendRelation == null) {
        break missingId;
      }

      id = R.id.et_group_role;
      EditText etGroupRole = ViewBindings.findChildViewById(rootView, id);
      if (etGroupRole == null) {
        break missingId;
      }

      id = R.id.et_love_view;
      EditText etLoveView = ViewBindings.findChildViewById(rootView, id);
      if (etLoveView == null) {
        break missingId;
      }

      id = R.id.et_others_review;
      EditText etOthersReview = ViewBindings.findChildViewById(rootView, id);
      if (etOthersReview == null) {
        break missingId;
      }

      id = R.id.et_social_attitude;
      EditText etSocialAttitude = ViewBindings.findChildViewById(rootView, id);
      if (etSocialAttitude == null) {
        break missingId;
      }

      // rootView is cast here, after all nine lookups, so a root that is not a NestedScrollView
      // throws ClassCastException only once every view has been found.
      return new FragmentCreateRelationshipBinding((NestedScrollView) rootView, btnNext,
          etConflictReaction, etEnemyRelation, etFamilyRelation, etFriendRelation, etGroupRole,
          etLoveView, etOthersReview, etSocialAttitude);
    }
    // getResourceName gives the full name of id, in the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
