/*
 * Attaches to one role row. It captures that row's RoleVH, the owning fragment and a kind, and on
 * click hands all three plus the clicked view to a static MainWorldSettingsFragment handler.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.MainWorldSettingsFragment;

// Routes a click on a role row to the handler chosen by kind.
public final class MainWorldRoleClickListener implements View.OnClickListener {
    public final MainWorldSettingsFragment fragment;
    public final int kind;
    public final MainWorldSettingsFragment.RoleVH vh;

    public MainWorldRoleClickListener(MainWorldSettingsFragment.RoleVH roleVH, MainWorldSettingsFragment mainWorldSettingsFragment, int kind) {
        this.kind = kind;
        this.vh = roleVH;
        this.fragment = mainWorldSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens the role picker, and any other kind runs removeRole. Both handlers receive
        // the vh fixed when the listener was built.
        switch (this.kind) {
            case 0:
                MainWorldSettingsFragment.openRolePicker(this.vh, this.fragment, view);
                return;
            default:
                MainWorldSettingsFragment.removeRole(this.vh, this.fragment, view);
                return;
        }
    }
}
