/*
 * Adapts four WalletRecordsActivity observers to Kotlin's single-argument function type. Type 0
 * takes the balance, 1 the record list, 2 the no-more flag, and any other value the loading-more
 * flag. invoke returns the handler's result.
 */
package app.ui.listener;

import com.brilavio.echome.ui.WalletRecordsActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WalletRecordsFunction implements Function1 {
    public final int type;
    public final WalletRecordsActivity activity;

    public WalletRecordsFunction(WalletRecordsActivity walletRecordsActivity, int type) {
        this.type = type;
        this.activity = walletRecordsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            // No branch unboxes, so a null value reaches its handler as null.
            case 0:
                return WalletRecordsActivity.onBalanceChanged(this.activity, (Integer) obj);
            case 1:
                return WalletRecordsActivity.onRecordsChanged(this.activity, (List) obj);
            case 2:
                return WalletRecordsActivity.onNoMoreChanged(this.activity, (Boolean) obj);
            default:
                return WalletRecordsActivity.onLoadingMoreChanged(this.activity, (Boolean) obj);
        }
    }
}
