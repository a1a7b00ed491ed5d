/*
 * A Runnable that, when run, hands a stored view holder and two int values to one of two
 * RoleInfoPanelView star-alignment methods, chosen by lambdaId.
 */
package com.brilavio.echome.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderRefreshTask implements Runnable {
    public final int lambdaId;
    public final RecyclerView.ViewHolder holder;
    public final int firstValue;
    public final int secondValue;

    public HolderRefreshTask(RecyclerView.ViewHolder holder, int firstValue, int secondValue, int lambdaId) {
        this.lambdaId = lambdaId;
        this.holder = holder;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 needs an AttributeVH and any other id casts to KeyAttrVH. A mismatched holder
        // throws ClassCastException only when the task runs, not when it is built.
        switch (this.lambdaId) {
            case 0:
                RoleInfoPanelView.alignAttributeStar((RoleInfoPanelView.AttributeVH) this.holder, this.firstValue, this.secondValue);
                return;
            default:
                RoleInfoPanelView.alignKeyAttrStar((RoleInfoPanelView.KeyAttrVH) this.holder, this.firstValue, this.secondValue);
                return;
        }
    }
}
