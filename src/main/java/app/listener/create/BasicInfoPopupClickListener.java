/*
 * Forwards clicks from views inside a PopupWindow to one of three BasicInfoFragment relation
 * handlers. It passes along the popup captured at construction, so the handler receives it
 * together with the clicked view.
 */
package app.listener.create;

import android.view.View;
import android.widget.PopupWindow;

import com.brilavio.echome.ui.create.BasicInfoFragment;

// Routes a click inside a popup to the BasicInfoFragment handler chosen by kind.
public final class BasicInfoPopupClickListener implements View.OnClickListener {
    public final BasicInfoFragment fragment;
    public final int kind;
    public final PopupWindow popup;

    public BasicInfoPopupClickListener(BasicInfoFragment basicInfoFragment, PopupWindow popupWindow, int kind) {
        this.kind = kind;
        this.fragment = basicInfoFragment;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Only kinds 0 and 1 are matched explicitly, and any other kind uses
        // onRelationOptionPicked. Each branch returns at once, so exactly one handler runs per
        // click.
        switch (this.kind) {
            case 0:
                BasicInfoFragment.onRelationOptionSelected(this.fragment, this.popup, view);
                return;
            case 1:
                BasicInfoFragment.onRelationOptionTapped(this.fragment, this.popup, view);
                return;
            default:
                BasicInfoFragment.onRelationOptionPicked(this.fragment, this.popup, view);
                return;
        }
    }
}
