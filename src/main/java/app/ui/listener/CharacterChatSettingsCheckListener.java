/*
 * Forwards a toggle's checked-state change to one of five static handlers on the settings screen,
 * chosen by the action code fixed at construction; the handler gets the host, the toggled button
 * and the new state.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.brilavio.echome.ui.CharacterChatSettingsActivity;

public final class CharacterChatSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final CharacterChatSettingsActivity host;

    public CharacterChatSettingsCheckListener(CharacterChatSettingsActivity characterChatSettingsActivity, int action) {
        this.action = action;
        this.host = characterChatSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                CharacterChatSettingsActivity.handleActionDesc(this.host, compoundButton, z);
                return;
            case 1:
                CharacterChatSettingsActivity.handleEmoji(this.host, compoundButton, z);
                return;
            case 2:
                CharacterChatSettingsActivity.handleNudge(this.host, compoundButton, z);
                return;
            case 3:
                CharacterChatSettingsActivity.handleTransfer(this.host, compoundButton, z);
                return;
            // Code 4 and any value outside 0 to 3, negative ones included, reach the voice
            // handler, so a new toggle needs its own case before this one.
            default:
                CharacterChatSettingsActivity.handleVoice(this.host, compoundButton, z);
                return;
        }
    }
}
