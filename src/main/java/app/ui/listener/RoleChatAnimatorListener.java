package app.ui.listener;

import android.animation.ValueAnimator;

import com.brilavio.echome.ui.RoleChatActivity;

/**
 * Update listener shared by two panel animations. type 0 calls onHidePanelAnimationUpdate on
 * each frame, and every other value calls bridgeShowPanelAnimation.
 */
public final class RoleChatAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final RoleChatActivity activity;

    public RoleChatAnimatorListener(RoleChatActivity roleChatActivity, int type) {
        this.type = type;
        this.activity = roleChatActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                RoleChatActivity.onHidePanelAnimationUpdate(this.activity, valueAnimator);
                return;
            default:
                RoleChatActivity.bridgeShowPanelAnimation(this.activity, valueAnimator);
                return;
        }
    }
}
