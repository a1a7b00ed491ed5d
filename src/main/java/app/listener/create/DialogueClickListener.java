/*
 * Handles the add-example and next clicks through one listener class, with the fragment and kind
 * fixed at construction.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.DialogueFragment;

// Routes a click to the DialogueFragment handler chosen by kind.
public final class DialogueClickListener implements View.OnClickListener {
    public final DialogueFragment fragment;
    public final int kind;

    public DialogueClickListener(DialogueFragment dialogueFragment, int kind) {
        this.kind = kind;
        this.fragment = dialogueFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 adds an example. Any other value, not only 1, goes to onNextClick.
        switch (this.kind) {
            case 0:
                DialogueFragment.onAddExampleClick(this.fragment, view);
                return;
            default:
                DialogueFragment.onNextClick(this.fragment, view);
                return;
        }
    }
}
