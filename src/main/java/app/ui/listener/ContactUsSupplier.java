/*
 * Wraps three no-argument ContactUsActivity actions as Kotlin functions. Type 0 launches the album
 * picker, 1 launches the camera picker, and any other type runs the add-attachment handler. invoke
 * returns whatever the chosen static method returns, and the activity is fixed at construction.
 */
package app.ui.listener;

import com.brilavio.echome.ui.ContactUsActivity;

import kotlin.jvm.functions.Function0;

public final class ContactUsSupplier implements Function0 {
    public final int type;
    public final ContactUsActivity activity;

    public ContactUsSupplier(ContactUsActivity contactUsActivity, int type) {
        this.type = type;
        this.activity = contactUsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ContactUsActivity.launchAlbumPicker(this.activity);
            case 1:
                return ContactUsActivity.launchCameraPicker(this.activity);
            default:
                return ContactUsActivity.onAddAttachmentClicked(this.activity);
        }
    }
}
