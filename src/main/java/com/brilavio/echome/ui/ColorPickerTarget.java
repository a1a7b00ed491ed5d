/*
 * Lists the four targets a color can be picked for: inner and outer, each for the AI and the user
 * side.
 */
package com.brilavio.echome.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/** 颜色选择目标。 */
public enum ColorPickerTarget {
  AI_INNER,
  USER_INNER,
  AI_OUTER,
  USER_OUTER;

  @NotNull
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
