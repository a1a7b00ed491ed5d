/*
 * Binds the gender selection dialog, whose only required child is the list rv_list. Both inflate
 * overloads build dialog_select_gender and call bind, which finds the list or throws, then wraps
 * the LinearLayout root.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 选择性别弹窗布局 Binding。
 */
public final class DialogSelectGenderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    private DialogSelectGenderBinding(@NonNull LinearLayout rootView,
                                       @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching, so the root's layout_ attributes are not turned
     * into layout parameters.
     */
    @NonNull
    public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Attach is false so the inflater returns the layout root itself rather than parent.
        View root = inflater.inflate(com.brilavio.echome.R.layout.dialog_select_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectGenderBinding bind(@NonNull View root) {
        int id = com.brilavio.echome.R.id.rv_list;
        RecyclerView rvList = ViewBindings.findChildViewById(root, id);
        if (rvList == null) {
            // The message names the missing resource through getResourceName, so it ends in the
            // rv_list id name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new DialogSelectGenderBinding((LinearLayout) root, rvList);
    }
}
