package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.PlotBrief

/**
 * 搜索页的一条结果：角色或剧情
 */
sealed class SearchResultItem {
    data class Role(val data: CharacterBrief) : SearchResultItem()
    data class Plot(val data: PlotBrief) : SearchResultItem()
}
