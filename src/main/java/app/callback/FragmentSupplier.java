/*
 * Supplies view models for three different fragments through one Function0. The fragment is held
 * as its shared BaseFragment type and narrowed inside invoke.
 */
package app.callback;

import com.brilavio.echome.base.BaseFragment;
import com.brilavio.echome.ui.main.CreateFragment;
import com.brilavio.echome.ui.main.ProfileFragment;
import com.brilavio.echome.ui.main.SquareFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {

    // selects which fragment's supplier runs
    public final int which;

    public final BaseFragment fragment;

    public FragmentSupplier(BaseFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast must match the selector: 0 needs a CreateFragment, 1 a ProfileFragment, and
        // anything else a SquareFragment. A mismatch, such as a ProfileFragment with 0, throws
        // ClassCastException when invoke runs, not at construction.
        switch (this.which) {
            case 0:
                return CreateFragment.createViewModel((CreateFragment) this.fragment);
            case 1:
                return ProfileFragment.createViewModel((ProfileFragment) this.fragment);
            default:
                return SquareFragment.createViewModel((SquareFragment) this.fragment);
        }
    }
}
