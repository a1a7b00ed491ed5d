/*
 * Names the states of the right panel: NONE, the world book, or role info.
 */
package com.brilavio.echome.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/** 右侧面板。 */
enum RightPanel {
  NONE,
  WORLD_BOOK,
  ROLE_INFO;

  @NotNull
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
