/*
 * Exposes MyCreationActivity callbacks as one Kotlin Function1 selected by a code: view holder
 * factories for the role and plot lists, item click handlers, list submission, deleted and error
 * messages, count updates, and the chat session id and loading state. invoke returns whatever the
 * selected handler returns, such as the created holder.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.MyCharacterItem;
import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.ui.MyCreationActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MyCreationFunction implements Function1 {
    public final int type;
    public final MyCreationActivity activity;

    public MyCreationFunction(MyCreationActivity myCreationActivity, int type) {
        this.type = type;
        this.activity = myCreationActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 to 11 are explicit and any other value is treated as the chat loading flag. The
        // argument must suit the code: 0 and 1 a ViewGroup, 2 a PlotBrief, 3 and 4 a
        // MyCharacterItem, 5 and 6 a List, 7, 8 and 11 a String, 9 and 10 an Integer.
        switch (this.type) {
            case 0:
                return MyCreationActivity.createRoleHolder(this.activity, (ViewGroup) obj);
            case 1:
                return MyCreationActivity.createPlotHolder(this.activity, (ViewGroup) obj);
            case 2:
                return MyCreationActivity.onPlotClick(this.activity, (PlotBrief) obj);
            case 3:
                return MyCreationActivity.onCharacterDetailClick(this.activity, (MyCharacterItem) obj);
            case 4:
                return MyCreationActivity.onStartChatClick(this.activity, (MyCharacterItem) obj);
            case 5:
                return MyCreationActivity.submitRoles(this.activity, (List) obj);
            case 6:
                return MyCreationActivity.submitPlots(this.activity, (List) obj);
            case 7:
                return MyCreationActivity.onPlotDeleted(this.activity, (String) obj);
            case 8:
                return MyCreationActivity.onErrorMessage(this.activity, (String) obj);
            case 9:
                return MyCreationActivity.showRoleCount(this.activity, (Integer) obj);
            case 10:
                return MyCreationActivity.showPlotCount(this.activity, (Integer) obj);
            case 11:
                return MyCreationActivity.handleChatSessionId(this.activity, (String) obj);
            default:
                return MyCreationActivity.onChatLoadingChanged(this.activity, (Boolean) obj);
        }
    }
}
