/*
 * Routes a click on the character detail screen to one of four static handlers on the activity,
 * picked by the kind fixed at construction, and passes the clicked view through unchanged.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CharacterDetailActivity;

public final class CharacterDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final CharacterDetailActivity activity;

    public CharacterDetailClickListener(CharacterDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // Kind 0 shares, 1 reports and 2 goes back; 3 or any other unlisted value runs the talk
        // handler.
        switch (kind) {
            case 0: CharacterDetailActivity.onShareClick(activity, view); break;
            case 1: CharacterDetailActivity.onReportClick(activity, view); break;
            case 2: CharacterDetailActivity.onBackClick(activity, view); break;
            default: CharacterDetailActivity.onTalkClick(activity, view); break;
        }
    }
}
