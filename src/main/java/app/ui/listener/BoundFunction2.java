/*
 * Wraps five two-argument handlers as a Kotlin Function2 and binds one owner object at
 * construction. invoke casts the stored target and both arguments according to kind and returns
 * the handler's result unchanged.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.network.model.StickerPackageListItem;
import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.MemoryDetailActivity;
import com.brilavio.echome.ui.MyCreationActivity;
import com.brilavio.echome.ui.StickerShopActivity;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.ui.main.ProfilePlotTabFragment;
import com.brilavio.echome.ui.widget.StickerItemView;

import kotlin.jvm.functions.Function2;

/** Two-argument callback bound to one target; {@code kind} selects the target handler. */
public final class BoundFunction2 implements Function2 {
    public final Object target;
    /**
     * Values 0 to 3 select explicit cases, and any other value falls through to the profile plot
     * handler.
     */
    public final int kind;

    public BoundFunction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // The target is cast separately in each case, so a kind that does not match the stored
        // owner fails with ClassCastException on the first call.
        switch (this.kind) {
            case 0:
                return MemoryDetailActivity.onStickerEditStateChanged((MemoryDetailActivity) this.target, (StickerItemView) first, (Boolean) second);
            case 1:
                return MyCreationActivity.onPlotMoreClick((MyCreationActivity) this.target, (View) first, (PlotBrief) second);
            case 2:
                return StickerShopActivity.onAddRemoveClick((StickerShopActivity) this.target, (StickerPackageListItem) first, (Boolean) second);
            case 3:
                // Both arguments are TagItem and are passed in the order the caller supplies them,
                // so their roles depend on that order alone.
                return CharacterFragment.onTagSelected((CharacterFragment) this.target, (TagItem) first, (TagItem) second);
            default:
                return ProfilePlotTabFragment.onPlotMoreClick((ProfilePlotTabFragment) this.target, (View) first, (PlotBrief) second);
        }
    }
}
