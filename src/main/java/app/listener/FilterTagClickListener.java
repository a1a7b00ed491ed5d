/*
 * Click listener bound to one tag row. It keeps the filter dialog, the row's TagVH and its
 * TagItem, and on click hands all three plus the view to the gender or feature tag handler.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.dialog.FilterDialogFragment;
import com.brilavio.echome.ui.dialog.TagVH;

public final class FilterTagClickListener implements View.OnClickListener {
    public final FilterDialogFragment fragment;
    public final TagItem item;
    public final TagVH holder;
    public final int action;

    /**
     * The parameters are ordered fragment, holder, item, but both handler calls pass item before
     * holder.
     */
    public FilterTagClickListener(FilterDialogFragment fragment, TagVH holder, TagItem item, int action) {
        this.fragment = fragment;
        this.item = item;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                FilterDialogFragment.onGenderTagClicked(fragment, item, holder, v);
                return;
            default:
                FilterDialogFragment.onFeatureTagClicked(fragment, item, holder, v);
                return;
        }
    }
}
