/*
 * Exposes ChatBubbleActivity callbacks as one Kotlin Function1 whose code picks the handler:
 * bubble list loaded, session detail loaded, apply succeeded, a message to show, or a factory for
 * bubble view holders. invoke returns the handler's result, e.g. the created holder for the
 * factory.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.ChatSessionDetailData;
import com.brilavio.echome.ui.ChatBubbleActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatBubbleFunction implements Function1 {
    public final int type;
    public final ChatBubbleActivity activity;

    public ChatBubbleFunction(ChatBubbleActivity chatBubbleActivity, int type) {
        this.type = type;
        this.activity = chatBubbleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast follows the code, so the caller must pass a List, ChatSessionDetailData, Long,
        // String or ViewGroup to match; code 4 and any unlisted code build a holder.
        switch (this.type) {
            case 0:
                return ChatBubbleActivity.onBubblesLoaded(this.activity, (List) obj);
            case 1:
                return ChatBubbleActivity.onDetailLoaded(this.activity, (ChatSessionDetailData) obj);
            case 2:
                return ChatBubbleActivity.onApplyOk(this.activity, (Long) obj);
            case 3:
                return ChatBubbleActivity.showMessage(this.activity, (String) obj);
            default:
                return ChatBubbleActivity.createBubbleHolder(this.activity, (ViewGroup) obj);
        }
    }
}
