/*
 * Sends each click on the chat font settings screen to one of seven static handlers, chosen by the
 * action code given when the listener is built; every handler receives the host activity and the
 * clicked view. Codes 0 and 1 cover font size and line height, codes 2 to 5 the inner and outer
 * colors for AI and user, and the rest saving.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.ChatFontSettingsActivity;

public final class ChatFontSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final ChatFontSettingsActivity host;

    public ChatFontSettingsClickListener(ChatFontSettingsActivity chatFontSettingsActivity, int action) {
        this.action = action;
        this.host = chatFontSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // One instance serves one handler only, since the code is final and is read again on each
        // click.
        switch (this.action) {
            case 0:
                ChatFontSettingsActivity.onFontSizeClick(this.host, view);
                return;
            case 1:
                ChatFontSettingsActivity.onLineHeightClick(this.host, view);
                return;
            case 2:
                ChatFontSettingsActivity.onAiInnerColorClick(this.host, view);
                return;
            case 3:
                ChatFontSettingsActivity.onUserInnerColorClick(this.host, view);
                return;
            case 4:
                ChatFontSettingsActivity.onAiOuterColorClick(this.host, view);
                return;
            case 5:
                ChatFontSettingsActivity.onUserOuterColorClick(this.host, view);
                return;
            // Action 6 and any other code outside 0 to 5 run the save handler, so adding a
            // handler needs a new case before this one.
            default:
                ChatFontSettingsActivity.onSaveClick(this.host, view);
                return;
        }
    }
}
