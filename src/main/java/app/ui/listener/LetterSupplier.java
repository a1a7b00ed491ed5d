package app.ui.listener;

import com.brilavio.echome.ui.LetterActivity;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback that opens one of two wallet screens. type 0 calls openCoinWallet, and
 * any other value calls openWallet.
 */
public final class LetterSupplier implements Function0 {
    public final int type;
    public final LetterActivity activity;

    public LetterSupplier(LetterActivity letterActivity, int type) {
        this.type = type;
        this.activity = letterActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return LetterActivity.openCoinWallet(this.activity);
            default:
                return LetterActivity.openWallet(this.activity);
        }
    }
}
