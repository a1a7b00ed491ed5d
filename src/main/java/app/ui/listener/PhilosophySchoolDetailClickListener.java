/*
 * Sends a click on the school detail screen to the select or see-other handler, together with the
 * host and a text value captured when the listener is built.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.PhilosophySchoolDetailActivity;

public final class PhilosophySchoolDetailClickListener implements View.OnClickListener {
    public final int action;
    public final PhilosophySchoolDetailActivity host;
    /**
     * Fixed at construction and passed to whichever handler runs, so each button carries its own
     * text.
     */
    public final String text;

    public PhilosophySchoolDetailClickListener(PhilosophySchoolDetailActivity philosophySchoolDetailActivity, String text, int action) {
        this.action = action;
        this.host = philosophySchoolDetailActivity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PhilosophySchoolDetailActivity.onSelectClick(this.host, this.text, view);
                return;
            default:
                PhilosophySchoolDetailActivity.onSeeOtherClick(this.host, this.text, view);
                return;
        }
    }
}
