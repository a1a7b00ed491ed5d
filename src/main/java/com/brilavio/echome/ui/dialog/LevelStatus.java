/*
 * Package-private enum of three level states whose entries list is cached at class initialization
 * but not exposed.
 */
package com.brilavio.echome.ui.dialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum LevelStatus {
    Current,
    Unlocked,
    Locked;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
