package app.ui.listener;

import com.brilavio.echome.ui.PhilosophySchoolActivity;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke fetches from the host again. Action 0 gives the first value; every other code gives
 * the second.
 */
public final class PhilosophySchoolSupplier implements Function0 {
    public final int action;
    public final PhilosophySchoolActivity host;

    public PhilosophySchoolSupplier(PhilosophySchoolActivity philosophySchoolActivity, int i) {
        this.action = i;
        this.host = philosophySchoolActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return PhilosophySchoolActivity.getFirstValue(this.host);
            default:
                return PhilosophySchoolActivity.getSecondValue(this.host);
        }
    }
}
