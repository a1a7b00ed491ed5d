/*
 * Exposes two actions of the chat background activity as a no-argument Kotlin Function0, so they
 * can be passed as plain callbacks. kind 0 selects launchAlbumPicker, and every other value
 * selects launchCameraCapture.
 */
package app.ui.listener;

import com.brilavio.echome.ui.ChatBackgroundActivity;

import kotlin.jvm.functions.Function0;

/** Runs the ChatBackgroundActivity action chosen by {@code kind}. */
public final class ChatBackgroundSupplier implements Function0 {
    public final ChatBackgroundActivity activity;
    public final int kind;

    public ChatBackgroundSupplier(ChatBackgroundActivity chatBackgroundActivity, int kind) {
        this.kind = kind;
        this.activity = chatBackgroundActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The handler's return value goes back unchanged to whoever invokes this function.
        switch (this.kind) {
            case 0:
                return ChatBackgroundActivity.launchAlbumPicker(this.activity);
            default:
                return ChatBackgroundActivity.launchCameraCapture(this.activity);
        }
    }
}
