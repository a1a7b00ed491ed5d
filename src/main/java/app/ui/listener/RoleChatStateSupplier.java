package app.ui.listener;

import com.brilavio.echome.ui.RoleChatActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy factories for the role chat screen. Kinds 0 to 4 map to their cases, and any other value
 * runs the message list's commit callback. Every invoke calls the handler again, since nothing is
 * cached here.
 */
public final class RoleChatStateSupplier implements Function0 {
    public final int kind;
    public final RoleChatActivity activity;

    public RoleChatStateSupplier(RoleChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 1: return RoleChatActivity.bridgeCreateCustomModeAdapter(activity);
            case 3: return RoleChatActivity.createStickerTabAdapter(activity);
            case 0: return RoleChatActivity.onAvatarDoubleTap(activity);
            case 2: return RoleChatActivity.createModeViewModel(activity);
            case 4: return RoleChatActivity.createStickerViewModel(activity);
            default: return RoleChatActivity.scrollToBottomAfterCommit(activity);
        }
    }
}
