/*
 * Exposes BackgroundFragment's family, setbacks and education text handlers, plus its timeline
 * view-holder factory, as one-argument functions selected by tag.
 */
package app.listener.create;

import android.view.ViewGroup;

import com.brilavio.echome.ui.create.BackgroundFragment;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks of {@link BackgroundFragment}; {@code kind} selects which one runs.
 */
public final class BackgroundStringFunction implements Function1 {

    public final int kind; public final BackgroundFragment fragment;

    public BackgroundStringFunction(BackgroundFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Tags 0 to 2 expect a String while the default expects a ViewGroup, so the tag decides
        // both the cast and the kind of result returned.
        switch (kind) {
            case 0:
                return BackgroundFragment.onFamilyChanged(fragment, (String) p1);

            case 1:
                return BackgroundFragment.onSetbacksChanged(fragment, (String) p1);

            case 2:
                return BackgroundFragment.onEducationChanged(fragment, (String) p1);

            // Any tag past 2, or below 0, creates a timeline view holder for the given parent.
            default:
                return BackgroundFragment.createTimelineViewHolder(fragment, (ViewGroup) p1);

        }
    }
}
