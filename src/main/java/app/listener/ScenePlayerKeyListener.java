/*
 * Passes a dialog key event to the scene player profile dialog's back key handler and returns its
 * result, which tells Android whether the key was consumed.
 */
package app.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brilavio.echome.ui.dialog.ScenePlayerProfileConfirmDialogFragment;

public final class ScenePlayerKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return ScenePlayerProfileConfirmDialogFragment.onBackKeyPressed(dialog, keyCode, event);
    }
}
