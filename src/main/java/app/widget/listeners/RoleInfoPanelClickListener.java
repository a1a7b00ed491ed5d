/*
 * Sends taps on the role info panel's tabs to its profile, bond or other-tab handler, picked by
 * the kind code given at construction. Every kind above 1, and any negative kind, goes to the
 * other-tab handler.
 */
package app.widget.listeners;

import android.view.View;

import com.brilavio.echome.ui.widget.RoleInfoPanelView;

// 角色信息面板点击监听器
public final class RoleInfoPanelClickListener implements View.OnClickListener {
    public final int kind;

    public final RoleInfoPanelView panel;

    /**
     * The typeId argument is stored as kind. Only 0 and 1 have their own routes.
     */
    public RoleInfoPanelClickListener(RoleInfoPanelView panelView, int typeId) {
        this.kind = typeId;
        this.panel = panelView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RoleInfoPanelView.onProfileTabClick(this.panel, view);
                return;
            case 1:
                RoleInfoPanelView.onBondTabClick(this.panel, view);
                return;
            default:
                RoleInfoPanelView.onOtherTabClick(this.panel, view);
                return;
        }
    }
}
