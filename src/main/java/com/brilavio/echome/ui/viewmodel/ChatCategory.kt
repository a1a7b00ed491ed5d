/*
 * Groups a name and count with a private level that still takes part in equality and copy.
 */
package com.brilavio.echome.ui.viewmodel

data class ChatCategory(val name: String, private val level: Int, val count: Int)
