package com.brilavio.echome.ui.viewmodel;

import com.brilavio.echome.base.BaseViewModel;

/**
 * 性别选择页ViewModel（无UI逻辑，空壳）
 */
public final class SignupGenderViewModel extends BaseViewModel {
}
