/*
 * Exposes six static CoinPurchaseFragment routines as one-argument Kotlin functions. invoke casts
 * its argument to the type the chosen routine takes and returns that routine's result. Inputs
 * differ per tag (a List, a SkuItem, an Integer, a String or a ViewGroup), so the caller must pass
 * the matching type.
 */
package app.listener.coin;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.SkuItem;
import com.brilavio.echome.ui.coin.CoinPurchaseFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks of {@link CoinPurchaseFragment}; {@code kind} selects which one runs.
 */
public final class CoinPurchaseFunction implements Function1 {

    public final int kind; public final CoinPurchaseFragment fragment;

    public CoinPurchaseFunction(CoinPurchaseFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return CoinPurchaseFragment.submitSkus(fragment, (List) p1);

            case 1:
                return CoinPurchaseFragment.onSkuClicked(fragment, (SkuItem) p1);

            // The cast keeps the value boxed, so a null balance reaches showBalance rather than
            // failing here.
            case 2:
                return CoinPurchaseFragment.showBalance(fragment, (Integer) p1);

            case 3:
                return CoinPurchaseFragment.onSelectedSkuChanged(fragment, (SkuItem) p1);

            case 4:
                return CoinPurchaseFragment.showRechargeError(fragment, (String) p1);

            // Every tag outside 0 to 4 lands here and builds a SKU view holder from the given
            // parent ViewGroup.
            default:
                return CoinPurchaseFragment.createSkuViewHolder(fragment, (ViewGroup) p1);
        }
    }
}
