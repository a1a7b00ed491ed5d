/*
 * Forwards view clicks on the RoleChatActivity screen to twenty-eight static handlers, one per
 * type value, so a single listener class serves every clickable view on that screen. Each handler
 * receives the activity and the clicked view. The listener holds nothing beyond those two fields
 * and makes exactly one handler call per click.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.RoleChatActivity;

public final class RoleChatClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. For example, a listener built with 1 calls onSendClick on every
     * click, so each view needs an instance carrying its own value.
     */
    public final int type;
    public final RoleChatActivity activity;

    public RoleChatClickListener(RoleChatActivity roleChatActivity, int type) {
        this.type = type;
        this.activity = roleChatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns right after its call, so one click never runs two handlers.
        switch (this.type) {
            case 0:
                RoleChatActivity.onBackClick(this.activity, view);
                return;
            case 1:
                RoleChatActivity.onSendClick(this.activity, view);
                return;
            case 2:
                RoleChatActivity.onModeCardClick(this.activity, view);
                return;
            case 3:
                RoleChatActivity.onEmojiClick(this.activity, view);
                return;
            case 4:
                RoleChatActivity.onMoreClick(this.activity, view);
                return;
            case 5:
                RoleChatActivity.onSettingsClick(this.activity, view);
                return;
            case 6:
                RoleChatActivity.onChangeBackgroundClick(this.activity, view);
                return;
            case 7:
                RoleChatActivity.onIntimacyClick(this.activity, view);
                return;
            case 8:
                // Value 8 calls onVoiceToggleClick, which is a different handler from
                // onVoiceSettingsClick at 17.
                RoleChatActivity.onVoiceToggleClick(this.activity, view);
                return;
            case 9:
                RoleChatActivity.onBracketsClick(this.activity, view);
                return;
            // Cases 10, 11, 22 and 25 reach onPlotClick, onLetterClick, onBalanceClick and
            // onMemoryClick. Their numbers are not adjacent, so look them up by value.
            case 10:
                RoleChatActivity.onPlotClick(this.activity, view);
                return;
            case 11:
                RoleChatActivity.onLetterClick(this.activity, view);
                return;
            case 12:
                // Value 12 calls onWordbookRowClick, while onWordbookClick is reached by 26.
                // Attach the value that matches the view being wired.
                RoleChatActivity.onWordbookRowClick(this.activity, view);
                return;
            case 13:
                // Value 13 calls onModeDrawerCloseClick, which is a different handler from
                // onModeDrawerMaskClick at 19.
                RoleChatActivity.onModeDrawerCloseClick(this.activity, view);
                return;
            case 14:
                RoleChatActivity.onMyPersonaClick(this.activity, view);
                return;
            case 15:
                // Value 15 calls onMemorySettingsClick, which is a separate handler from
                // onMemoryClick.
                RoleChatActivity.onMemorySettingsClick(this.activity, view);
                return;
            case 16:
                RoleChatActivity.onReplyLanguageClick(this.activity, view);
                return;
            case 17:
                RoleChatActivity.onVoiceSettingsClick(this.activity, view);
                return;
            case 18:
                RoleChatActivity.onFontSettingsClick(this.activity, view);
                return;
            case 19:
                RoleChatActivity.onModeDrawerMaskClick(this.activity, view);
                return;
            case 20:
                RoleChatActivity.onCharacterRemixClick(this.activity, view);
                return;
            case 21:
                RoleChatActivity.onAddCustomStickerClick(this.activity, view);
                return;
            case 22:
                RoleChatActivity.onBalanceClick(this.activity, view);
                return;
            case 23:
                RoleChatActivity.onChangeBubbleClick(this.activity, view);
                return;
            case 24:
                RoleChatActivity.onCharacterChatSettingsClick(this.activity, view);
                return;
            case 25:
                RoleChatActivity.onMemoryClick(this.activity, view);
                return;
            case 26:
                RoleChatActivity.onWordbookClick(this.activity, view);
                return;
            // Reached by 27 and by every value outside 0 through 26, so a mistyped type value
            // still runs onEmptyStickersClick instead of being ignored.
            default:
                RoleChatActivity.onEmptyStickersClick(this.activity, view);
                return;
        }
    }
}
