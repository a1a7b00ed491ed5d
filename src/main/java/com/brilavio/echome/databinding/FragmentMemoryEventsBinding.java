/*
 * Binds the events tab layout, whose scroll-view root holds a sticker physics view, two images and
 * a grid list. bind looks up the four children in order and either returns a fully filled holder
 * or throws, naming the first absent id. inflate builds the tree and then calls bind.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

import com.brilavio.echome.ui.memory.BottleStickerPhysicsView;

/**
 * 事件 Tab 绑定。
 */
public final class FragmentMemoryEventsBinding implements ViewBinding {
    /**
     * Set from bind's argument by a cast, so the layout's root must be a NestedScrollView.
     */
    private final NestedScrollView rootView;

    /**
     * Typed as the app's own BottleStickerPhysicsView; the view under bottle_stickers must be that
     * class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    public final BottleStickerPhysicsView bottleStickers;

    public final ImageView ivBottle;

    public final ImageView ivEmpty;

    public final RecyclerView rvGrid;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    private FragmentMemoryEventsBinding(NestedScrollView rootView,
                                        BottleStickerPhysicsView bottleStickers, ImageView ivBottle,
                                        ImageView ivEmpty, RecyclerView rvGrid) {
        this.rootView = rootView;
        this.bottleStickers = bottleStickers;
        this.ivBottle = ivBottle;
        this.ivEmpty = ivEmpty;
        this.rvGrid = rvGrid;
    }

    /**
     * bottle_stickers is checked first and rv_grid last; id always names the lookup in progress.
     */
    public static FragmentMemoryEventsBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.bottle_stickers;
            BottleStickerPhysicsView bottleStickers = ViewBindings.findChildViewById(view, id);
            if (bottleStickers == null) {
                break missingId;
            }

            id = R.id.iv_bottle;
            ImageView ivBottle = ViewBindings.findChildViewById(view, id);
            if (ivBottle == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(view, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.rv_grid;
            RecyclerView rvGrid = ViewBindings.findChildViewById(view, id);
            if (rvGrid == null) {
                break missingId;
            }

            return new FragmentMemoryEventsBinding((NestedScrollView) view, bottleStickers, ivBottle,
                    ivEmpty, rvGrid);
        }
        // Example: with bottle_stickers and iv_bottle present but iv_empty absent, the message
        // names iv_empty and rv_grid is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentMemoryEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated without attaching; the next line attaches it only on request and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_memory_events, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
