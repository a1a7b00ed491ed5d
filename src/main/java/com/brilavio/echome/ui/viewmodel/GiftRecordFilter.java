package com.brilavio.echome.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 *
 * 礼物记录筛选枚举
 *
 * ALL: 全部
 *
 * RECEIVED: 收到
 *
 * SENT: 送出
 */
public enum GiftRecordFilter {

    /**
     * Entries follow declaration order, so moving a filter changes its ordinal() and position.
     */
    ALL,

    RECEIVED,

    SENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
