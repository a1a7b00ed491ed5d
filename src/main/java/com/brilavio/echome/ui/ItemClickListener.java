/*
 * Click listener that holds two objects and a kind. On click it passes both, with the view, to one
 * handler: kind 0 a gift record adapter, kind 1 a letter holder, and any other kind a plot option
 * holder.
 */
package com.brilavio.echome.ui;

import android.view.View;

import com.brilavio.echome.network.model.ChatOption;
import com.brilavio.echome.network.model.GiftRecordItem;
import com.brilavio.echome.network.model.LetterItem;

public final class ItemClickListener implements View.OnClickListener {
  public final int kind;
  public final Object first;
  public final Object second;

  /**
   * first is the adapter or holder and second the item it shows; both must match the kind or the
   * casts throw.
   */
  public ItemClickListener(int n, Object object, Object object2) {
    this.kind = n;
    this.first = object;
    this.second = object2;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        GiftRecordAdapter.onItemViewClick((GiftRecordAdapter) this.first, (GiftRecordItem) this.second, view);
        return;
      }
      case 1: {
        LetterVH.dispatchItemClick((LetterVH) this.first, (LetterItem) this.second, view);
        return;
      }
    }
    PlotOptionsVH.onOptionClicked((PlotOptionsVH) this.first, (ChatOption) this.second, view);
  }
}
