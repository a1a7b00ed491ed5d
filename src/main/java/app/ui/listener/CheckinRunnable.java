package app.ui.listener;

import com.brilavio.echome.ui.CheckinActivity;

/**
 * Runs one animation-end step on the check-in screen. Kind 0 is the fallback path, 1 the image
 * decoder path, and any other value the decoder callback's end notification.
 */
public final class CheckinRunnable implements Runnable {
    public final int kind;
    public final CheckinActivity activity;

    public CheckinRunnable(CheckinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: CheckinActivity.onFallbackAnimationEnd(activity); break;
            case 1: CheckinActivity.onImageDecoderAnimationEnd(activity); break;
            default: CheckinActivity.notifyAnimationEnd(activity); break;
        }
    }
}
