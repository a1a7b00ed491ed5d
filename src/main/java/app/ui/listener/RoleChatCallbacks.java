/*
 * Serves the role chat screen as both a window insets listener and an activity result callback.
 * Insets handling ignores the kind: every instance forwards to the same setup method and returns
 * whatever insets it produces. Result handling uses the kind to choose which launcher's handler
 * runs and how the untyped result is cast.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.brilavio.echome.ui.RoleChatActivity;

public final class RoleChatCallbacks implements OnApplyWindowInsetsListener, ActivityResultCallback {
    public final int kind;
    public final RoleChatActivity activity;

    public RoleChatCallbacks(RoleChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return RoleChatActivity.onSetupWindowInsets(activity, v, insets);
    }

    @Override public void onActivityResult(Object result) {
        // Most kinds receive an ActivityResult, but 5 gets a camera bitmap and 4 and 6 get an
        // image Uri. 0 and any other unlisted value go to the bubble launcher handler. Each
        // launcher must be registered with the kind that matches its result type, or the cast
        // fails.
        switch (kind) {
            case 8: RoleChatActivity.onBackgroundLauncherResult(activity, (ActivityResult) result); break;
            case 2: RoleChatActivity.onGiftShopResult(activity, (ActivityResult) result); break;
            case 3: RoleChatActivity.onCallLauncherResult(activity, (ActivityResult) result); break;
            case 5: RoleChatActivity.forwardCameraBitmap(activity, (Bitmap) result); break;
            case 7: RoleChatActivity.handleLauncherResult(activity, (ActivityResult) result); break;
            case 4: RoleChatActivity.onAlbumImagePicked(activity, (Uri) result); break;
            case 6: RoleChatActivity.bridgeStickerAlbumLauncher(activity, (Uri) result); break;
            case 1: RoleChatActivity.transferResultCallback(activity, (ActivityResult) result); break;
            default: RoleChatActivity.onBubbleLauncherResult(activity, (ActivityResult) result); break;
        }
    }
}
