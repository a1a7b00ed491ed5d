/*
 * Click listener for deleting one attachment row: it keeps the row position it was created with
 * and passes it, with the view, to the matching adapter.
 */
package com.brilavio.echome.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AttachmentPositionClickListener implements View.OnClickListener {
  public final int kind;
  public final RecyclerView.Adapter adapter;
  public final int position;

  /**
   * Position comes before kind in the arguments. kind 0 targets the ContactUsActivity adapter and
   * any other value the ReportActivity adapter, whose class must match or the cast throws. The
   * position is fixed here, not read at click time.
   */
  public AttachmentPositionClickListener(RecyclerView.Adapter adapter, int n, int n2) {
    this.kind = n2;
    this.adapter = adapter;
    this.position = n;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      default: {
        ReportActivity.AttachmentAdapter.handleDeleteClick((ReportActivity.AttachmentAdapter) this.adapter, this.position, view);
        return;
      }
      case 0:
    }
    ContactUsActivity.AttachmentAdapter.onDeleteClick((ContactUsActivity.AttachmentAdapter) this.adapter, this.position, view);
  }
}
