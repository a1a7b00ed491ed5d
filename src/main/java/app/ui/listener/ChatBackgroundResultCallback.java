/*
 * Receives activity results for the chat background screen and hands them to the album or camera
 * handler. kind decides how the untyped result is cast: 0 expects a Uri, and any other value
 * expects a Bitmap.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.brilavio.echome.ui.ChatBackgroundActivity;

/** Delivers an album Uri or camera Bitmap to ChatBackgroundActivity, chosen by {@code kind}. */
public final class ChatBackgroundResultCallback implements ActivityResultCallback {
    public final ChatBackgroundActivity activity;
    public final int kind;

    public ChatBackgroundResultCallback(ChatBackgroundActivity chatBackgroundActivity, int kind) {
        this.kind = kind;
        this.activity = chatBackgroundActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // If this is registered with a contract whose result type does not match kind, a
        // ClassCastException is thrown when the result arrives. A null result passes both casts
        // unchanged.
        switch (this.kind) {
            case 0:
                ChatBackgroundActivity.onAlbumResult(this.activity, (Uri) result);
                return;
            default:
                ChatBackgroundActivity.onCameraResult(this.activity, (Bitmap) result);
                return;
        }
    }
}
