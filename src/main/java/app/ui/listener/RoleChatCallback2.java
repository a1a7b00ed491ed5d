/*
 * Routes the values RoleChatActivity receives through Kotlin one-argument callbacks to thirty
 * static handlers, chosen by a type value fixed at construction. Each case casts the untyped
 * argument to the class its handler takes, such as a List, a ChatMessageItem, a Long, an Integer
 * or a ChatDetailViewModel.StreamingTextUpdate, and returns the handler's result. One class with a
 * switch thus stands in for thirty separate lambda classes.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.ChatMessageItem;
import com.brilavio.echome.network.model.SessionUISettings;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.viewmodel.ChatDetailViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RoleChatCallback2 implements Function1 {
    /**
     * Values 0 through 28 are explicit. Every other value, negatives included, calls
     * setRecordingState, so a type outside that range expects a Boolean argument.
     */
    public final int type;
    public final RoleChatActivity activity;

    public RoleChatCallback2(RoleChatActivity roleChatActivity, int type) {
        this.type = type;
        this.activity = roleChatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Lists and maps are cast to raw List or Map, and element classes are not checked
                // here. A collection of the wrong items therefore fails only when the handler
                // reads its elements.
                return RoleChatActivity.onMessagesChanged(this.activity, (List) obj);
            case 1:
                return RoleChatActivity.onModesChanged(this.activity, (List) obj);
            case 2:
                // This case unboxes with booleanValue(), so a null argument throws
                // NullPointerException here, before the handler runs. The same holds for case 3
                // and the default.
                return RoleChatActivity.setVoiceInputMode(this.activity, ((Boolean) obj).booleanValue());
            case 3:
                return RoleChatActivity.onFillModesChanged(this.activity, ((Boolean) obj).booleanValue());
            case 4:
                return RoleChatActivity.onTransferMessageClick(this.activity, (ChatMessageItem) obj);
            case 5:
                return RoleChatActivity.onGiftMessageClick(this.activity, (ChatMessageItem) obj);
            case 6:
                return RoleChatActivity.onVoiceMessageClick(this.activity, (ChatMessageItem) obj);
            case 7:
                return RoleChatActivity.onLevelChanged(this.activity, (String) obj);
            case 8:
                return RoleChatActivity.onDeleteError(this.activity, (String) obj);
            case 9:
                // Cases 9 and 21 both concern package stickers, but 9 takes a List and 21 takes a
                // Map, so their arguments cannot be swapped.
                return RoleChatActivity.showPackageStickers(this.activity, (List) obj);
            case 10:
                return RoleChatActivity.onNeedRecharge(this.activity, (Long) obj);
            case 11:
                return RoleChatActivity.onCharacterIdChanged(this.activity, (String) obj);
            case 12:
                return RoleChatActivity.onClearInput(this.activity, (Long) obj);
            case 13:
                return RoleChatActivity.onSessionUISettings(this.activity, (SessionUISettings) obj);
            case 14:
                return RoleChatActivity.onStickerTabsChanged(this.activity, (List) obj);
            case 15:
                return RoleChatActivity.onTypingChanged(this.activity, (Boolean) obj);
            case 16:
                return RoleChatActivity.onReplyTimeout(this.activity, (Long) obj);
            case 17:
                return RoleChatActivity.onModeApplyError(this.activity, (String) obj);
            case 18:
                // Cases 15, 18 and 26 pass the Boolean still boxed, so a null argument reaches the
                // handler unchanged instead of failing here.
                return RoleChatActivity.setCustomStickersEmpty(this.activity, (Boolean) obj);
            case 19:
                return RoleChatActivity.onCustomStickersChanged(this.activity, (List) obj);
            case 20:
                return RoleChatActivity.onImageMessageClick(this.activity, (String) obj);
            case 21:
                return RoleChatActivity.onPackageStickersChanged(this.activity, (Map) obj);
            case 22:
                // Cases 22 and 23 cast to Integer, while 10, 12, 16, 24, 25 and 28 cast to Long. A
                // Long sent to case 22 throws ClassCastException, because a cast does not convert
                // between number classes.
                return RoleChatActivity.onIntimacyChanged(this.activity, (Integer) obj);
            case 23:
                return RoleChatActivity.onCoinsChanged(this.activity, (Integer) obj);
            case 24:
                return RoleChatActivity.onDeleteOk(this.activity, (Long) obj);
            case 25:
                return RoleChatActivity.onBubblesChanged(this.activity, (Long) obj);
            case 26:
                return RoleChatActivity.setModeListVisible(this.activity, (Boolean) obj);
            case 27:
                return RoleChatActivity.onStreamingTextUpdate(this.activity, (ChatDetailViewModel.StreamingTextUpdate) obj);
            case 28:
                return RoleChatActivity.onModeApplied(this.activity, (Long) obj);
            default:
                return RoleChatActivity.setRecordingState(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
