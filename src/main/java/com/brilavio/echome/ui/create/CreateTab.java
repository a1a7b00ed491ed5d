/*
 * Ordered set of creation tabs, each carrying its display label. getEntries exposes them in
 * declaration order through a list cached once when the enum class is initialized.
 */
package com.brilavio.echome.ui.create;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CreateTab {
    BASIC_INFO("基础信息（必填）"),
    /**
     * This label embeds line breaks, so it spans several lines when shown.
     */
    START_STEP("\n\n开启进阶\n"),
    DETAIL_INFO("详细信息"),
    APPEARANCE("外貌设定"),
    PERSONALITY("性格与习惯"),
    BACKGROUND("成长经历"),
    RELATIONSHIP("人物关系"),
    MOTIVATION("创伤和动力"),
    LIFESTYLE("生活方式"),
    DIALOGUE("对话风格"),
    SKILLS("能力与特长"),
    SPECIAL("特殊设定"),
    RADAR("雷达图");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String display;

    CreateTab(String str) {
        this.display = str;
    }

    public final String getDisplay() {
        return this.display;
    }

    public static EnumEntries<CreateTab> getEntries() {
        return $ENTRIES;
    }
}
