/*
 * Pairs a key string with its display text for one chat option.
 */
package com.brilavio.echome.network.model

data class ChatOption(val key: String, val text: String)
