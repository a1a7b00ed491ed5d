package com.brilavio.echome.ui.viewmodel;

import com.brilavio.echome.base.BaseViewModel;

/**
 * mbti主页 ViewModel（无UI逻辑，空壳）
 */
public final class MbtiViewModel extends BaseViewModel {


}
