/*
 * Base view model for the login screens; it holds a shared observable login state.
 */
package com.dalrano.module.login

import androidx.lifecycle.MutableLiveData

import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.lantalix.proto.LoginState

open class BaseLoginModel : BaseViewModel() {
    val loginState = MutableLiveData<LoginState>()
}
