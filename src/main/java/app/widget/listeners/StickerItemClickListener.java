/*
 * Maps clicks on a sticker item's controls to its static handlers: kind 0 for delete, 1 for flip,
 * 2 for cover, and any other value for the root click. The field named view holds the sticker item
 * and is shadowed by the onClick parameter of the same name, so the code must write this.view to
 * reach it.
 */
package app.widget.listeners;

import android.view.View;

import com.brilavio.echome.ui.widget.StickerItemView;

public final class StickerItemClickListener implements View.OnClickListener {
    public final int kind;

    public final StickerItemView view;

    public StickerItemClickListener(StickerItemView stickerItemView, int kind) {
        this.kind = kind;
        this.view = stickerItemView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StickerItemView.onDeleteButtonClick(this.view, view);
                return;
            case 1:
                StickerItemView.onFlipButtonClick(this.view, view);
                return;
            case 2:
                StickerItemView.onCoverButtonClick(this.view, view);
                return;
            default:
                StickerItemView.onRootClick(this.view, view);
                return;
        }
    }
}
