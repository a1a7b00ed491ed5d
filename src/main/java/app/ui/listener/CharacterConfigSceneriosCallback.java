/*
 * Acts as a one-argument Kotlin function: the action code picks which static host method receives
 * the argument, cast to the type that method expects, and the method's return value goes back to
 * the caller.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.ui.CharacterConfigSceneriosActivity;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CharacterConfigSceneriosCallback implements Function1 {
    public final int action;
    public final CharacterConfigSceneriosActivity host;

    public CharacterConfigSceneriosCallback(CharacterConfigSceneriosActivity characterConfigSceneriosActivity, int action) {
        this.action = action;
        this.host = characterConfigSceneriosActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // If the argument has the wrong type for the chosen code, a ClassCastException is thrown
        // at the cast, before the handler runs.
        switch (this.action) {
            case 0:
                return CharacterConfigSceneriosActivity.onPlotListChanged(this.host, (List) obj);
            case 1:
                return CharacterConfigSceneriosActivity.onInitialSelectionLoaded(this.host, (Set) obj);
            case 2:
                return CharacterConfigSceneriosActivity.onUpdateResult(this.host, (Boolean) obj);
            // Code 3 and any other value outside 0 to 2 build a plot holder from the parent
            // ViewGroup.
            default:
                return CharacterConfigSceneriosActivity.createPlotHolder(this.host, (ViewGroup) obj);
        }
    }
}
