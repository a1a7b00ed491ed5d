/*
 * Binds the daily tab layout, a FrameLayout root holding one RecyclerView; inflate builds the
 * layout and passes its root to bind, which returns the holder or throws if the list is missing.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;


/**
 * 日常 Tab 绑定。
 */
public final class FragmentMemoryDailyBinding implements ViewBinding {
    /**
     * bind casts its argument to FrameLayout, so it must be given the layout's root.
     */
    private final FrameLayout rootView;

    public final RecyclerView rvList;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentMemoryDailyBinding(FrameLayout rootView, RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    public static FragmentMemoryDailyBinding bind(View view) {
        int id;
        missingId: {
            // With a single lookup, the only id the exception can ever name is rv_list.
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(view, id);
            if (rvList == null) {
                break missingId;
            }

            return new FragmentMemoryDailyBinding((FrameLayout) view, rvList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentMemoryDailyBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated without attaching; addView runs only when attachToParent is true, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_memory_daily, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
