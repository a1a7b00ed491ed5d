/*
 * Combines two strings and a payload captured at construction with a result delivered later
 * through Kotlin's one-argument invoke, then hands all of them to a chat screen's handler. Type 0
 * treats the result as CreateSessionData for PlotChatActivity's onSessionCreated. Any other value
 * treats it as a List for RoleChatActivity's onStickerListResult.
 */
package app.ui.listener;

import com.brilavio.echome.base.BaseActivity;
import com.brilavio.echome.network.model.CreateSessionData;
import com.brilavio.echome.network.model.SceneSessionPlayerProfile;
import com.brilavio.echome.network.model.StickerItem;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.RoleChatActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SessionCreateCallback implements Function1 {
    public final int type;
    public final BaseActivity activity;
    public final String firstText;
    public final String secondText;
    /**
     * Cast in invoke, together with the activity: to SceneSessionPlayerProfile for type 0 and to
     * StickerItem otherwise. The constructor checks none of these, so a wrong combination fails
     * only when invoke runs.
     */
    public final Object payload;

    public SessionCreateCallback(BaseActivity baseActivity, String firstText, String secondText, Object payload, int type) {
        this.type = type;
        this.activity = baseActivity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PlotChatActivity.onSessionCreated((PlotChatActivity) this.activity, this.firstText, this.secondText, (SceneSessionPlayerProfile) this.payload, (CreateSessionData) obj);
            default:
                return RoleChatActivity.onStickerListResult((RoleChatActivity) this.activity, this.firstText, this.secondText, (StickerItem) this.payload, (List) obj);
        }
    }
}
