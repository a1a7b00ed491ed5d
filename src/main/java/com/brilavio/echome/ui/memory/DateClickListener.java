/*
 * Forwards a click on a date row to DateVH with the stored holder, date item and view; kind 0
 * calls handleEdit and every other value handleDelete.
 */
package com.brilavio.echome.ui.memory;

import android.view.View;

import com.brilavio.echome.network.model.DateItem;

public final class DateClickListener implements View.OnClickListener {
   // 0: edit, otherwise delete
   public final int kind;

   public final DateVH vh;
   public final DateItem item;

   public DateClickListener(DateVH vh, DateItem p, int kind) {
      this.kind = kind;
      this.vh   = vh;
      this.item = p;
   }

   @Override
   public final void onClick(View v) {
      switch (kind) {
         case 0:
            DateVH.handleEdit(vh, item, v);
            break;
         default:
            DateVH.handleDelete(vh, item, v);
            break;
      }
   }
}
