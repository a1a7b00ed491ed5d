package com.brilavio.echome.ui.viewmodel;

import com.brilavio.echome.base.BaseViewModel;

/**
 * 二创编辑页ViewModel（无UI逻辑，空壳）
 */
public final class RemixEditViewModel extends BaseViewModel {


}
