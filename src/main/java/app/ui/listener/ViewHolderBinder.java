/*
 * Binds list data to view holders for several screens through a three-argument Kotlin function of
 * holder, item and position. It holds no reference to any screen. The kind alone picks the static
 * bind method and the casts for all three arguments, and the bind method's return value goes back
 * to the caller.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.network.model.InviteUserSummary;
import com.brilavio.echome.network.model.MyCharacterItem;
import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.ui.InviteActivity;
import com.brilavio.echome.ui.MyCreationActivity;
import com.brilavio.echome.ui.PlotCardVH;
import com.brilavio.echome.ui.PlotVH;
import com.brilavio.echome.ui.RoleCardVH;
import com.brilavio.echome.ui.RoleVH;
import com.brilavio.echome.ui.SearchActivity;
import com.brilavio.echome.ui.TrendingVH;
import com.brilavio.echome.ui.main.CardVH;
import com.brilavio.echome.ui.main.ProfileRoleCardVH;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.ui.main.ProfileRoleTabFragment;
import com.brilavio.echome.ui.viewmodel.SearchResultItem;

import kotlin.jvm.functions.Function3;

public final class ViewHolderBinder implements Function3 {
    /**
     * Picks the binding: 0 invite users, 1 and 2 role and plot rows on the creations screen, 3 to
     * 5 search role cards, plot cards and trending items, 6 character cards, and any other value
     * profile role cards.
     */
    public final int kind;

    public ViewHolderBinder(int kind) {
        this.kind = kind;
    }

    @Override public final Object invoke(Object holder, Object item, Object position) {
        // The position arrives boxed as an Integer. An adapter that passes another type, or pairs
        // the wrong holder or item with a kind, fails with a ClassCastException on the first bind.
        switch (kind) {
            case 3: return SearchActivity.bindRoleCard((RoleCardVH) holder, (CharacterBrief) item, (Integer) position);
            case 4: return SearchActivity.bindPlotItem((PlotCardVH) holder, (PlotBrief) item, (Integer) position);
            case 1: return MyCreationActivity.bindRoleHolder((RoleVH) holder, (MyCharacterItem) item, (Integer) position);
            case 6: return CharacterFragment.bindCard((CardVH) holder, (CharacterBrief) item, (Integer) position);
            case 5: return SearchActivity.bindTrendingItem((TrendingVH) holder, (SearchResultItem) item, (Integer) position);
            case 2: return MyCreationActivity.bindPlotHolder((PlotVH) holder, (PlotBrief) item, (Integer) position);
            case 0: return InviteActivity.bindItem((InviteActivity.ItemVH) holder, (InviteUserSummary) item, (Integer) position);
            default: return ProfileRoleTabFragment.bindCard((ProfileRoleCardVH) holder, (MyCharacterItem) item, (Integer) position);
        }
    }
}
