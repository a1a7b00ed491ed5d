/*
 * A list row is either a collapsible group header with its count, or one chat session.
 */
package com.brilavio.echome.ui.main

import com.brilavio.echome.ui.viewmodel.ChatSessionBrief

internal sealed class Row {
    data class Header(val name: String, var expanded: Boolean, val count: Int) : Row()
    data class Item(val data: ChatSessionBrief) : Row()
}
