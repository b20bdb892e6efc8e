/*
 * Event whose message IUIEventObserver passes to showToast.
 */
package com.dalrano.module.base.base.viewmodel

class ShowToastEvent(val message: String) : BaseActionEvent()
