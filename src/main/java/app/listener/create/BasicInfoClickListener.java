/*
 * Lets one View.OnClickListener class serve eight BasicInfoFragment click handlers. Each instance
 * captures the fragment and a kind code at construction. onClick forwards the clicked view and the
 * fragment to the static handler that the kind selects.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.BasicInfoFragment;

// Routes a click to the BasicInfoFragment handler chosen by kind.
public final class BasicInfoClickListener implements View.OnClickListener {
    public final BasicInfoFragment fragment;
    public final int kind;

    public BasicInfoClickListener(BasicInfoFragment basicInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = basicInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 through 6 each map to one handler. Every other value, such as 7 or -1, reaches
        // onAddFeatureTagClick, so an unlisted kind still runs the feature-tag action instead of
        // being ignored.
        switch (this.kind) {
            case 0:
                BasicInfoFragment.openGenderInfo(this.fragment, view);
                return;
            case 1:
                BasicInfoFragment.onStartStepClick(this.fragment, view);
                return;
            case 2:
                BasicInfoFragment.onRoleImagePickerClick(this.fragment, view);
                return;
            case 3:
                BasicInfoFragment.onAvatarPickerClick(this.fragment, view);
                return;
            case 4:
                BasicInfoFragment.onRoleTypeRowClick(this.fragment, view);
                return;
            case 5:
                BasicInfoFragment.onGenderRowClick(this.fragment, view);
                return;
            case 6:
                BasicInfoFragment.onRelationRowClick(this.fragment, view);
                return;
            default:
                BasicInfoFragment.onAddFeatureTagClick(this.fragment, view);
                return;
        }
    }
}
