/*
 * Sends a click on the role theater bottom sheet to its close handler when action is 0, and to its
 * create handler for any other code, passing the sheet and the clicked view.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.RoleTheaterBottomSheetFragment;

public final class RoleTheaterClickListener implements View.OnClickListener {
    public final RoleTheaterBottomSheetFragment fragment;
    public final int action;

    public RoleTheaterClickListener(RoleTheaterBottomSheetFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                RoleTheaterBottomSheetFragment.onCloseClick(fragment, v);
                return;
            default:
                RoleTheaterBottomSheetFragment.onCreateClick(fragment, v);
                return;
        }
    }
}
