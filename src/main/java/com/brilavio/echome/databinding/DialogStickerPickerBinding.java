/*
 * Binds the sticker picker dialog, whose only required child is the list rv_stickers, inside a
 * FrameLayout root. inflate creates dialog_sticker_picker, adds it to parent only on request, and
 * passes it to bind, which throws if the list is absent.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * 表情选择弹窗布局 Binding。
 */
public final class DialogStickerPickerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvStickers;

    private DialogStickerPickerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvStickers) {
        this.rootView = rootView;
        this.rvStickers = rvStickers;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStickerPickerBinding bind(@NonNull View rootView) {
        int id = R.id.rv_stickers;
        RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
        // A layout lacking the list fails here, with the resource name in the message, rather than
        // later at first use.
        if (rvStickers == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        return new DialogStickerPickerBinding((FrameLayout) rootView, rvStickers);
    }

    @NonNull
    public static DialogStickerPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is false so the inflater returns the layout root rather than parent.
        View view = inflater.inflate(R.layout.dialog_sticker_picker, parent, false);
        // parent must be non-null on this branch, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
