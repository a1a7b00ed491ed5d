/*
 * Holds the selected story theme type and the theme tag list as LiveData, both set by callers.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.model.TagItem

/**
 * 主 ViewModel
 * 承载故事主题类型与主题标签列表
 */
class MainViewModel : BaseViewModel() {
    private val _storyThemes = MutableLiveData<List<TagItem>>()
    val storyThemes: LiveData<List<TagItem>> = _storyThemes

    private val _storyThemeType = MutableLiveData<String?>(null)
    val storyThemeType: LiveData<String?> = _storyThemeType

    /**
     * postValue lets callers set these from any thread; observers receive the update later, not
     * immediately.
     */
    fun setStoryThemeType(type: String?) { _storyThemeType.postValue(type) }
    fun setStoryThemes(list: List<TagItem>) { _storyThemes.postValue(list) }
}
