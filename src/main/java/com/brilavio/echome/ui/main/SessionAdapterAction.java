/*
 * Wraps a later call to an adapter's static notifyDelete for one session brief as a no-argument
 * Kotlin function; the kind, fixed at construction, picks ChatAdapter for 0 and TeenSessionAdapter
 * otherwise.
 */
package com.brilavio.echome.ui.main;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.echome.ui.viewmodel.ChatSessionBrief;

import kotlin.jvm.functions.Function0;

public final class SessionAdapterAction implements Function0 {
    // 0: ChatAdapter, otherwise TeenSessionAdapter
    public final int kind;

    public final RecyclerView.Adapter adapter;
    public final ChatSessionBrief brief;

    public SessionAdapterAction(RecyclerView.Adapter adapter, ChatSessionBrief brief, int kind) {
        this.kind       = kind;
        this.adapter    = adapter;
        this.brief      = brief;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The adapter is cast to match the kind, so a mismatched pair throws
                // ClassCastException only when invoked.
                return ChatAdapter.notifyDelete((ChatAdapter) adapter, brief);
            default:
                return TeenSessionAdapter.notifyDelete((TeenSessionAdapter) adapter, brief);
        }
    }
}
