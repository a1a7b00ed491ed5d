package app.ui.listener;

import com.brilavio.echome.data.local.LocalDraftItem;
import com.brilavio.echome.ui.CharacterDetailActivity;
import com.brilavio.echome.ui.PlotCreateActivity;
import com.brilavio.echome.ui.PlotDetailActivity;
import com.brilavio.echome.ui.SettingsActivity;
import com.brilavio.echome.ui.create.CharacterCreateActivity;
import com.brilavio.echome.ui.dialog.ConfirmDialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a deferred action as a Kotlin no-argument function, so a caller can run it later without
 * knowing which screen it belongs to. The target and argument are stored as plain Objects and are
 * only cast inside invoke, where the type value picks which pair of classes to expect.
 */
public final class DialogActionSupplier implements Function0 {
    public final int type;
    /**
     * Holds the activity for every type except 3. For type 3 it holds the ConfirmDialogFragment,
     * and the argument holds the SettingsActivity, so the order of the two is swapped for that
     * case.
     */
    public final Object target;
    public final Object argument;

    public DialogActionSupplier(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Casting is deferred until this point, so a wrong pairing of type and objects shows up
        // only when invoke runs, as a ClassCastException.
        switch (this.type) {
            case 0:
                return CharacterDetailActivity.confirmAction((CharacterDetailActivity) this.target, (String) this.argument);
            case 1:
                return PlotCreateActivity.resumeDraft((PlotCreateActivity) this.target, (LocalDraftItem) this.argument);
            case 2:
                return PlotDetailActivity.confirmAction((PlotDetailActivity) this.target, (String) this.argument);
            case 3:
                return SettingsActivity.onConfirm((ConfirmDialogFragment) this.target, (SettingsActivity) this.argument);
            default:
                return CharacterCreateActivity.resumeDraft((CharacterCreateActivity) this.target, (LocalDraftItem) this.argument);
        }
    }
}
