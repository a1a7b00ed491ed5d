package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CharacterConfigSceneriosActivity;

/**
 * Two click handlers on the host share this class. Action 0 runs the first, and any other code the
 * second.
 */
public final class CharacterConfigSceneriosClickListener implements View.OnClickListener {
    public final int action;
    public final CharacterConfigSceneriosActivity host;

    public CharacterConfigSceneriosClickListener(CharacterConfigSceneriosActivity characterConfigSceneriosActivity, int i) {
        this.action = i;
        this.host = characterConfigSceneriosActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CharacterConfigSceneriosActivity.onFirstClick(this.host, view);
                return;
            default:
                CharacterConfigSceneriosActivity.onSecondClick(this.host, view);
                return;
        }
    }
}
