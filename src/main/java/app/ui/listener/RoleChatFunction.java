package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.StickerItem;
import com.brilavio.echome.ui.RoleChatActivity;

import kotlin.jvm.functions.Function1;

/**
 * Function1 with two unrelated roles. Id 0 builds a create-mode holder from a ViewGroup, and any
 * other id sends a tapped custom sticker, so the argument type must match the id.
 */
public final class RoleChatFunction implements Function1 {
    public final int type;
    public final RoleChatActivity activity;

    public RoleChatFunction(RoleChatActivity roleChatActivity, int type) {
        this.type = type;
        this.activity = roleChatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return RoleChatActivity.forwardCreateModeHolder(this.activity, (ViewGroup) obj);
            default:
                return RoleChatActivity.onCustomStickerTap(this.activity, (StickerItem) obj);
        }
    }
}
