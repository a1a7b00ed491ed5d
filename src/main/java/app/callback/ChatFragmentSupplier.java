/*
 * Exposes three argument-free ChatFragment factories as Kotlin Function0, each called with the
 * stored fragment. 0 yields the role list inflater, 1 the view model, and any other selector the
 * plot list inflater.
 */
package app.callback;

import com.brilavio.echome.ui.main.ChatFragment;

import kotlin.jvm.functions.Function0;

public final class ChatFragmentSupplier implements Function0 {

    // selects which supplier runs
    public final int which;

    public final ChatFragment fragment;

    public ChatFragmentSupplier(ChatFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return ChatFragment.inflaterForRoleList(this.fragment);
            case 1:
                return ChatFragment.createViewModel(this.fragment);
            default:
                return ChatFragment.inflaterForPlotList(this.fragment);
        }
    }
}
