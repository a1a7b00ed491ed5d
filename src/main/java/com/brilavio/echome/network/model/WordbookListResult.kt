/*
 * Models a wordbook list response; every field is nullable and defaults to null.
 */
package com.brilavio.echome.network.model

data class WordbookListResult(
  val settings: WordbookSettings? = null,
  val max_selected: Int? = null,
  val wordbooks: List<WordbookItem>? = null,
)
