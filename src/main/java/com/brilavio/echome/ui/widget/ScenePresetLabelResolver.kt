/*
 * Maps scene-preset keys from the tag library to display labels and keeps any leading '#'. load
 * fetches the story-theme and era-background lists and builds a lookup in which each item's type,
 * en, id and zh all point to its zh, or to its en when zh is blank. The result is cached only
 * after a successful fetch.
 */
package com.brilavio.echome.ui.widget

import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.network.service.ApiService

/** 
 * 场景预设（故事剧情 / 年代背景）与标签库 [TagItem] 的对照，用于把「#古风」类 tid 展示为中文 label。
 * storyTheme[*] / eraBackground[*] 的 type、en、id、zh 均可匹配。
 */
class ScenePresetLabelResolver private constructor(
    private val labels: Map<String, String>
) {

    fun resolve(text: String?): String {
        val trimmed = text?.trim().orEmpty()
        if (trimmed.isBlank()) return ""
        // Example: ' #Ancient ' gives prefix '#' and key 'Ancient'. A bare '#' returns itself, and
        // an unknown key returns the trimmed input.
        val prefix = if (trimmed.startsWith("#")) "#" else ""
        val key = trimmed.substringAfter("#").trim()
        if (key.isBlank()) return trimmed
        // The exact key is tried first, then its lowercase form, which matches because every key
        // is also stored lowercased.
        val localized = labels[key] ?: labels[key.lowercase()] ?: return trimmed
        return "$prefix$localized"
    }

    companion object {

        @Volatile
        private var cached: ScenePresetLabelResolver? = null

        fun empty(): ScenePresetLabelResolver = ScenePresetLabelResolver(emptyMap())

        suspend fun load(service: ApiService): ScenePresetLabelResolver {
            cached?.let { return it }
            val data = runCatching {
                service.getScenerioTypes().data
            }.getOrNull()
            val resolver = from(data)
            // A failed fetch returns an empty resolver without caching it, so the next load tries
            // again.
            if (data != null) {
                cached = resolver
            }
            return resolver
        }

        private fun from(data: TagData?): ScenePresetLabelResolver {
            if (data == null) return empty()
            val map = linkedMapOf<String, String>()
            fun addAll(list: List<TagItem>) {
                for (item in list) {
                    // Items with neither zh nor en are skipped.
                    val zh = item.zh.trim().ifBlank { item.en.trim() }
                    if (zh.isBlank()) continue
                    listOf(item.type, item.en, item.id.toString(), item.zh).forEach { raw ->
                        val k = raw.trim()
                        if (k.isNotBlank()) {
                            // Later items overwrite earlier keys, so eraBackground entries win
                            // over storyTheme ones on a clash.
                            map[k] = zh
                            map[k.lowercase()] = zh
                        }
                    }
                }
            }
            addAll(data.storyTheme)
            addAll(data.eraBackground)
            return ScenePresetLabelResolver(map)
        }
    }
}
