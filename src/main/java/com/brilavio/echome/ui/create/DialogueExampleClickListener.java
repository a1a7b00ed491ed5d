/*
 * Click listener for one dialogue-example row that holds the row's view holder, the owning
 * DialogueFragment and the example draft. It forwards each click to one of two static handlers on
 * DialogueFragment.
 */
package com.brilavio.echome.ui.create;

import android.view.View;

import com.brilavio.echome.ui.viewmodel.DialogueExampleDraft;

public final class DialogueExampleClickListener implements View.OnClickListener {
    // Selects which click handler onClick() dispatches to.
    public final int caseIndex;
    public final DialogueFragment.ExampleVH holder;
    public final DialogueFragment fragment;
    public final DialogueExampleDraft draft;

    public DialogueExampleClickListener(DialogueFragment dialogueFragment, DialogueFragment.ExampleVH exampleVH, DialogueExampleDraft dialogueExampleDraft, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = exampleVH;
        this.fragment = dialogueFragment;
        this.draft = dialogueExampleDraft;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                DialogueFragment.onRightTextClick(this.holder, this.fragment, this.draft, view);
                return;
            default:
                DialogueFragment.onLeftTextClick(this.holder, this.fragment, this.draft, view);
                return;
        }
    }
}
