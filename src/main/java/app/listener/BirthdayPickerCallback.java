/*
 * Adapts a two-argument Kotlin function to the birthday picker. It forwards an int and a String to
 * the picker's year, month or day change handler, chosen by the fixed action code, and returns
 * that handler's result.
 */
package app.listener;

import com.brilavio.echome.ui.dialog.BirthdayPickerDialogFragment;

import kotlin.jvm.functions.Function2;

public final class BirthdayPickerCallback implements Function2 {
    public final BirthdayPickerDialogFragment fragment;
    public final int action;

    public BirthdayPickerCallback(BirthdayPickerDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (action) {
            case 0:
                return BirthdayPickerDialogFragment.onYearChanged(fragment, (int) p1, (String) p2);
            case 1:
                return BirthdayPickerDialogFragment.onMonthChanged(fragment, (int) p1, (String) p2);
            // Any code other than 0 or 1, such as 2 or -1, reaches the day handler.
            default:
                return BirthdayPickerDialogFragment.onDayChanged(fragment, (int) p1, (String) p2);
        }
    }
}
