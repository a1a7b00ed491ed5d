/*
 * Immutable value pairing a resource id with a time in milliseconds, with equality, hashing and
 * text all built from both fields.
 */
package com.brilavio.echome.ui.memory;

public final class BottleStickerEntry {
   private final int resId;
   private final long timeMs;


   public BottleStickerEntry(int resId, long timeMs) {
      this.resId = resId;
      this.timeMs = timeMs;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BottleStickerEntry)) {
         return false;
      } else {
         BottleStickerEntry entry = (BottleStickerEntry)other;
         if (this.resId != entry.resId) {
            return false;
         } else {
            // Two entries are equal only when both the resource id and the time match.
            return this.timeMs == entry.timeMs;
         }
      }
   }

   public final int getResId() {
      return this.resId;
   }

   public final long getTimeMs() {
      return this.timeMs;
   }

   public int hashCode() {
      // Combines both fields, so for example resId 2 and timeMs 5 hash to 5 + 2 * 31 = 67.
      return Long.hashCode(this.timeMs) + Integer.hashCode(this.resId) * 31;
   }

   public String toString() {
      return "BottleStickerEntry(resId=" + this.resId + ", timeMs=" + this.timeMs + ")";
   }
}
