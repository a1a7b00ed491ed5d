/*
 * Dispatches a click to the draft resume dialog's go-to-draft, go-to-edit or close handler. The
 * action code selects which one, and it is fixed at construction because the field is final.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.DraftResumeDialogFragment;

public final class DraftResumeClickListener implements View.OnClickListener {
    public final DraftResumeDialogFragment fragment;
    public final int action;

    public DraftResumeClickListener(DraftResumeDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                DraftResumeDialogFragment.onGoDraftClick(fragment, v);
                return;
            case 1:
                DraftResumeDialogFragment.onGoEditClick(fragment, v);
                return;
            // Any code except 0 and 1, for example 2, goes to the close handler.
            default:
                DraftResumeDialogFragment.onCloseClick(fragment, v);
                return;
        }
    }
}
