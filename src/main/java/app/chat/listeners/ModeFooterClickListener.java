/*
 * Forwards clicks on a ModeFooterVH to its edit handler when kind is 0 and to its apply handler
 * for any other kind, so one class serves both buttons.
 */
package app.chat.listeners;

import android.view.View;

import com.brilavio.echome.ui.rolechat.ModeFooterVH;

public final class ModeFooterClickListener implements View.OnClickListener {
    public final int kind;

    public final ModeFooterVH holder;

    public ModeFooterClickListener(ModeFooterVH holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ModeFooterVH.onEditClick(this.holder, view);
                return;
            default:
                ModeFooterVH.onApplyClick(this.holder, view);
                return;
        }
    }
}
