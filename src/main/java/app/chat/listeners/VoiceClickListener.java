/*
 * Sends a click to the toggle-text handler of either the left or the right voice holder, along
 * with a selected flag captured when the listener was built. The flag is final, so the handler
 * sees its value at construction rather than at click time, and a changed state needs a new
 * listener.
 */
package app.chat.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.echome.ui.rolechat.LeftVoiceVH;
import com.brilavio.echome.ui.rolechat.RightVoiceVH;

public final class VoiceClickListener implements View.OnClickListener {
    public final int kind;

    public final boolean selected;

    public final RecyclerView.ViewHolder holder;

    public VoiceClickListener(boolean selected, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The holder is stored as the common RecyclerView.ViewHolder type and narrowed
                // here. Kind 0 requires a LeftVoiceVH and any other kind a RightVoiceVH, or the
                // cast throws.
                LeftVoiceVH leftVoiceVH = (LeftVoiceVH) this.holder;
                LeftVoiceVH.onToggleTextClick(this.selected, leftVoiceVH, view);
                return;
            default:
                RightVoiceVH rightVoiceVH = (RightVoiceVH) this.holder;
                RightVoiceVH.handleToggleTextClick(this.selected, rightVoiceVH, view);
                return;
        }
    }
}
