/*
 * Holds typed references to the views of the scene-mode player profile confirmation dialog, so
 * callers avoid repeated id lookups. inflate builds the view tree from
 * dialog_scene_player_profile_confirm and hands the root to bind. bind looks up each of the 24
 * required children by id and passes them, with the root, to the private constructor. All fields
 * are final and set once, so a binding reflects exactly the tree it was bound to. Whether a caller
 * inflates a fresh layout or binds an already inflated root, a missing child throws an exception
 * before any binding object exists.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * 场景模式玩家角色信息确认弹窗 Binding
 */
public final class DialogScenePlayerProfileConfirmBinding implements ViewBinding {

    /**
     * The layout root, kept private and exposed only through getRoot. bind casts the view it
     * receives to NestedScrollView before storing it here.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Found under the snake_case id iv_avatar, while most other fields here use camelCase ids, so
     * a field name does not always equal its resource name.
     */
    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final ImageView ivEditBirthday;

    @NonNull
    public final ImageView ivEditName;

    @NonNull
    public final ImageView ivEditPersonality;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final LinearLayout rowBirthday;

    @NonNull
    public final LinearLayout rowField1;

    @NonNull
    public final LinearLayout rowField2;

    @NonNull
    public final LinearLayout rowGender;

    @NonNull
    public final LinearLayout rowIdentity;

    /**
     * rowName is a ConstraintLayout while every other row container is a LinearLayout, so code
     * that handles all rows alike must use a shared supertype such as ViewGroup.
     */
    @NonNull
    public final ConstraintLayout rowName;

    @NonNull
    public final LinearLayout rowPersonality;

    @NonNull
    public final LinearLayout rowSexRole;

    @NonNull
    public final TextView tvBirthday;

    /**
     * The key and value views are separate fields from rowField1 and rowField2. bind finds each of
     * them by searching the whole tree under the root, not only inside its row.
     */
    @NonNull
    public final TextView tvField1Key;

    @NonNull
    public final TextView tvField1Value;

    @NonNull
    public final TextView tvField2Key;

    @NonNull
    public final TextView tvField2Value;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvIdentity;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPersonality;

    @NonNull
    public final TextView tvSexRole;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. This constructor only stores the references and does no checks of its own.
     */
    private DialogScenePlayerProfileConfirmBinding(
            @NonNull NestedScrollView rootView,
            @NonNull TextView btnConfirm,
            @NonNull AppCompatImageView ivAvatar,
            @NonNull ImageView ivEditBirthday,
            @NonNull ImageView ivEditName,
            @NonNull ImageView ivEditPersonality,
            @NonNull View line1,
            @NonNull LinearLayout rowBirthday,
            @NonNull LinearLayout rowField1,
            @NonNull LinearLayout rowField2,
            @NonNull LinearLayout rowGender,
            @NonNull LinearLayout rowIdentity,
            @NonNull ConstraintLayout rowName,
            @NonNull LinearLayout rowPersonality,
            @NonNull LinearLayout rowSexRole,
            @NonNull TextView tvBirthday,
            @NonNull TextView tvField1Key,
            @NonNull TextView tvField1Value,
            @NonNull TextView tvField2Key,
            @NonNull TextView tvField2Value,
            @NonNull TextView tvGender,
            @NonNull TextView tvIdentity,
            @NonNull TextView tvName,
            @NonNull TextView tvPersonality,
            @NonNull TextView tvSexRole
    ) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivAvatar = ivAvatar;
        this.ivEditBirthday = ivEditBirthday;
        this.ivEditName = ivEditName;
        this.ivEditPersonality = ivEditPersonality;
        this.line1 = line1;
        this.rowBirthday = rowBirthday;
        this.rowField1 = rowField1;
        this.rowField2 = rowField2;
        this.rowGender = rowGender;
        this.rowIdentity = rowIdentity;
        this.rowName = rowName;
        this.rowPersonality = rowPersonality;
        this.rowSexRole = rowSexRole;
        this.tvBirthday = tvBirthday;
        this.tvField1Key = tvField1Key;
        this.tvField1Value = tvField1Value;
        this.tvField2Key = tvField2Key;
        this.tvField2Value = tvField2Value;
        this.tvGender = tvGender;
        this.tvIdentity = tvIdentity;
        this.tvName = tvName;
        this.tvPersonality = tvPersonality;
        this.tvSexRole = tvSexRole;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        // Returns the same root object on every call, the one passed to bind.
        return rootView;
    }

    @NonNull
    public static DialogScenePlayerProfileConfirmBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup just failed, which the error message below reports.
        int id;
        // Each step assigns id first, then breaks out of this block on null; reaching the return
        // means all 24 children were found. Example: if rowGender is absent, the first nine
        // lookups succeed, id is left at R.id.rowGender, and the exception names that resource.
        missingId: {
            id = R.id.btnConfirm;
            // findChildViewById searches only the children of rootView and their descendants, so
            // the root's own id never matches a lookup here.
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivEditBirthday;
            ImageView ivEditBirthday = ViewBindings.findChildViewById(rootView, id);
            if (ivEditBirthday == null) {
                break missingId;
            }

            id = R.id.ivEditName;
            ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
            if (ivEditName == null) {
                break missingId;
            }

            id = R.id.ivEditPersonality;
            ImageView ivEditPersonality = ViewBindings.findChildViewById(rootView, id);
            if (ivEditPersonality == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.rowBirthday;
            LinearLayout rowBirthday = ViewBindings.findChildViewById(rootView, id);
            if (rowBirthday == null) {
                break missingId;
            }

            id = R.id.rowField1;
            LinearLayout rowField1 = ViewBindings.findChildViewById(rootView, id);
            if (rowField1 == null) {
                break missingId;
            }

            id = R.id.rowField2;
            LinearLayout rowField2 = ViewBindings.findChildViewById(rootView, id);
            if (rowField2 == null) {
                break missingId;
            }

            id = R.id.rowGender;
            LinearLayout rowGender = ViewBindings.findChildViewById(rootView, id);
            if (rowGender == null) {
                break missingId;
            }

            id = R.id.rowIdentity;
            LinearLayout rowIdentity = ViewBindings.findChildViewById(rootView, id);
            if (rowIdentity == null) {
                break missingId;
            }

            id = R.id.rowName;
            ConstraintLayout rowName = ViewBindings.findChildViewById(rootView, id);
            if (rowName == null) {
                break missingId;
            }

            id = R.id.rowPersonality;
            LinearLayout rowPersonality = ViewBindings.findChildViewById(rootView, id);
            if (rowPersonality == null) {
                break missingId;
            }

            id = R.id.rowSexRole;
            LinearLayout rowSexRole = ViewBindings.findChildViewById(rootView, id);
            if (rowSexRole == null) {
                break missingId;
            }

            id = R.id.tvBirthday;
            TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tvField1Key;
            TextView tvField1Key = ViewBindings.findChildViewById(rootView, id);
            if (tvField1Key == null) {
                break missingId;
            }

            id = R.id.tvField1Value;
            TextView tvField1Value = ViewBindings.findChildViewById(rootView, id);
            if (tvField1Value == null) {
                break missingId;
            }

            id = R.id.tvField2Key;
            TextView tvField2Key = ViewBindings.findChildViewById(rootView, id);
            if (tvField2Key == null) {
                break missingId;
            }

            id = R.id.tvField2Value;
            TextView tvField2Value = ViewBindings.findChildViewById(rootView, id);
            if (tvField2Value == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvIdentity;
            TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentity == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPersonality;
            TextView tvPersonality = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonality == null) {
                break missingId;
            }

            id = R.id.tvSexRole;
            TextView tvSexRole = ViewBindings.findChildViewById(rootView, id);
            if (tvSexRole == null) {
                break missingId;
            }

            // The cast assumes the layout root is a NestedScrollView. A root of any other type
            // makes bind throw ClassCastException even after all children were found.
            return new DialogScenePlayerProfileConfirmBinding((NestedScrollView) rootView, btnConfirm,
                    ivAvatar, ivEditBirthday, ivEditName, ivEditPersonality, line1, rowBirthday,
                    rowField1, rowField2, rowGender, rowIdentity, rowName, rowPersonality, rowSexRole,
                    tvBirthday, tvField1Key, tvField1Value, tvField2Key, tvField2Value, tvGender,
                    tvIdentity, tvName, tvPersonality, tvSexRole);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package, type and name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means the layout lacks a view this binding requires, so the
        // caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogScenePlayerProfileConfirmBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to the inflater. parent is still given so the root's
        // layout_ attributes become layout parameters, and the root is attached by hand below.
        // Passing false also makes the inflater return the layout root rather than parent.
        View root = inflater.inflate(R.layout.dialog_scene_player_profile_confirm, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. With false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }
}
