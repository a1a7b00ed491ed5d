package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.StickerItem;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.adapter.StickerTab;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback for three RoleChatActivity events. The argument types depend on type: 0
 * takes an index and a tab, 1 takes two strings, and any other id takes a sticker and a view. A
 * mismatch throws ClassCastException.
 */
public final class RoleChatFunction2 implements Function2 {
    public final int type;
    public final RoleChatActivity activity;

    public RoleChatFunction2(RoleChatActivity roleChatActivity, int type) {
        this.type = type;
        this.activity = roleChatActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return RoleChatActivity.onStickerTabSelected(this.activity, ((Integer) obj).intValue(), (StickerTab) obj2);
            case 1:
                return RoleChatActivity.bridgeShowSetCustomStickerDialog(this.activity, (String) obj, (String) obj2);
            default:
                return RoleChatActivity.onCustomStickerLongPress(this.activity, (StickerItem) obj, (View) obj2);
        }
    }
}
