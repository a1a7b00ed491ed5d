/*
 * Click listener for one role theater row that passes the row's item and the clicked view to
 * either the primary-action handler or the item handler on PlotVH.
 */
package com.brilavio.echome.ui.dialog;

import android.view.View;

public final class RoleTheaterClickListener implements View.OnClickListener {
    // Selects which click handler onClick() dispatches to.
    public final int caseIndex;
    public final RoleTheaterItem item;

    public RoleTheaterClickListener(RoleTheaterItem roleTheaterItem, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = roleTheaterItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                PlotVH.onPrimaryClick(this.item, view);
                return;
            // Any index other than 0 is treated as a whole-item click.
            default:
                PlotVH.onItemClick(this.item, view);
                return;
        }
    }
}
