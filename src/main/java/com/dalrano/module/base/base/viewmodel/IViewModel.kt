package com.dalrano.module.base.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel that carries the UI action events its observer executes.
 */
open class IViewModel : ViewModel() {

    val uiActionEvent = MutableLiveData<BaseActionEvent>()
}
