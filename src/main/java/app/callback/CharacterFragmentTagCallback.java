/*
 * Adapts two CharacterFragment bind callbacks to Kotlin's three-argument Function3. Selector 0
 * binds a sort holder and anything else binds a tag holder; each call gets a holder, a TagItem and
 * an int.
 */
package app.callback;

import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.ui.main.SortVH;
import com.brilavio.echome.ui.main.TagVH;

import kotlin.jvm.functions.Function3;

public final class CharacterFragmentTagCallback implements Function3 {

    // selects which bind callback runs
    public final int which;

    public final CharacterFragment fragment;

    public CharacterFragmentTagCallback(CharacterFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.which) {
            case 0:
                // The third argument arrives boxed and is unboxed with intValue, so a null there
                // throws NullPointerException. The first two are cast and throw ClassCastException
                // on a mismatched type.
                return CharacterFragment.bindSort(this.fragment, (SortVH) obj, (TagItem) obj2, ((Integer) obj3).intValue());
            default:
                return CharacterFragment.bindTag(this.fragment, (TagVH) obj, (TagItem) obj2, ((Integer) obj3).intValue());
        }
    }
}
