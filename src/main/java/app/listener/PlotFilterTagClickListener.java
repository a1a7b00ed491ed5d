/*
 * Click listener tied to one plot filter item. On click it passes the sheet, the stored TagItem
 * and the view to the era, theme or sort item handler picked by action.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.dialog.PlotFilterBottomSheetFragment;

public final class PlotFilterTagClickListener implements View.OnClickListener {
    public final PlotFilterBottomSheetFragment fragment;
    public final TagItem item;
    public final int action;

    public PlotFilterTagClickListener(PlotFilterBottomSheetFragment fragment, TagItem item, int action) {
        this.fragment = fragment;
        this.item = item;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The order is era, theme, sort, the reverse of the sort, theme, era order in
        // PlotFilterCallback and PlotFilterChipCallback, so code 0 means era here.
        switch (action) {
            case 0:
                PlotFilterBottomSheetFragment.onEraItemClick(fragment, item, v);
                return;
            case 1:
                PlotFilterBottomSheetFragment.onThemeItemClick(fragment, item, v);
                return;
            default:
                PlotFilterBottomSheetFragment.onSortItemClick(fragment, item, v);
                return;
        }
    }
}
