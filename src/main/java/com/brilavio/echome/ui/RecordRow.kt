/*
 * Row kinds of the wallet record list are a date header, a record and two singleton footer states.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.network.model.PocketRecordItem

internal sealed class RecordRow {
        data class Header(val date: String) : RecordRow()
        data class Item(val data: PocketRecordItem) : RecordRow()
        object Loading : RecordRow()   // “加载中…”
        object NoMore : RecordRow()    // “没有更多记录了”
    }
