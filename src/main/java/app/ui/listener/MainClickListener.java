/*
 * Switches MainActivity's tabs on click. Type 0 selects the create tab, 1 the profile tab, 2 the
 * square tab, and any other value the chat tab. Each handler receives the activity and the clicked
 * view, and the type is fixed at construction.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.selectCreateTab(this.activity, view);
                return;
            case 1:
                MainActivity.selectProfileTab(this.activity, view);
                return;
            case 2:
                MainActivity.selectSquareTab(this.activity, view);
                return;
            default:
                MainActivity.selectChatTab(this.activity, view);
                return;
        }
    }
}
