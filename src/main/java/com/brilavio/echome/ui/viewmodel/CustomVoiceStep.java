package com.brilavio.echome.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 *
 * 自定义声音创建步骤枚举
 *
 * IDLE: 空闲状态
 *
 * UPLOADING: 正在上传
 *
 * CREATING: 正在创建声音
 *
 * SUBMITTING: 正在提交创建请求
 *
 * TRAINING: 正在训练声音
 *
 * SUCCESS: 创建成功
 *
 * FAILED: 创建失败
 */
public enum CustomVoiceStep {

    IDLE, // 空闲状态

    UPLOADING, // 正在上传

    CREATING, // 正在创建声音

    SUBMITTING, // 正在提交创建请求

    TRAINING, // 正在训练声音

    SUCCESS, // 创建成功

    FAILED; // 创建失败

    /**
     * Entries follow declaration order, so inserting or moving a step changes ordinal() for later
     * steps.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
