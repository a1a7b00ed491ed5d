/*
 * Two segment types, INNER and OUTER, with a Kotlin EnumEntries list of both built once when the
 * class loads.
 */
package com.brilavio.echome.ui.rolechat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaggedSegmentType {
   INNER,
   OUTER;

   private static final EnumEntries $ENTRIES;


   static {
      TaggedSegmentType[] constants = values();
      $ENTRIES = EnumEntriesKt.enumEntries(constants);
   }
}
