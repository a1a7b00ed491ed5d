/*
 * Wraps a ChatFragment and a session id as a no-argument Kotlin Function0, so a later invoke runs
 * a role or plot delete step for that session without the caller supplying the id again. The
 * selector chooses among four handlers: reconfirm or confirmed, each for role or plot.
 */
package app.callback;

import com.brilavio.echome.ui.main.ChatFragment;

import kotlin.jvm.functions.Function0;

public final class ChatFragmentStringSupplier implements Function0 {

    // selects which supplier runs
    public final int which;

    public final ChatFragment fragment;

    public final String sessionId;

    public ChatFragmentStringSupplier(ChatFragment fragment, String sessionId, int which) {
        this.which = which;
        this.fragment = fragment;
        this.sessionId = sessionId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 and 2 take the role path; 1, 3 and any other value take the plot path.
        switch (this.which) {
            case 0:
                return ChatFragment.onRoleDeleteReconfirm(this.fragment, this.sessionId);
            case 1:
                return ChatFragment.onPlotDeleteReconfirm(this.fragment, this.sessionId);
            case 2:
                return ChatFragment.onRoleSessionDeleteConfirmed(this.fragment, this.sessionId);
            default:
                return ChatFragment.onPlotSessionDeleteConfirmed(this.fragment, this.sessionId);
        }
    }
}
