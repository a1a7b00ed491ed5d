/*
 * Wraps one of two BasicInfoFragment tasks as a Runnable, with the task fixed by the kind given at
 * construction.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.BasicInfoFragment;

// Runs the BasicInfoFragment task chosen by kind.
public final class BasicInfoRunnable implements Runnable {
    public final BasicInfoFragment fragment;
    public final int kind;

    public BasicInfoRunnable(BasicInfoFragment basicInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = basicInfoFragment;
    }

    @Override
    public final void run() {
        // Only kind 0 is distinct. Any other value, not just 1, selects scrollFeatureTagsToEnd.
        switch (this.kind) {
            case 0:
                BasicInfoFragment.retryShowRelationPopup(this.fragment);
                return;
            default:
                BasicInfoFragment.scrollFeatureTagsToEnd(this.fragment);
                return;
        }
    }
}
