/*
 * Passes edited motivation text (current state, goal, trauma and other motivation) to
 * MotivationFragment. invoke casts the value to String and returns the handler's result.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.MotivationFragment;

import kotlin.jvm.functions.Function1;

// Passes edited text to the MotivationFragment handler chosen by kind.
public final class MotivationCallback implements Function1 {
    public final MotivationFragment fragment;
    public final int kind;

    public MotivationCallback(MotivationFragment motivationFragment, int kind) {
        this.kind = kind;
        this.fragment = motivationFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 to 2 are matched explicitly. Any other value, such as 3 or -1, goes to
        // onOtherMotivationChanged.
        switch (this.kind) {
            case 0:
                return MotivationFragment.onCurrentStateChanged(this.fragment, (String) value);
            case 1:
                return MotivationFragment.onGoalChanged(this.fragment, (String) value);
            case 2:
                return MotivationFragment.onTraumaChanged(this.fragment, (String) value);
            default:
                return MotivationFragment.onOtherMotivationChanged(this.fragment, (String) value);
        }
    }
}
