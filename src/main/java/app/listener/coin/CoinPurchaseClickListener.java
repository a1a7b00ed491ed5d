/*
 * Routes a click on the coin purchase screen to the transactions or pay handler of
 * CoinPurchaseFragment, with the stored fragment and the clicked view.
 */
package app.listener.coin;

import android.view.View;

import com.brilavio.echome.ui.coin.CoinPurchaseFragment;

/**
 * Click handlers of {@link CoinPurchaseFragment}; {@code kind} selects which one runs.
 */
public final class CoinPurchaseClickListener implements View.OnClickListener {

    public final int kind; public final CoinPurchaseFragment fragment;

    public CoinPurchaseClickListener(CoinPurchaseFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 reaches the transactions handler, and every other value is treated as a pay
        // click.
        switch (kind) {
            case 0:
                CoinPurchaseFragment.onTransactionsClicked(fragment, v);
                break;
            default:
                CoinPurchaseFragment.onPayClicked(fragment, v);
                break;
        }
    }
}
