/*
 * Routes a click on an item of a popup menu shown from CharacterDetailActivity to one of three
 * static handlers, chosen by the type given at construction. The popup window, the activity and
 * the clicked view are passed straight through, so each handler receives the popup along with the
 * view.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.brilavio.echome.ui.CharacterDetailActivity;

public final class CharacterPopupClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. 0 calls onEditMenuItemClick, 1 calls onConfigScenarioMenuItemClick,
     * and any other value, negatives included, calls onDeleteMenuItemClick.
     */
    public final int type;
    public final PopupWindow popupWindow;
    public final CharacterDetailActivity activity;

    public CharacterPopupClickListener(PopupWindow popupWindow, CharacterDetailActivity characterDetailActivity, int type) {
        this.type = type;
        this.popupWindow = popupWindow;
        this.activity = characterDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CharacterDetailActivity.onEditMenuItemClick(this.popupWindow, this.activity, view);
                return;
            case 1:
                CharacterDetailActivity.onConfigScenarioMenuItemClick(this.popupWindow, this.activity, view);
                return;
            default:
                CharacterDetailActivity.onDeleteMenuItemClick(this.popupWindow, this.activity, view);
                return;
        }
    }
}
