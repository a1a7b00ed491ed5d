/*
 * Adapts twelve static ChatFragment callbacks to Kotlin's Function1, with the selector set at
 * construction choosing one callback per instance. invoke casts its single argument to the type
 * that callback takes, whether a List, String, ChatSessionBrief or SceneSessionBrief, and returns
 * the callback's value. Selectors 0 to 10 map to specific callbacks; every other value reaches the
 * plot-item delete callback.
 */
package app.callback;

import com.brilavio.echome.network.model.SceneSessionBrief;
import com.brilavio.echome.ui.main.ChatFragment;
import com.brilavio.echome.ui.viewmodel.ChatSessionBrief;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatFragmentFunction implements Function1 {

    // selects which fragment callback runs
    public final int which;

    public final ChatFragment fragment;

    public ChatFragmentFunction(ChatFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases group by argument type. 0 to 2 take session lists, 3 to 7 take a String, 8 and 9
        // take a ChatSessionBrief, and 10 and the default take a SceneSessionBrief. Passing
        // another type throws ClassCastException.
        switch (this.which) {
            case 0:
                return ChatFragment.onRoleSessionsChanged(this.fragment, (List) obj);
            case 1:
                return ChatFragment.onTeenRoleSessionsChanged(this.fragment, (List) obj);
            case 2:
                return ChatFragment.onPlotSessionsChanged(this.fragment, (List) obj);
            case 3:
                return ChatFragment.onRoleDeleteOk(this.fragment, (String) obj);
            case 4:
                return ChatFragment.onRoleDeleteFailed(this.fragment, (String) obj);
            case 5:
                return ChatFragment.onPlotDeleteOk(this.fragment, (String) obj);
            case 6:
                return ChatFragment.onPlotDeleteFailed(this.fragment, (String) obj);
            case 7:
                return ChatFragment.loadSessionsFor(this.fragment, (String) obj);
            case 8:
                return ChatFragment.onTeenRoleDelete(this.fragment, (ChatSessionBrief) obj);
            case 9:
                return ChatFragment.onRoleItemDelete(this.fragment, (ChatSessionBrief) obj);
            case 10:
                return ChatFragment.onPlotItemClick(this.fragment, (SceneSessionBrief) obj);
            default:
                return ChatFragment.onDeletePlotItem(this.fragment, (SceneSessionBrief) obj);
        }
    }
}
