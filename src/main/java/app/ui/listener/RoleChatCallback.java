/*
 * Adapts the role chat screen's item handlers to a three-argument Kotlin function. The action code
 * fixed at construction picks the handler, the three arguments are cast to that handler's
 * parameter types before the call, and the handler's result is returned. Code 0 takes a view, a
 * chat message and a boolean, while codes 1 to 3 take a view holder, an item and an int.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.ChatMessageItem;
import com.brilavio.echome.network.model.StickerItem;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.rolechat.ModeVH;
import com.brilavio.echome.ui.rolechat.MoreFunctionItem;
import com.brilavio.echome.ui.rolechat.MoreFunctionVH;
import com.brilavio.echome.ui.rolechat.StickerEmojiVH;
import com.brilavio.echome.ui.viewmodel.ChatModeItem;

import kotlin.jvm.functions.Function3;

public final class RoleChatCallback implements Function3 {
    public final int action;
    public final RoleChatActivity host;

    public RoleChatCallback(RoleChatActivity roleChatActivity, int action) {
        this.action = action;
        this.host = roleChatActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.action) {
            case 0:
                {
                    View view = (View) obj;
                    ChatMessageItem item = (ChatMessageItem) obj2;
                    // Unboxing the third argument throws NullPointerException when it is null,
                    // before the handler runs; the int unboxing in the other cases behaves the
                    // same.
                    boolean booleanValue = (Boolean) obj3;
                    return RoleChatActivity.onMessageItem(this.host, view, item, booleanValue);
                }
            case 1:
                {
                    StickerEmojiVH vh = (StickerEmojiVH) obj;
                    StickerItem item = (StickerItem) obj2;
                    int intValue = (Integer) obj3;
                    return RoleChatActivity.onStickerItem(this.host, vh, item, intValue);
                }
            case 2:
                {
                    ModeVH vh = (ModeVH) obj;
                    ChatModeItem item = (ChatModeItem) obj2;
                    int intValue = (Integer) obj3;
                    return RoleChatActivity.onModeItem(this.host, vh, item, intValue);
                }
            // Code 3 and any code outside 0 to 2 treat the arguments as a more-function holder,
            // its item and an int.
            default:
                {
                    MoreFunctionVH vh = (MoreFunctionVH) obj;
                    MoreFunctionItem item = (MoreFunctionItem) obj2;
                    int intValue = (Integer) obj3;
                    return RoleChatActivity.onMoreFunctionItem(this.host, vh, item, intValue);
                }
        }
    }
}
