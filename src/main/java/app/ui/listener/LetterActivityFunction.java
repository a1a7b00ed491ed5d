/*
 * Adapts seven LetterActivity callbacks to Kotlin's single-argument function type: the list,
 * latest-letter, writing, balance and price observers, an item click, and a view-holder factory.
 * Each instance keeps one activity and one type, and invoke returns the chosen handler's result to
 * the caller.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.LetterItem;
import com.brilavio.echome.ui.LetterActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 serving seven LetterActivity callbacks, chosen by type. The argument is cast
 * without a check, so passing a type the id does not expect throws ClassCastException.
 */
public final class LetterActivityFunction implements Function1 {
    public final int type;
    public final LetterActivity activity;

    public LetterActivityFunction(LetterActivity letterActivity, int type) {
        this.type = type;
        this.activity = letterActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return LetterActivity.onLettersChanged(this.activity, (List) obj);
            case 1:
                return LetterActivity.onLetterItemClick(this.activity, (LetterItem) obj);
            case 2:
                return LetterActivity.onLatestChanged(this.activity, (LetterItem) obj);
            // Ids 3, 4 and 5 pass the Boolean or Integer boxed, so a null value reaches the
            // handler instead of failing here.
            case 3:
                return LetterActivity.onWritingChanged(this.activity, (Boolean) obj);
            case 4:
                return LetterActivity.onBalanceChanged(this.activity, (Integer) obj);
            case 5:
                return LetterActivity.onCollectPriceChanged(this.activity, (Integer) obj);
            // The caller gets back whatever createLetterHolder builds from the parent ViewGroup.
            default:
                return LetterActivity.createLetterHolder(this.activity, (ViewGroup) obj);
        }
    }
}
