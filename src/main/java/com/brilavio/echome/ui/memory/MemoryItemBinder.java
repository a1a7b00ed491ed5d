/*
 * Serves as the bind function for three memory list adapters, dispatching by kind to the
 * bindHolder of DailyAdapter, DatesAdapter or EventsAdapter with holder, item and position cast to
 * that adapter's types.
 */
package com.brilavio.echome.ui.memory;

import com.brilavio.echome.network.model.DateItem;
import com.brilavio.echome.network.model.MemoryItem;

import kotlin.jvm.functions.Function3;

public final class MemoryItemBinder implements Function3 {
   // 0: daily, 1: dates, otherwise events
   public final int kind;

   /**
    * Holds no other state, so one instance per kind can be reused for every row.
    */
   public MemoryItemBinder(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object holder, Object item, Object pos) {
      switch (kind) {
         case 0:
            return DailyAdapter.bindHolder((DailyVH) holder, (MemoryItem) item, (Integer) pos);
         case 1:
            return DatesAdapter.bindHolder((DateVH) holder, (DateItem) item, (Integer) pos);
         default:
            return EventsAdapter.bindHolder((EventVH) holder, (MemoryItem) item, (Integer) pos);
      }
   }
}
