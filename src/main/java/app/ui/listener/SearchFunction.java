/*
 * Gathers the search activity's Function1 callbacks in one class. They cover holder creation from
 * a parent ViewGroup, actions on a chosen CharacterBrief, and reactions to a new list, a chat id
 * String or a loading flag. invoke casts the argument according to kind and returns the handler's
 * result.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.ui.SearchActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Forwards a value to the SearchActivity handler chosen by {@code kind}. */
public final class SearchFunction implements Function1 {
    public final SearchActivity activity;
    /**
     * Values 0 to 8 are explicit, and every other value creates a keyword holder from the
     * ViewGroup argument.
     */
    public final int kind;

    public SearchFunction(SearchActivity searchActivity, int kind) {
        this.kind = kind;
        this.activity = searchActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SearchActivity.createRoleCardHolder(this.activity, (ViewGroup) value);
            case 1:
                return SearchActivity.createPlotCardHolder(this.activity, (ViewGroup) value);
            case 2:
                return SearchActivity.createHistoryHolder(this.activity, (ViewGroup) value);
            case 3:
                // Kinds 3 and 4 both take a CharacterBrief, so swapping them calls openRoleDetail
                // instead of startRoleChat without any error.
                return SearchActivity.openRoleDetail(this.activity, (CharacterBrief) value);
            case 4:
                return SearchActivity.startRoleChat(this.activity, (CharacterBrief) value);
            case 5:
                // The lists are cast raw, so their element types are not checked here.
                return SearchActivity.onHistoryLoaded(this.activity, (List) value);
            case 6:
                return SearchActivity.onResultsChanged(this.activity, (List) value);
            case 7:
                return SearchActivity.onChatSidChanged(this.activity, (String) value);
            case 8:
                // The loading flag stays boxed, so null is forwarded to the handler.
                return SearchActivity.onLoadingChanged(this.activity, (Boolean) value);
            default:
                return SearchActivity.createKeywordHolder(this.activity, (ViewGroup) value);
        }
    }
}
