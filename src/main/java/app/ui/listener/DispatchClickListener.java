/*
 * Dispatches a click to one of three handlers that each take a target object, an item and a
 * boolean: applying a chat bubble config, the action button of a sticker package row, or playing a
 * voice profile. The fields are stored as plain Objects and cast in onClick according to the code.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.ChatBubbleConfig;
import com.brilavio.echome.network.model.StickerPackageListItem;
import com.brilavio.echome.network.model.VoiceProfile;
import com.brilavio.echome.ui.ChatBubbleActivity;
import com.brilavio.echome.ui.StickerPackageShopAdapter;
import com.brilavio.echome.ui.adapter.VoiceProfileAdapter;

import kotlin.jvm.functions.Function1;

public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final boolean flag;
    public final Object target;
    public final Object item;

    /**
     * Fixes the code at 1, so this listener always reaches the sticker shop handler with isMine as
     * the flag.
     */
    public DispatchClickListener(StickerPackageShopAdapter adapter, StickerPackageListItem item, boolean isMine) {
        this.type = 1;
        this.target = adapter;
        this.item = item;
        this.flag = isMine;
    }

    /**
     * Target and item must match the types the chosen code casts to, or onClick throws
     * ClassCastException.
     */
    public DispatchClickListener(boolean flag, Object target, Object item, int type) {
        this.type = type;
        this.flag = flag;
        this.target = target;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 passes the flag first to ChatBubbleActivity; any code other than 0 or 1 treats
        // target as a Function1 for the voice profile play handler.
        switch (this.type) {
            case 0:
                ChatBubbleActivity.onApplyClick(this.flag, (ChatBubbleActivity) this.target, (ChatBubbleConfig) this.item, view);
                return;
            case 1:
                StickerPackageShopAdapter.onActionButtonClick((StickerPackageShopAdapter) this.target, (StickerPackageListItem) this.item, this.flag, view);
                return;
            default:
                VoiceProfileAdapter.ViewHolder.onPlayClicked(this.flag, (Function1) this.target, (VoiceProfile) this.item, view);
                return;
        }
    }
}
