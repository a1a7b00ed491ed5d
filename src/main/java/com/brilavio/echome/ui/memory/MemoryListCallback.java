/*
 * Wraps three one-argument actions in one Kotlin function, with kind deciding how target and
 * argument are cast: a Function2 and a ViewGroup for kind 0, a fragment and a List otherwise.
 */
package com.brilavio.echome.ui.memory;

import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MemoryListCallback implements Function1 {
   // 0: daily holder creation, 1: daily memories, otherwise important memories
   public final int kind;

   /**
    * Held as Object since its type differs by kind.
    */
   public final Object target;

   public MemoryListCallback(Object target, int kind) {
      this.kind       = kind;
      this.target     = target;
   }

   @Override
   public final Object invoke(Object args) {
      switch (kind) {
         case 0:
            return DailyAdapter.createHolder((Function2) target, (ViewGroup) args);
         case 1:
            return MemoryDailyFragment.submitMemories((MemoryDailyFragment) target, (List) args);
         default:
            return MemoryEventsFragment.onImportantMemories((MemoryEventsFragment) target, (List) args);
      }
   }
}
