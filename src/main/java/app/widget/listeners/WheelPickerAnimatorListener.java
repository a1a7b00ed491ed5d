/*
 * Feeds each ValueAnimator update to the wheel picker, using the fling routine for kind 0 and the
 * smooth-scroll routine for any other kind. Each update passes the animator itself to the routine
 * along with the picker.
 */
package app.widget.listeners;

import android.animation.ValueAnimator;

import com.brilavio.echome.ui.widget.WheelPickerView;

// 选轮动画监听器
public final class WheelPickerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final WheelPickerView view;

    public WheelPickerAnimatorListener(WheelPickerView wheelPickerView, int kind) {
        this.kind = kind;
        this.view = wheelPickerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // This runs on every animation frame, so the work done here is limited to the kind switch
        // before delegating.
        switch (this.kind) {
            case 0:
                WheelPickerView.onFlingAnimationUpdate(this.view, valueAnimator);
                return;
            default:
                WheelPickerView.onSmoothScrollAnimationUpdate(this.view, valueAnimator);
                return;
        }
    }
}
