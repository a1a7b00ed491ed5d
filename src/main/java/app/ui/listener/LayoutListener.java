/*
 * Forwards every global layout pass to a chat screen's keyboard layout handler, together with a
 * frame layout and a fixed offset. Kind 0 routes to the plot chat screen and every other kind to
 * the role chat screen. The stored activity must match, or the cast fails.
 */
package app.ui.listener;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.brilavio.echome.base.BaseActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.RoleChatActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final FrameLayout layout;
    /**
     * Passed unchanged on each layout pass; the handler decides how it is applied.
     */
    public final int offset;
    public final BaseActivity activity;

    public LayoutListener(FrameLayout layout, int offset, BaseActivity activity, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.offset = offset;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0: PlotChatActivity.onKeyboardLayoutChanged(layout, offset, (PlotChatActivity) activity); break;
            default: RoleChatActivity.onKeyboardLayoutChanged(layout, offset, (RoleChatActivity) activity); break;
        }
    }
}
