/*
 * Exposes the report screen's handlers as one Kotlin Function1. The action code picks the handler,
 * the argument is cast or unboxed to that handler's parameter type, and the handler's result is
 * returned. The handlers cover report type and attachment list updates, permission results, the
 * submit result, toast text, type holder creation and removal of an attachment.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.ui.ReportActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReportCallback implements Function1 {
    public final int action;
    public final ReportActivity host;

    public ReportCallback(ReportActivity reportActivity, int action) {
        this.action = action;
        this.host = reportActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return ReportActivity.onReportTypesChanged(this.host, (List) obj);
            case 1:
                {
                    // Unboxing to boolean throws NullPointerException if the argument is null; the
                    // same holds for code 2 below.
                    boolean booleanValue = (Boolean) obj;
                    return ReportActivity.onAlbumPermissionResult(this.host, booleanValue);
                }
            case 2:
                {
                    boolean booleanValue = (Boolean) obj;
                    return ReportActivity.onCameraPermissionResult(this.host, booleanValue);
                }
            case 3:
                return ReportActivity.onAttachmentsChanged(this.host, (List) obj);
            case 4:
                return ReportActivity.onSubmitResult(this.host, (Long) obj);
            case 5:
                return ReportActivity.onToastMessage(this.host, (String) obj);
            case 6:
                return ReportActivity.createTypeHolder(this.host, (ViewGroup) obj);
            default:
                {
                    // Code 7 and any code outside 0 to 6 unbox the argument to an int, which
                    // throws NullPointerException on null.
                    int intValue = (Integer) obj;
                    return ReportActivity.onAttachmentRemoved(this.host, intValue);
                }
        }
    }
}
