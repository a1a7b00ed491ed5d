/*
 * Forwards a click to one of two attachment adapters: kind 0 goes to the ContactUsActivity
 * adapter's header handler, and any other kind to the ReportActivity adapter's add handler.
 */
package com.brilavio.echome.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AttachmentClickListener implements View.OnClickListener {
  public final int kind;
  public final RecyclerView.Adapter adapter;

  public AttachmentClickListener(RecyclerView.Adapter adapter, int n) {
    this.kind = n;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    // Case 0 sits after default with no body, so it falls out of the switch to the final call.
    switch (this.kind) {
      default: {
        ReportActivity.AttachmentAdapter.handleAddClick((ReportActivity.AttachmentAdapter) this.adapter, view);
        return;
      }
      case 0:
    }
    ContactUsActivity.AttachmentAdapter.onHeaderClick((ContactUsActivity.AttachmentAdapter) this.adapter, view);
  }
}
