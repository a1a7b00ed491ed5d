/*
 * Wraps the detail screen's callbacks as one Kotlin Function1. The action code chosen at
 * construction selects the static host method, the argument is cast to that method's parameter
 * type, and the method's result is returned unchanged. Codes 0 to 4 take loaded data, a tag, a
 * session id, a share URL and a flag, and the remaining codes build holders from a parent
 * ViewGroup.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.CharacterDetailData;
import com.brilavio.echome.network.model.TagData;
import com.brilavio.echome.ui.CharacterDetailActivity;

import kotlin.jvm.functions.Function1;

public final class CharacterDetailCallback implements Function1 {
    public final int action;
    public final CharacterDetailActivity host;

    public CharacterDetailCallback(CharacterDetailActivity characterDetailActivity, int action) {
        this.action = action;
        this.host = characterDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The code is fixed per instance, so one callback always reaches the same handler.
        switch (this.action) {
            case 0:
                return CharacterDetailActivity.onDetailLoaded(this.host, (CharacterDetailData) obj);
            case 1:
                return CharacterDetailActivity.onTag(this.host, (TagData) obj);
            case 2:
                return CharacterDetailActivity.onSessionIdReady(this.host, (String) obj);
            case 3:
                return CharacterDetailActivity.onShareUrlLoaded(this.host, (String) obj);
            case 4:
                return CharacterDetailActivity.onFlagChanged(this.host, (Boolean) obj);
            case 5:
                return CharacterDetailActivity.createTagHolder(this.host, (ViewGroup) obj);
            // Action 6 and every code outside 0 to 5 reach createInfoHolder.
            default:
                return CharacterDetailActivity.createInfoHolder(this.host, (ViewGroup) obj);
        }
    }
}
