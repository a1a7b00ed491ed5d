/*
 * Attaches to one bond row, capturing its BondVH and the fragment. A click then either removes the
 * bond or picks its role through StoryWorldSettingsFragment.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.StoryWorldSettingsFragment;

// Routes a click on a bond row to the handler chosen by kind.
public final class StoryWorldBondClickListener implements View.OnClickListener {
    public final StoryWorldSettingsFragment fragment;
    public final int kind;
    public final StoryWorldSettingsFragment.BondVH vh;

    public StoryWorldBondClickListener(StoryWorldSettingsFragment.BondVH bondVH, StoryWorldSettingsFragment storyWorldSettingsFragment, int kind) {
        this.kind = kind;
        this.vh = bondVH;
        this.fragment = storyWorldSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 removes the bond, and any other kind picks its role. The vh passed is the one
        // fixed at construction.
        switch (this.kind) {
            case 0:
                StoryWorldSettingsFragment.onRemoveBondClick(this.vh, this.fragment, view);
                return;
            default:
                StoryWorldSettingsFragment.onPickBondRoleClick(this.vh, this.fragment, view);
                return;
        }
    }
}
