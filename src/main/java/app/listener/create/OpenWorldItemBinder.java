/*
 * Supplies the bind step for two lists as a Kotlin Function3. Given a view holder, an item and its
 * position, it casts them to the place or term types, calls the fragment's binder and returns its
 * result.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.OpenWorldSettingsFragment;
import com.brilavio.echome.ui.create.PlaceItem;
import com.brilavio.echome.ui.create.TermItem;

import kotlin.jvm.functions.Function3;

// Binds a place (kind 0) or term item to its view holder at the given position.
public final class OpenWorldItemBinder implements Function3 {
    public final OpenWorldSettingsFragment fragment;
    public final int kind;

    public OpenWorldItemBinder(OpenWorldSettingsFragment openWorldSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = openWorldSettingsFragment;
    }

    @Override
    public final Object invoke(Object holder, Object item, Object position) {
        switch (this.kind) {
            case 0:
                OpenWorldSettingsFragment placeFragment = this.fragment;
                return OpenWorldSettingsFragment.bindPlaceHolder(placeFragment, (OpenWorldSettingsFragment.PlaceVH) holder, (PlaceItem) item, ((Integer) position).intValue());
            default:
                OpenWorldSettingsFragment termFragment = this.fragment;
                return OpenWorldSettingsFragment.bindTermHolder(termFragment, (OpenWorldSettingsFragment.TermVH) holder, (TermItem) item, ((Integer) position).intValue());
        }
    }
}
