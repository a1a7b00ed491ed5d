package app.ui.listener;

import com.brilavio.echome.ui.MemoryDetailActivity;
import com.brilavio.echome.ui.widget.StickerItemView;

import kotlin.jvm.functions.Function1;

/** Forwards a value to the MemoryDetailActivity handler chosen by {@code kind}. */
public final class MemoryDetailFunction implements Function1 {
    public final MemoryDetailActivity activity;
    public final int kind;

    public MemoryDetailFunction(MemoryDetailActivity memoryDetailActivity, int kind) {
        this.kind = kind;
        this.activity = memoryDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kinds 0 and 2 both take a StickerItemView, so swapping them sends clicks to the
        // transform-end handler with no cast error. Any kind above 1 ends a transform.
        switch (this.kind) {
            case 0:
                return MemoryDetailActivity.onStickerClicked(this.activity, (StickerItemView) value);
            case 1:
                // The picked drawable res is unboxed, so a null throws NullPointerException here.
                return MemoryDetailActivity.onStickerPicked(this.activity, ((Integer) value).intValue());
            default:
                return MemoryDetailActivity.onStickerTransformEnd(this.activity, (StickerItemView) value);
        }
    }
}
