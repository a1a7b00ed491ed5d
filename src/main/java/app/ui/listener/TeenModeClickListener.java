/*
 * Routes clicks on TeenModeActivity views to onClosePrimaryClick for type 0 and to primaryClick
 * for every other value, passing the activity and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.TeenModeActivity;

public final class TeenModeClickListener implements View.OnClickListener {
    public final int type;
    public final TeenModeActivity activity;

    public TeenModeClickListener(TeenModeActivity teenModeActivity, int type) {
        this.type = type;
        this.activity = teenModeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only two outcomes exist, so a type of 1, 2 or -1 all run primaryClick.
        switch (this.type) {
            case 0:
                TeenModeActivity.onClosePrimaryClick(this.activity, view);
                return;
            default:
                TeenModeActivity.primaryClick(this.activity, view);
                return;
        }
    }
}
