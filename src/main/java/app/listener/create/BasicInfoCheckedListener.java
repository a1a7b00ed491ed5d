/*
 * Adapts one CompoundButton.OnCheckedChangeListener class to three static toggle handlers on
 * BasicInfoFragment. The handler is picked by a fixed integer kind. The fragment and kind are
 * stored once at construction and read on every callback, so one class can serve several switches.
 */
package app.listener.create;

import android.widget.CompoundButton;

import com.brilavio.echome.ui.create.BasicInfoFragment;

// Routes a checked-state change to the BasicInfoFragment handler chosen by kind.
public final class BasicInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BasicInfoFragment fragment;
    public final int kind;

    public BasicInfoCheckedListener(BasicInfoFragment basicInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = basicInfoFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Kinds 0 and 1 pick their own handlers. Any other value, including a negative one, falls
        // to onPublicToggled.
        switch (this.kind) {
            case 0:
                BasicInfoFragment.onAllowReuseToggled(this.fragment, compoundButton, isChecked);
                return;
            case 1:
                BasicInfoFragment.onIdentityHiddenToggled(this.fragment, compoundButton, isChecked);
                return;
            default:
                BasicInfoFragment.onPublicToggled(this.fragment, compoundButton, isChecked);
                return;
        }
    }
}
