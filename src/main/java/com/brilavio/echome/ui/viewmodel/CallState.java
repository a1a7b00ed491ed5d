package com.brilavio.echome.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 *
 * 通话状态枚举
 *
 * CONNECTING: 正在连接
 *
 * ACTIVE: 通话中
 *
 * HANGING_UP: 挂断中
 *
 * ENDED: 通话已结束
 *
 * FAILED: 通话失败
 */
public enum CallState {

    CONNECTING, // 正在连接

    ACTIVE, // 通话中

    HANGING_UP, // 挂断中

    ENDED, // 通话已结束

    FAILED; // 通话失败

    /**
     * Entries follow declaration order, so reordering the constants changes ordinal() and entry
     * positions.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
