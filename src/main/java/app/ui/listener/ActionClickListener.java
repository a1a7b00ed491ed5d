/*
 * One click listener serves three unrelated screens. Each constructor fixes an action code
 * together with a host and an item of matching types. onClick casts the host and item back and
 * passes them, with the position and the clicked view, to a static handler. Because only the
 * constructor sets the code, the casts in onClick always match the stored types.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.ui.CharacterConfigSceneriosActivity;
import com.brilavio.echome.ui.adapter.MotivationLabelAdapter;
import com.brilavio.echome.ui.create.CharacterCreateActivity;
import com.brilavio.echome.ui.create.CreateTab;
import com.brilavio.echome.ui.viewmodel.CharacterRemixLabel;

import kotlin.jvm.functions.Function2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set to 0, 1 or 2 by whichever constructor is used, and never changed afterwards because the
     * field is final.
     */
    public final int action;
    public final int position;
    /**
     * Declared as Object because the three constructors store different host types; onClick relies
     * on action to cast it back.
     */
    public final Object host;
    public final Object item;

    public ActionClickListener(int position, CharacterCreateActivity characterCreateActivity, CreateTab createTab) {
        this.action = 2;
        this.position = position;
        this.host = characterCreateActivity;
        this.item = createTab;
    }

    public ActionClickListener(CharacterConfigSceneriosActivity characterConfigSceneriosActivity, PlotBrief plotBrief, int position) {
        this.action = 0;
        this.host = characterConfigSceneriosActivity;
        this.item = plotBrief;
        this.position = position;
    }

    public ActionClickListener(Function2 function2, int position, CharacterRemixLabel characterRemixLabel) {
        this.action = 1;
        this.host = function2;
        this.position = position;
        this.item = characterRemixLabel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CharacterConfigSceneriosActivity.onPlotClick((CharacterConfigSceneriosActivity) this.host,
                        (PlotBrief) this.item, this.position, view);
                return;
            case 1:
                MotivationLabelAdapter.onLabelClick((Function2) this.host, this.position,
                        (CharacterRemixLabel) this.item, view);
                return;
            // Code 2, from the tab constructor, lands here; any other value would too, but no
            // constructor produces one.
            default:
                CharacterCreateActivity.onTabClick(this.position, (CharacterCreateActivity) this.host,
                        (CreateTab) this.item, view);
                return;
        }
    }
}
