/*
 * Defers opening a chat detail for one session brief behind a no-argument Kotlin function; on
 * invoke it calls openChatDetail on ChatAdapter for kind 0 or TeenSessionAdapter otherwise,
 * passing the stored holder and brief.
 */
package com.brilavio.echome.ui.main;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.echome.ui.viewmodel.ChatSessionBrief;

import kotlin.jvm.functions.Function0;

public final class SessionBindAction implements Function0 {
    // 0: ChatAdapter, otherwise TeenSessionAdapter
    public final int kind;

    /**
     * Passed on without a cast, so the kind alone picks the target method.
     */
    public final RecyclerView.ViewHolder holder;
    public final ChatSessionBrief brief;

    public SessionBindAction(RecyclerView.ViewHolder holder, ChatSessionBrief brief, int kind) {
        this.kind       = kind;
        this.holder     = holder;
        this.brief      = brief;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ChatAdapter.openChatDetail(holder, brief);
            default:
                return TeenSessionAdapter.openChatDetail(holder, brief);
        }
    }
}
