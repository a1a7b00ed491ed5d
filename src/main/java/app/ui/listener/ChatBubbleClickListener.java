/*
 * Routes a click on the chat bubble screen to its back, other-side tab or own tab handler on
 * ChatBubbleActivity, as chosen by the code given at construction.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.ChatBubbleActivity;

public final class ChatBubbleClickListener implements View.OnClickListener {
    public final int type;
    public final ChatBubbleActivity activity;

    public ChatBubbleClickListener(ChatBubbleActivity chatBubbleActivity, int type) {
        this.type = type;
        this.activity = chatBubbleActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly; 2 and any other value, negative ones included, go
        // to the own-tab handler.
        switch (this.type) {
            case 0:
                ChatBubbleActivity.onBackClick(this.activity, view);
                return;
            case 1:
                ChatBubbleActivity.onTabTaClick(this.activity, view);
                return;
            default:
                ChatBubbleActivity.onTabMineClick(this.activity, view);
                return;
        }
    }
}
