/*
 * Handles dialog button clicks for two screens. Types 0 and 1 go to TeenModeActivity handlers, and
 * any other value goes to MainActivity. Each handler receives the dialog and the button index that
 * Android passes in.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.brilavio.echome.base.BaseActivity;
import com.brilavio.echome.ui.MainActivity;
import com.brilavio.echome.ui.TeenModeActivity;

public final class TeenModeDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Held as BaseActivity and downcast in onClick. It must be a TeenModeActivity for types 0 and
     * 1 and a MainActivity otherwise, or a ClassCastException is thrown on click.
     */
    public final BaseActivity activity;

    public TeenModeDialogListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                TeenModeActivity.onDialogButtonClick((TeenModeActivity) this.activity, dialogInterface, i);
                return;
            case 1:
                TeenModeActivity.onDialogOptionClick((TeenModeActivity) this.activity, dialogInterface, i);
                return;
            default:
                MainActivity.onDialogButtonClick((MainActivity) this.activity, dialogInterface, i);
                return;
        }
    }
}
