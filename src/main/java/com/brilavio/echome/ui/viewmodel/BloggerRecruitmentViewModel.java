package com.brilavio.echome.ui.viewmodel;

import com.brilavio.echome.base.BaseViewModel;

/**
 * 博主招募页ViewModel（无UI逻辑，空壳）
 */
public final class BloggerRecruitmentViewModel extends BaseViewModel {
}
