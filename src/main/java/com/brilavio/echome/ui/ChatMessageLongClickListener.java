/*
 * Long-click listener for chat message rows. It forwards the holder, its message item and the view
 * to a handler picked by kind and returns whether that handler consumed the press.
 */
package com.brilavio.echome.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.echome.network.model.ChatMessageItem;

public final class ChatMessageLongClickListener implements View.OnLongClickListener {
  public final int kind;
  public final RecyclerView.ViewHolder holder;
  public final ChatMessageItem item;

  public ChatMessageLongClickListener(RecyclerView.ViewHolder holder, ChatMessageItem item, int n) {
    this.kind = n;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final boolean onLongClick(View view) {
    // Kinds 0 and 1 need a PlotLeftVH, for its chrome and block long presses; any other kind needs
    // a PlotRightVH.
    switch (this.kind) {
      case 0: {
        return PlotLeftVH.handleChromeLongPress((PlotLeftVH) this.holder, this.item, view);
      }
      case 1: {
        return PlotLeftVH.handleBlockLongPress((PlotLeftVH) this.holder, this.item, view);
      }
    }
    return PlotRightVH.handleLongPress((PlotRightVH) this.holder, this.item, view);
  }
}
