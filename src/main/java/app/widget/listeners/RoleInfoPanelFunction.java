/*
 * Wraps the panel and a kind code as a Kotlin one-argument function that receives a parent
 * ViewGroup and returns whatever the panel's matching create method yields for the bond,
 * other-role or attribute section.
 */
package app.widget.listeners;

import android.view.ViewGroup;

import com.brilavio.echome.ui.widget.RoleInfoPanelView;

import kotlin.jvm.functions.Function1;

public final class RoleInfoPanelFunction implements Function1 {
    public final int kind;

    public final RoleInfoPanelView panel;

    public RoleInfoPanelFunction(RoleInfoPanelView roleInfoPanelView, int kind) {
        this.kind = kind;
        this.panel = roleInfoPanelView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to ViewGroup, so callers must pass the parent container. Kind 0
        // goes to createBondHolder, kind 1 to createOtherRoleHolder, and every other value to
        // createAttributeHolder.
        switch (this.kind) {
            case 0:
                return RoleInfoPanelView.createBondHolder(this.panel, (ViewGroup) obj);
            case 1:
                return RoleInfoPanelView.createOtherRoleHolder(this.panel, (ViewGroup) obj);
            default:
                return RoleInfoPanelView.createAttributeHolder(this.panel, (ViewGroup) obj);
        }
    }
}
