/*
 * Defers an indexed call. Kind 0 treats the stored object as the check-in screen and confirms its
 * reward dialog for the index. Any other kind treats it as a role info panel and selects that
 * attribute block.
 */
package app.ui.listener;

import android.view.KeyEvent;

import com.brilavio.echome.ui.CheckinActivity;
import com.brilavio.echome.ui.widget.RoleInfoPanelView;

import kotlin.jvm.functions.Function0;

public final class ViewStateSupplier implements Function0 {
    public final int kind;
    /**
     * Typed as a key event callback so that either an activity or a view fits; the kind must match
     * which one is stored.
     */
    public final KeyEvent.Callback view;
    public final int index;

    public ViewStateSupplier(KeyEvent.Callback view, int index, int kind) {
        this.kind = kind;
        this.view = view;
        this.index = index;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return CheckinActivity.onRewardDialogConfirmed((CheckinActivity) view, index);
            default: return RoleInfoPanelView.onAttributeBlockSelected((RoleInfoPanelView) view, index);
        }
    }
}
