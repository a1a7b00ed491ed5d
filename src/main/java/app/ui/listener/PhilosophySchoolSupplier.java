package app.ui.listener;

import com.brilavio.echome.ui.PhilosophySchoolActivity;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds afresh from the host. Action 0 gives the school list; every other code gives
 * the map from key to school.
 */
public final class PhilosophySchoolSupplier implements Function0 {
    public final int action;
    public final PhilosophySchoolActivity host;

    public PhilosophySchoolSupplier(PhilosophySchoolActivity philosophySchoolActivity, int action) {
        this.action = action;
        this.host = philosophySchoolActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return PhilosophySchoolActivity.buildSchoolList(this.host);
            default:
                return PhilosophySchoolActivity.buildSchoolMap(this.host);
        }
    }
}
