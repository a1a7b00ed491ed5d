/*
 * Carries a boolean into a deferred call on one of two chat screens, returning whatever that
 * handler returns. Kind 0 treats the stored activity as the plot chat screen and asks it to scroll
 * when flagged. Every other kind treats it as the role chat screen.
 */
package app.ui.listener;

import com.brilavio.echome.base.BaseActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.RoleChatActivity;

import kotlin.jvm.functions.Function0;

public final class ChatSessionSupplier implements Function0 {
    public final int kind;
    public final boolean flag;
    public final BaseActivity activity;

    public ChatSessionSupplier(boolean flag, BaseActivity activity, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.activity = activity;
    }

    @Override public final Object invoke() {
        switch (kind) {
            // The stored activity must match the kind, or this cast throws.
            case 0: return PlotChatActivity.scrollIfRequested(flag, (PlotChatActivity) activity);
            default: return RoleChatActivity.onBoolStateChanged((RoleChatActivity) activity, flag);
        }
    }
}
