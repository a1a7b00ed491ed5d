/*
 * Binds the dates tab layout: a FrameLayout root with one RecyclerView, which bind finds after
 * inflate creates the tree; if the list is absent, bind throws instead of returning a binding.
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
 * 日期 Tab 绑定。
 */
public final class FragmentMemoryDatesBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind, which therefore has to be the layout's FrameLayout
     * root.
     */
    private final FrameLayout rootView;

    public final RecyclerView rvList;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentMemoryDatesBinding(FrameLayout rootView, RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    public static FragmentMemoryDatesBinding bind(View view) {
        int id;
        missingId: {
            // Shares the rv_list id name with the daily tab; the search is confined to the given
            // view, so each layout yields its own list.
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(view, id);
            if (rvList == null) {
                break missingId;
            }

            return new FragmentMemoryDatesBinding((FrameLayout) view, rvList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentMemoryDatesBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Created without attaching so layout params come from parent; attaching is a separate,
        // optional step.
        View root = inflater.inflate(R.layout.fragment_memory_dates, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
