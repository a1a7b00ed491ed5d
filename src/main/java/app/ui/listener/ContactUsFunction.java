/*
 * Adapts eight ContactUsActivity callbacks to Kotlin's single-argument function type, so one class
 * can serve as the picker, permission, attachment, submit and toast callback. Each instance is
 * bound to one activity and one type. invoke casts its argument to what that handler takes and
 * returns the handler's result unchanged.
 */
package app.ui.listener;

import com.brilavio.echome.ui.ContactUsActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 for eight ContactUsActivity callbacks selected by type. Each id expects a different
 * argument type, and the unchecked cast throws ClassCastException on a mismatch.
 */
public final class ContactUsFunction implements Function1 {
    public final int type;
    public final ContactUsActivity activity;

    public ContactUsFunction(ContactUsActivity contactUsActivity, int type) {
        this.type = type;
        this.activity = contactUsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ContactUsActivity.onMethodPicked(this.activity, (String) obj);
            // Ids 1, 2 and 3 unbox the argument, so a null Boolean or Integer throws
            // NullPointerException before the handler runs.
            case 1:
                return ContactUsActivity.onCameraPermissionResult(this.activity, ((Boolean) obj).booleanValue());
            case 2:
                return ContactUsActivity.onAlbumPermissionResult(this.activity, ((Boolean) obj).booleanValue());
            case 3:
                return ContactUsActivity.onAttachmentRemoved(this.activity, ((Integer) obj).intValue());
            case 4:
                return ContactUsActivity.onMethodChanged(this.activity, (String) obj);
            case 5:
                return ContactUsActivity.onAttachmentsChanged(this.activity, (List) obj);
            // Id 6 passes its Long boxed, so a null value reaches onSubmitSucceeded as null.
            case 6:
                return ContactUsActivity.onSubmitSucceeded(this.activity, (Long) obj);
            default:
                return ContactUsActivity.onToastMessage(this.activity, (String) obj);
        }
    }
}
