package com.brilavio.echome.ui.viewmodel;

import com.brilavio.echome.base.BaseViewModel;

/**
 * 星座选择页ViewModel（无UI逻辑，空壳）
 */
public final class ZodiacPickerViewModel extends BaseViewModel {


}
