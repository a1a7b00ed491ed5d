/*
 * Routes a click in the custom sticker dialog to its save, album or close handler by the final
 * action code, passing the dialog and the clicked view.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.SetCustomStickerDialogFragment;

public final class SetCustomStickerClickListener implements View.OnClickListener {
    public final SetCustomStickerDialogFragment fragment;
    public final int action;

    public SetCustomStickerClickListener(SetCustomStickerDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                SetCustomStickerDialogFragment.onSaveClick(fragment, v);
                return;
            case 1:
                SetCustomStickerDialogFragment.onAlbumClick(fragment, v);
                return;
            // Codes other than 0 and 1, such as 2, reach the close handler.
            default:
                SetCustomStickerDialogFragment.onCloseClick(fragment, v);
                return;
        }
    }
}
