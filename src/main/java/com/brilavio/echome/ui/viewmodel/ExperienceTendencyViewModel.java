/*
 * Keeps an update-success flag in a private MutableLiveData and exposes a read-only LiveData over
 * that same object.
 */
package com.brilavio.echome.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brilavio.echome.base.BaseViewModel;

/**
 * 经历倾向页ViewModel
 */
public final class ExperienceTendencyViewModel extends BaseViewModel {

    /**
     * 更新成功
     */
    private final MutableLiveData<Boolean> _updateOk = new MutableLiveData<>();
    /**
     * This is the same instance as _updateOk, so any value set there is seen here.
     */
    private final LiveData<Boolean> updateOk = _updateOk;

}
