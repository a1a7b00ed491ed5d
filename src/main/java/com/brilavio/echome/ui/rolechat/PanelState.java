/*
 * Three panel states, with their entries also held in a Kotlin EnumEntries list built once at
 * class load.
 */
package com.brilavio.echome.ui.rolechat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PanelState {
   NONE,
   EMOJI,
   MORE;

   private static final EnumEntries $ENTRIES;


   static {
      PanelState[] constants = values();
      $ENTRIES = EnumEntriesKt.enumEntries(constants);
   }
}
