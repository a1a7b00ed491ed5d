/*
 * Routes two of the search activity's button clicks through one listener class. kind 0 runs
 * onSearchClick and every other value runs onClearHistoryClick, and both are given the activity
 * and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.SearchActivity;

/** Forwards clicks to a SearchActivity handler chosen by {@code kind}. */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    /**
     * Any non-zero value, not only 1, selects the clear-history handler.
     */
    public final int kind;

    public SearchClickListener(SearchActivity searchActivity, int kind) {
        this.kind = kind;
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchActivity.onSearchClick(this.activity, view);
                return;
            default:
                SearchActivity.onClearHistoryClick(this.activity, view);
                return;
        }
    }
}
