/*
 * Lets one listener class drive six OpenWorldSettingsFragment actions: four scope choices and
 * adding a place or a term. The fragment and kind are captured once, and each click is forwarded
 * with its view to the static handler the kind selects.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.OpenWorldSettingsFragment;

// Routes a click to the OpenWorldSettingsFragment handler chosen by kind.
public final class OpenWorldClickListener implements View.OnClickListener {
    public final OpenWorldSettingsFragment fragment;
    public final int kind;

    public OpenWorldClickListener(OpenWorldSettingsFragment openWorldSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = openWorldSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 choose nation, city, base or custom scope, and kind 4 adds a place. Every
        // other kind, including a negative one, adds a term.
        switch (this.kind) {
            case 0:
                OpenWorldSettingsFragment.selectNationScope(this.fragment, view);
                return;
            case 1:
                OpenWorldSettingsFragment.selectCityScope(this.fragment, view);
                return;
            case 2:
                OpenWorldSettingsFragment.selectBaseScope(this.fragment, view);
                return;
            case 3:
                OpenWorldSettingsFragment.selectCustomScope(this.fragment, view);
                return;
            case 4:
                OpenWorldSettingsFragment.addPlaceClick(this.fragment, view);
                return;
            default:
                OpenWorldSettingsFragment.addTermClick(this.fragment, view);
                return;
        }
    }
}
