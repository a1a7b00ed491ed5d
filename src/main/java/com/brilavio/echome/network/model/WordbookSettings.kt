/*
 * Models wordbook settings with selected ids, count and cap; every field defaults to null.
 */
package com.brilavio.echome.network.model

data class WordbookSettings(
  val enabled: Boolean? = null,
  val display_mode: String? = null,
  val selected_wordbook_ids: List<String>? = null,
  val selected_count: Int? = null,
  val max_selected: Int? = null,
)
