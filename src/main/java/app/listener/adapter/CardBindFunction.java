/*
 * Adapts three adapters' static bind routines to a single three-argument Kotlin function object.
 * invoke casts the untyped holder, entity and position to the types the chosen adapter expects and
 * returns whatever that routine returns. The same Function2 is passed through on every call, so
 * one instance serves every row it is attached to.
 */
package app.listener.adapter;

import com.brilavio.echome.ui.adapter.MotivationCardAdapter;
import com.brilavio.echome.ui.adapter.MotivationLabelAdapter;
import com.brilavio.echome.ui.adapter.PageCardAdapter;
import com.brilavio.echome.ui.viewmodel.CharacterRemixLabel;
import com.brilavio.echome.ui.viewmodel.CharacterRemixTextCard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Binds an item in one of the remix card or label adapters; {@code kind} selects the adapter.
 */
public final class CardBindFunction implements Function3 {

    /**
     * kind picks the adapter, and function is handed unchanged to that adapter's bind routine as
     * its first argument.
     */
    public final int kind; public final Function2 function;

    public CardBindFunction(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object holder, Object entity, Object position) {
        // position arrives boxed. The (int) cast unboxes it through Integer, so a null throws
        // NullPointerException and a non-Integer throws ClassCastException.
        switch (kind) {
            case 0: // holder(MotivationCardAdapter.ViewHolder) entity(CharacterRemixTextCard) position(int)
                return MotivationCardAdapter.bindCard(
                        function,
                        (MotivationCardAdapter.ViewHolder) holder,
                        (CharacterRemixTextCard) entity,
                        (int) position
                );

            case 1: // holder(MotivationLabelAdapter.ViewHolder) entity(CharacterRemixLabel) position(int)
                return MotivationLabelAdapter.bindLabel(
                        function,
                        (MotivationLabelAdapter.ViewHolder) holder,
                        (CharacterRemixLabel) entity,
                        (int) position
                );

            // Every kind besides 0 and 1 reaches this branch, so an unexpected tag binds through
            // PageCardAdapter and fails only if the holder cast does not match.
            default: // holder(PageCardAdapter.ViewHolder) entity(CharacterRemixTextCard) position(int)
                return PageCardAdapter.bindCard(
                        function,
                        (PageCardAdapter.ViewHolder) holder,
                        (CharacterRemixTextCard) entity,
                        (int) position
                );
        }
    }
}
