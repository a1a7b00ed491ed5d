/*
 * Holds one story chapter; Gson maps four fields to snake_case keys, while expanded and
 * confirmDelete, defaulting to true and false, keep their own field names.
 */
package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

data class ChapterItem(
    @SerializedName("title")
    var title: String = "",
    
    @SerializedName("core_event")
    var coreEvent: String = "",
    
    @SerializedName("chapter_goal")
    var goal: String = "",
    
    @SerializedName("target_dialogue_turns")
    var turns: Int = 0,
    
    var expanded: Boolean = true,
    var confirmDelete: Boolean = false
)
