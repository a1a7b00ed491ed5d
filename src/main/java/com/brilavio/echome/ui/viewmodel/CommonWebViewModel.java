package com.brilavio.echome.ui.viewmodel;

import com.brilavio.echome.base.BaseViewModel;

/**
 *
 * 通用网页ViewModel（无UI逻辑，空壳）
 *
 * 通用网页ViewModel继承自父类
 */
public final class CommonWebViewModel extends BaseViewModel {

}
