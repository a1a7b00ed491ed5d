package com.brilavio.echome.ui.viewmodel;

import com.brilavio.echome.base.BaseViewModel;

/**
 *
 * 帮助与反馈页面ViewModel（无UI逻辑，空壳）
 */
public final class HelpViewModel extends BaseViewModel {

}
