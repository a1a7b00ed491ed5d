/*
 * Forwards an avatar URI, an example list or a tone string to DialogueFragment as a Kotlin
 * Function1. The handler is chosen by the kind captured at construction, and its result is
 * returned.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.DialogueFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Passes a value to the DialogueFragment handler chosen by kind.
public final class DialogueCallback implements Function1 {
    public final DialogueFragment fragment;
    public final int kind;

    public DialogueCallback(DialogueFragment dialogueFragment, int kind) {
        this.kind = kind;
        this.fragment = dialogueFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Any kind other than 0 or 1 is treated as a tone change, and its value is cast to String.
        switch (this.kind) {
            case 0:
                return DialogueFragment.onAvatarUriChanged(this.fragment, (String) value);
            case 1:
                return DialogueFragment.onExamplesChanged(this.fragment, (List) value);
            default:
                return DialogueFragment.onToneChanged(this.fragment, (String) value);
        }
    }
}
