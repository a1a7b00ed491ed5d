/*
 * Routes text edits for five detail-info fields to DetailInfoFragment. Each instance holds the
 * fragment and a kind code, and invoke casts the incoming value to String, calls the handler the
 * kind selects and returns its result.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.DetailInfoFragment;

import kotlin.jvm.functions.Function1;

// Passes edited text to the DetailInfoFragment handler chosen by kind.
public final class DetailInfoCallback implements Function1 {
    public final DetailInfoFragment fragment;
    public final int kind;

    public DetailInfoCallback(DetailInfoFragment detailInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = detailInfoFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 to 3 are explicit, and any other kind goes to onAdvantagesChanged. A non-String
        // value throws ClassCastException, while null is passed through.
        switch (this.kind) {
            case 0:
                return DetailInfoFragment.onMbtiChanged(this.fragment, (String) value);
            case 1:
                return DetailInfoFragment.onEducationChanged(this.fragment, (String) value);
            case 2:
                return DetailInfoFragment.onHobbyChanged(this.fragment, (String) value);
            case 3:
                return DetailInfoFragment.onNationalityChanged(this.fragment, (String) value);
            default:
                return DetailInfoFragment.onAdvantagesChanged(this.fragment, (String) value);
        }
    }
}
