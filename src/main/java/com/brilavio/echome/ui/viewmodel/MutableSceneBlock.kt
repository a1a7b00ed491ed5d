/*
 * Pairs a scene block's fixed fields with a growable text buffer and converts them into a
 * SceneContextBlock.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.SceneContextBlock

/**
 * 可变的场景块，通过 [toContextBlock] 转换为 [SceneContextBlock]；空白的 speaker、speakerId、avatar 转为 null。
 *
 * @property text 累积的文本缓冲区，转换时序列化为字符串。
 */
internal data class MutableSceneBlock(
    val type: String,
    val speaker: String,
    val speakerId: String,
    val avatar: String,
    val text: StringBuilder
) {
    /**
     * Each call copies the buffer's current contents into a new block, so text appended afterwards
     * does not change blocks that were already built.
     */
    fun toContextBlock(): SceneContextBlock = SceneContextBlock(
        type = type,
        speaker = speaker.takeIf { it.isNotBlank() },
        speaker_id = speakerId.takeIf { it.isNotBlank() },
        avatar = avatar.takeIf { it.isNotBlank() },
        text = text.toString()
    )
}
