/*
 * Exposes EventsAdapter.createHolder as a one-argument Kotlin function that takes the parent
 * ViewGroup.
 */
package com.brilavio.echome.ui.memory;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public final class EventsViewCreator implements Function1 {
   @Override
   public final Object invoke(Object parent) {
      return EventsAdapter.createHolder((ViewGroup) parent);
   }
}
