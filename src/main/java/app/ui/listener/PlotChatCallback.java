/*
 * Lets PlotChatActivity supply any of eight static handlers where a Kotlin one-argument function
 * is expected. The type value picks both the handler and the class the argument is cast to. Values
 * 0 through 6 are explicit, and every other value treats the argument as a String for
 * onOptionClick.
 */
package app.ui.listener;

import com.brilavio.echome.ui.PlotChatActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlotChatCallback implements Function1 {
    public final int type;
    public final PlotChatActivity activity;

    public PlotChatCallback(PlotChatActivity plotChatActivity, int type) {
        this.type = type;
        this.activity = plotChatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Several cases share an argument class: 1, 2 and 5 take Long, while 4, 6 and the default
        // take String. Using the wrong type value among these raises no cast error, so only the
        // type value decides which handler runs.
        switch (this.type) {
            case 0:
                return PlotChatActivity.onMessageListChanged(this.activity, (List) obj);
            case 1:
                return PlotChatActivity.onClearInput(this.activity, (Long) obj);
            case 2:
                return PlotChatActivity.onNeedRecharge(this.activity, (Long) obj);
            case 3:
                return PlotChatActivity.onTypingStateChanged(this.activity, (Boolean) obj);
            case 4:
                return PlotChatActivity.onStreamingDelta(this.activity, (String) obj);
            case 5:
                return PlotChatActivity.onDeleteOk(this.activity, (Long) obj);
            case 6:
                return PlotChatActivity.onDeleteError(this.activity, (String) obj);
            default:
                return PlotChatActivity.onOptionClick(this.activity, (String) obj);
        }
    }
}
