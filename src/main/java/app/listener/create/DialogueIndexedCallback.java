/*
 * Ties text callbacks to one dialogue example. The index captured at construction travels with
 * every call, so the handler learns which example's left or right text changed.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.DialogueFragment;

import kotlin.jvm.functions.Function1;

// Passes text entered for the example at index to the DialogueFragment handler chosen by kind.
public final class DialogueIndexedCallback implements Function1 {
    public final DialogueFragment fragment;
    public final int index;
    public final int kind;

    public DialogueIndexedCallback(DialogueFragment dialogueFragment, int index, int kind) {
        this.kind = kind;
        this.fragment = dialogueFragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 feeds the left text and any other kind feeds the right. The index is passed on as
        // given, with no range check in this class.
        switch (this.kind) {
            case 0:
                return DialogueFragment.onLeftTextEntered(this.fragment, this.index, (String) value);
            default:
                return DialogueFragment.onRightTextEntered(this.fragment, this.index, (String) value);
        }
    }
}
