/*
 * Forwards touch events to one of three owners by kind: 0 the role chat screen, 1 the country code
 * dialog, and any other value a sticker item view. The handler's boolean is returned as is, so the
 * handler decides whether the touch is consumed.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.dialog.CountryCodeDialog;
import com.brilavio.echome.ui.widget.StickerItemView;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * Cast to the owner the kind names, so the two must match.
     */
    public final Object target;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: return RoleChatActivity.onSetupViewsTouch((RoleChatActivity) target, v, event);
            case 1: return CountryCodeDialog.onCountriesTouch((CountryCodeDialog) target, v, event);
            default: return StickerItemView.onRootTouch((StickerItemView) target, v, event);
        }
    }
}
