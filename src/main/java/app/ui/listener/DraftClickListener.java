/*
 * Click listener for one draft row that captures the fragment and that row's item when it is
 * created. kind 0 routes the click to onDraftClick and any other value to onDraftDeleteClick, and
 * each receives the same item and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.data.local.LocalDraftItem;
import com.brilavio.echome.ui.DraftListFragment;

/** Forwards draft item clicks to a DraftListFragment handler chosen by {@code kind}. */
public final class DraftClickListener implements View.OnClickListener {
    public final DraftListFragment fragment;
    /**
     * The item is final, so a recycled row needs a new listener, or its clicks will act on the
     * draft captured earlier.
     */
    public final LocalDraftItem item;
    public final int kind;

    public DraftClickListener(DraftListFragment draftListFragment, LocalDraftItem localDraftItem, int kind) {
        this.kind = kind;
        this.fragment = draftListFragment;
        this.item = localDraftItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DraftListFragment.onDraftClick(this.fragment, this.item, view);
                return;
            default:
                DraftListFragment.onDraftDeleteClick(this.fragment, this.item, view);
                return;
        }
    }
}
