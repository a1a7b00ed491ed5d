/*
 * Gives typed access to the custom sticker dialog: a preview image, a name input, and cancel,
 * confirm and close views. inflate creates dialog_set_custom_sticker and calls bind. bind finds
 * the five children in a fixed order and builds the binding only if all of them exist. The same
 * root and child references stay in place for the life of the binding; nothing here reads or
 * writes their content.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * 自定义添加表情弹窗布局（ViewBinding）。
 */
public final class DialogSetCustomStickerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * btnCancel, btnConfirm and tvClose are typed as TextView, not Button, so only TextView
     * methods are reachable through them without a cast.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final TextView tvClose;

    private DialogSetCustomStickerBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView btnCancel,
                                         @NonNull TextView btnConfirm,
                                         @NonNull EditText etName,
                                         @NonNull ImageView ivPreview,
                                         @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etName = etName;
        this.ivPreview = ivPreview;
        this.tvClose = tvClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetCustomStickerBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach is false so bind always receives the layout root itself; with true the inflater
        // would return parent instead.
        View root = inflater.inflate(R.layout.dialog_set_custom_sticker, parent, false);
        // parent must be non-null on this branch, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetCustomStickerBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a break leaves the failing id for the error
        // message.
        int id;
        // Lookups run in the order btn_cancel, btn_confirm, et_name, iv_preview, tv_close. If both
        // et_name and tv_close are missing, the error names et_name because it is checked first.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new DialogSetCustomStickerBinding((LinearLayout) rootView,
                    btnCancel, btnConfirm, etName, ivPreview, tvClose);
        }
        // Reached only through a break, with id set to the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
