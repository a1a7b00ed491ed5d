/*
 * Exposes the invite screen's handlers as one-argument functions, so one class can observe
 * verification results, the invite code, user lists and counters, and also create list item
 * holders. The kind chosen at construction fixes both the handler and the expected argument type.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.InviteCodeData;
import com.brilavio.echome.ui.InviteActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InviteCallbacks implements Function1 {
    public final int kind;
    public final InviteActivity activity;

    public InviteCallbacks(InviteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke(Object value) {
        // Kinds 2 and 3 both take an Integer but update different totals, users and coins
        // respectively. 5 or any other value builds an item holder from a view group.
        switch (kind) {
            case 4: return InviteActivity.showVerifyResult(activity, (Boolean) value);
            case 0: return InviteActivity.applyInviteCode(activity, (InviteCodeData) value);
            case 3: return InviteActivity.updateTotalCoins(activity, (Integer) value);
            case 1: return InviteActivity.submitInviteUsers(activity, (List) value);
            case 2: return InviteActivity.updateTotalUsers(activity, (Integer) value);
            default: return InviteActivity.createItemHolder(activity, (ViewGroup) value);
        }
    }
}
