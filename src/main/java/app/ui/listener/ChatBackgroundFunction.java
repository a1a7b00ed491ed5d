/*
 * Routes eight single-argument callbacks from the chat background activity, binding the activity
 * and a kind code at construction. invoke casts the argument per kind and returns the handler's
 * result. Kinds 1 and 2 unbox their Boolean before the call, while the other kinds pass the
 * argument through as an object.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.ui.ChatBackgroundActivity;

import kotlin.jvm.functions.Function1;

/** Forwards a value to the ChatBackgroundActivity handler chosen by {@code kind}. */
public final class ChatBackgroundFunction implements Function1 {
    public final ChatBackgroundActivity activity;
    /**
     * Values 0 to 6 are explicit, and any other value, above 6 or below 0, selects the
     * loading-state handler.
     */
    public final int kind;

    public ChatBackgroundFunction(ChatBackgroundActivity chatBackgroundActivity, int kind) {
        this.kind = kind;
        this.activity = chatBackgroundActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ChatBackgroundActivity.createChoiceViewHolder(this.activity, (ViewGroup) value);
            case 1:
                // Unboxing means a null permission result throws NullPointerException here, unlike
                // the default case, which keeps the Boolean boxed.
                return ChatBackgroundActivity.onCameraPermissionResult(this.activity, ((Boolean) value).booleanValue());
            case 2:
                return ChatBackgroundActivity.onAlbumPermissionResult(this.activity, ((Boolean) value).booleanValue());
            case 3:
                // The selected id stays a boxed Long, so null reaches the handler.
                return ChatBackgroundActivity.onSelectedIdChanged(this.activity, (Long) value);
            case 4:
                return ChatBackgroundActivity.onApplySuccess(this.activity, (String) value);
            case 5:
                return ChatBackgroundActivity.onUploadError(this.activity, (String) value);
            case 6:
                return ChatBackgroundActivity.onApplyError(this.activity, (String) value);
            default:
                return ChatBackgroundActivity.onLoadingChanged(this.activity, (Boolean) value);
        }
    }
}
