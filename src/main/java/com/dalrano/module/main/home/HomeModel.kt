/*
 * View model for the home screen; it adds nothing to BaseViewModel.
 */
package com.dalrano.module.main.home

import com.dalrano.module.base.base.viewmodel.BaseViewModel

class HomeModel : BaseViewModel() {

}
