package app.ui.listener;

import com.brilavio.echome.ui.LetterActivity;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback that opens one of two wallet screens. classId 0 calls openCoinWallet, and
 * any other value calls openWallet.
 */
public final class LetterSupplier implements Function0 {
    public final int classId;
    public final LetterActivity activity;

    public LetterSupplier(LetterActivity letterActivity, int i) {
        this.classId = i;
        this.activity = letterActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LetterActivity.openCoinWallet(this.activity);
            default:
                return LetterActivity.openWallet(this.activity);
        }
    }
}
