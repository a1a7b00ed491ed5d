/*
 * Routes clicks on the chat settings screen to the decrease, increase or save handler by the
 * action code given at construction, passing the host and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CharacterChatSettingsActivity;

public final class CharacterChatSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final CharacterChatSettingsActivity host;

    public CharacterChatSettingsClickListener(CharacterChatSettingsActivity characterChatSettingsActivity, int action) {
        this.action = action;
        this.host = characterChatSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CharacterChatSettingsActivity.handleDecrease(this.host, view);
                return;
            case 1:
                CharacterChatSettingsActivity.handleIncrease(this.host, view);
                return;
            // Code 2 and every value other than 0 and 1 reach the save handler.
            default:
                CharacterChatSettingsActivity.handleSave(this.host, view);
                return;
        }
    }
}
