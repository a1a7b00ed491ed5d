/*
 * Reports year, month and day choices to ZodiacPickerActivity as a Kotlin Function2 that takes a
 * number and a label. kind 0 selects the year handler, 1 the month handler, and any other value
 * the day handler.
 */
package app.ui.listener;

import com.brilavio.echome.ui.ZodiacPickerActivity;

import kotlin.jvm.functions.Function2;

/** Forwards a picked (value, label) pair to the ZodiacPickerActivity handler chosen by {@code kind}. */
public final class ZodiacPickerFunction implements Function2 {
    public final ZodiacPickerActivity activity;
    public final int kind;

    public ZodiacPickerFunction(ZodiacPickerActivity zodiacPickerActivity, int kind) {
        this.kind = kind;
        this.activity = zodiacPickerActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Every branch unboxes the first argument, so a null number throws NullPointerException
        // before the handler runs. The String label is only cast and may be null.
        switch (this.kind) {
            case 0:
                return ZodiacPickerActivity.onYearSelected(this.activity, ((Integer) first).intValue(), (String) second);
            case 1:
                return ZodiacPickerActivity.onMonthSelected(this.activity, ((Integer) first).intValue(), (String) second);
            default:
                return ZodiacPickerActivity.onDaySelected(this.activity, ((Integer) first).intValue(), (String) second);
        }
    }
}
