/*
 * Forwards a click on the image picker bottom sheet to its album handler when action is 0, and to
 * its camera handler for every other code, passing the sheet and the clicked view.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.ImagePickerBottomSheetFragment;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final ImagePickerBottomSheetFragment fragment;
    public final int action;

    public ImagePickerClickListener(ImagePickerBottomSheetFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ImagePickerBottomSheetFragment.onAlbumClicked(fragment, v);
                return;
            default:
                ImagePickerBottomSheetFragment.onCameraClicked(fragment, v);
                return;
        }
    }
}
