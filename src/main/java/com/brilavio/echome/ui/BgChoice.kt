/*
 * Builds the three background picker entries and the per-session storage key "chat_bg_<sid>";
 * image holds either a URL string or a mipmap resource id.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.R

data class BgChoice(val code: String, val image: Any?) {
  companion object {
    fun key(sid: String): String = "chat_bg_$sid"
    fun build(chatBg: String?): List<BgChoice> {
      // A null chatBg becomes "", so the first entry's image is never null.
      val currentUrl = chatBg?.trim().orEmpty()
      // 第一项为当前背景（可能为空），其后为预设背景和自定义上传入口。
      return listOf(
        BgChoice("default", currentUrl),
        BgChoice("preset_1", R.mipmap.bg_preset_1),
        BgChoice("custom_upload", R.mipmap.bg_ltxq_addcustombg)
      )
    }
  }
}
