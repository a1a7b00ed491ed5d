package com.brilavio.echome.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 *
 * 上传声音类型枚举
 *
 * VIDEO: 视频上传
 *
 * AUDIO: 音频上传
 */
public enum UploadType {

    VIDEO, // 视频上传

    AUDIO; // 音频上传

    /**
     * Entries follow declaration order, so reordering changes ordinal() of both constants.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
