/*
 * Acts as a Kotlin one-argument function that ChatReplyLanguageActivity can pass where a lambda is
 * expected. It casts the single argument to the class its target handler takes and returns that
 * handler's result. Type 0 builds a holder from a ViewGroup. Types 1 through 3 handle a loaded
 * List, an applied Long and an error String, and any other value handles a Boolean loading flag.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.ui.ChatReplyLanguageActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatReplyLanguageCallback implements Function1 {
    public final int type;
    public final ChatReplyLanguageActivity activity;

    public ChatReplyLanguageCallback(ChatReplyLanguageActivity chatReplyLanguageActivity, int type) {
        this.type = type;
        this.activity = chatReplyLanguageActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast throws ClassCastException if the argument has another runtime class, so a
        // callback built with type 1, for example, must only be invoked with a List.
        switch (this.type) {
            case 0:
                return ChatReplyLanguageActivity.createLanguageHolder(this.activity, (ViewGroup) obj);
            case 1:
                return ChatReplyLanguageActivity.onListLoaded(this.activity, (List) obj);
            case 2:
                return ChatReplyLanguageActivity.onLanguageApplied(this.activity, (Long) obj);
            case 3:
                return ChatReplyLanguageActivity.onApplyError(this.activity, (String) obj);
            default:
                return ChatReplyLanguageActivity.onLoadingChanged(this.activity, (Boolean) obj);
        }
    }
}
