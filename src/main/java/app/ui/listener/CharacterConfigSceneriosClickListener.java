package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CharacterConfigSceneriosActivity;

/**
 * Two click handlers on the host share this class. Action 0 runs the create-plot handler, and any
 * other code the confirm handler.
 */
public final class CharacterConfigSceneriosClickListener implements View.OnClickListener {
    public final int action;
    public final CharacterConfigSceneriosActivity host;

    public CharacterConfigSceneriosClickListener(CharacterConfigSceneriosActivity characterConfigSceneriosActivity, int action) {
        this.action = action;
        this.host = characterConfigSceneriosActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CharacterConfigSceneriosActivity.onCreatePlotClick(this.host, view);
                return;
            default:
                CharacterConfigSceneriosActivity.onConfirmClick(this.host, view);
                return;
        }
    }
}
