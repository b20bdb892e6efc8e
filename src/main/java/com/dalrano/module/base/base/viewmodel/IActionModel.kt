/*
 * Empty open ViewModel that carries the IActionEvent marker and serves as BaseActionModel's
 * parent.
 */
package com.dalrano.module.base.base.viewmodel

import androidx.lifecycle.ViewModel

open class IActionModel : ViewModel(), IActionEvent {


}
