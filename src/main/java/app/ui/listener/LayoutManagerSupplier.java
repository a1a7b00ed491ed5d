/*
 * Captures a scroll request as a Kotlin no-argument function. The activity, target position,
 * layout manager and flag are fixed at construction and handed to the matching chat screen's
 * scrollListTo when the function is invoked, with scrollListTo's result returned.
 */
package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilavio.echome.base.BaseActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.RoleChatActivity;

import kotlin.jvm.functions.Function0;

public final class LayoutManagerSupplier implements Function0 {
    public final int type;
    /**
     * Typed as BaseActivity so one class can serve both chat screens. It must be a
     * PlotChatActivity when type is 0 and a RoleChatActivity otherwise, or the cast in invoke
     * throws ClassCastException.
     */
    public final BaseActivity activity;
    public final int position;
    public final LinearLayoutManager layoutManager;
    /**
     * Passed through untouched, so its meaning is decided entirely by scrollListTo.
     */
    public final boolean flag;

    public LayoutManagerSupplier(BaseActivity baseActivity, int position, LinearLayoutManager linearLayoutManager, boolean flag, int type) {
        this.type = type;
        this.activity = baseActivity;
        this.position = position;
        this.layoutManager = linearLayoutManager;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return PlotChatActivity.scrollListTo((PlotChatActivity) this.activity, this.position, this.layoutManager, this.flag);
            default:
                return RoleChatActivity.scrollListTo((RoleChatActivity) this.activity, this.position, this.layoutManager, this.flag);
        }
    }
}
