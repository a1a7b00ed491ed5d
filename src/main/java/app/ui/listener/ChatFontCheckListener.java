/*
 * Forwards check-state changes from compound buttons on ChatFontSettingsActivity to one of three
 * static handlers picked by a fixed type value. The activity, the button and its new checked state
 * are passed on unchanged. One class serves several toggles, each built with its own type value.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.brilavio.echome.ui.ChatFontSettingsActivity;

public final class ChatFontCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction. 0 routes to onInnerVisibleChanged and 1 routes to
     * onOuterVisibleChanged.
     */
    public final int type;
    public final ChatFontSettingsActivity activity;

    public ChatFontCheckListener(ChatFontSettingsActivity chatFontSettingsActivity, int type) {
        this.type = type;
        this.activity = chatFontSettingsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                ChatFontSettingsActivity.onInnerVisibleChanged(this.activity, compoundButton, z);
                return;
            case 1:
                ChatFontSettingsActivity.onOuterVisibleChanged(this.activity, compoundButton, z);
                return;
            // Any type besides 0 and 1 calls onInnerItalicChanged.
            default:
                ChatFontSettingsActivity.onInnerItalicChanged(this.activity, compoundButton, z);
                return;
        }
    }
}
