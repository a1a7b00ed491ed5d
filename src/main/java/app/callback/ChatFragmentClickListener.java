/*
 * Forwards view clicks to one of three static ChatFragment handlers, chosen by the selector given
 * at construction, and passes the fragment and the clicked view.
 */
package app.callback;

import android.view.View;

import com.brilavio.echome.ui.main.ChatFragment;

public final class ChatFragmentClickListener implements View.OnClickListener {

    // selects which handler runs on click
    public final int which;

    public final ChatFragment fragment;

    public ChatFragmentClickListener(ChatFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 pick the role and plot tab handlers; any other value, such as 2, reaches the
        // notification icon handler.
        switch (this.which) {
            case 0:
                ChatFragment.onRoleTabClick(this.fragment, view);
                break;
            case 1:
                ChatFragment.onPlotTabClick(this.fragment, view);
                break;
            default:
                ChatFragment.onNotificationIconClick(this.fragment, view);
                break;
        }
    }
}
