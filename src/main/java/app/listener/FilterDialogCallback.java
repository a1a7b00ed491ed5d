/*
 * One-argument Kotlin factory: given a parent ViewGroup, it returns the filter dialog's feature
 * view holder when action is 0 and its gender view holder otherwise.
 */
package app.listener;

import android.view.ViewGroup;

import com.brilavio.echome.ui.dialog.FilterDialogFragment;

import kotlin.jvm.functions.Function1;

public final class FilterDialogCallback implements Function1 {
    public final FilterDialogFragment fragment;
    public final int action;

    public FilterDialogCallback(FilterDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        switch (action) {
            case 0:
                // A non-ViewGroup argument throws ClassCastException before the fragment is
                // called.
                return FilterDialogFragment.createFeatureViewHolder(fragment, (ViewGroup) p1);
            default:
                return FilterDialogFragment.createGenderViewHolder(fragment, (ViewGroup) p1);
        }
    }
}
