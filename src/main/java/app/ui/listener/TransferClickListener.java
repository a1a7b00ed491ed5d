/*
 * Routes clicks on the transfer screen by kind: 0 runs the amount handler, 1 the records handler,
 * and any other value the confirm handler. An unexpected kind therefore ends in confirm, so
 * callers must pass exactly 0 or 1 for the other two buttons.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.TransferActivity;

public final class TransferClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferActivity activity;

    public TransferClickListener(TransferActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0:
                TransferActivity.onAmountClick(activity, view);
                break;
            case 1:
                TransferActivity.onRecordsClick(activity, view);
                break;
            default:
                TransferActivity.onConfirmClick(activity, view);
                break;
        }
    }
}
