/*
 * Three-argument Kotlin callback that binds a TagItem at a position into a TagVH through the
 * filter dialog, using the gender binder when action is 0 and the feature binder otherwise.
 */
package app.listener;

import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.dialog.FilterDialogFragment;
import com.brilavio.echome.ui.dialog.TagVH;

import kotlin.jvm.functions.Function3;

public final class FilterTagCallback implements Function3 {
    public final FilterDialogFragment fragment;
    public final int action;

    public FilterTagCallback(FilterDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Here 0 means gender, the reverse of FilterDialogCallback, where 0 creates the feature
        // holder.
        switch (action) {
            case 0:
                // The third argument is unboxed to int, so it must be a non-null Integer.
                return FilterDialogFragment.bindGenderHolder(fragment, (TagVH) p1, (TagItem) p2, (int) p3);
            default:
                return FilterDialogFragment.bindFeatureHolder(fragment, (TagVH) p1, (TagItem) p2, (int) p3);
        }
    }
}
