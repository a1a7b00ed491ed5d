/*
 * Lets a ChatFragment receive pull-to-refresh events from the smart refresh layout library.
 * onRefresh is forwarded to one of two static handlers along with the RefreshLayout that fired it.
 */
package app.callback;

import com.brilavio.echome.ui.main.ChatFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ChatFragmentRefreshListener implements OnRefreshListener {

    // selects which refresh handler runs
    public final int which;

    public final ChatFragment fragment;

    public ChatFragmentRefreshListener(ChatFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Only 0 routes to the plot refresh; every other selector, including 1, routes to the role
        // refresh.
        switch (this.which) {
            case 0:
                ChatFragment.onPlotRefresh(this.fragment, refreshLayout);
                break;
            default:
                ChatFragment.onRoleRefresh(this.fragment, refreshLayout);
                break;
        }
    }
}
