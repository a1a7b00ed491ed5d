/*
 * Previews a scenario chapter by title and goal, with chapter_goal mapped to chapterGoal.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class ScenerioChapterPreview(
    val title: String?,
    @SerializedName("chapter_goal") val chapterGoal: String?
)
