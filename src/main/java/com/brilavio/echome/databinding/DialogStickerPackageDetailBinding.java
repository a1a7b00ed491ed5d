/*
 * Gives typed access to the sticker package detail dialog: a back icon, name, author and count
 * hint texts, a sticker list and an action button. bind looks up six children in the order the
 * fields are declared. It either builds the binding with the LinearLayout root or throws, naming
 * the first id not found. inflate creates dialog_sticker_package_detail without attaching it, adds
 * it to parent on request, and passes it to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * Every field is final and assigned once by the private constructor, so a binding never points at
 * a different tree after it is built.
 */
public final class DialogStickerPackageDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvStickers;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvCountHint;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so bind is the only way to create an instance, and every argument has already been
     * checked for null.
     */
    private DialogStickerPackageDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView btnAction,
            @NonNull ImageView ivBack,
            @NonNull RecyclerView rvStickers,
            @NonNull TextView tvAuthor,
            @NonNull TextView tvCountHint,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivBack = ivBack;
        this.rvStickers = rvStickers;
        this.tvAuthor = tvAuthor;
        this.tvCountHint = tvCountHint;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStickerPackageDetailBinding bind(@NonNull View rootView) {
        // Tracks the last attempted lookup; after a break it still holds the id that failed.
        int id;
        // Example: a layout without tv_count_hint passes the first four lookups, leaves id at
        // R.id.tv_count_hint, and the exception names that resource.
        missingId: {
            id = R.id.btn_action;
            TextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_stickers;
            RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
            if (rvStickers == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_count_hint;
            TextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCountHint == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogStickerPackageDetailBinding((LinearLayout) rootView, btnAction, ivBack,
                    rvStickers, tvAuthor, tvCountHint, tvName);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogStickerPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root, not parent. parent still
        // supplies the layout parameters.
        View root = inflater.inflate(R.layout.dialog_sticker_package_detail, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
