/*
 * Wraps a ViewGroup and a kind code as a Kotlin one-argument function that takes an integer and
 * forwards it to one of two MessageAdapter toggle routines.
 */
package app.chat.listeners;

import android.view.ViewGroup;

import com.brilavio.echome.ui.rolechat.MessageAdapter;

import kotlin.jvm.functions.Function1;

public final class MessageAdapterFunction implements Function1 {
    public final int kind;
    public final ViewGroup group;

    public MessageAdapterFunction(ViewGroup group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument is unboxed without checks, so null throws NullPointerException and a
        // non-Integer throws ClassCastException. Kind 0 picks the first routine and anything else
        // the alternate.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                return MessageAdapter.toggleVoiceTextFromGroup(this.group, intValue);
            default:
                return MessageAdapter.toggleVoiceTextFromGroupAlt(this.group, intValue);
        }
    }
}
