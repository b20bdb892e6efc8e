/*
 * Event whose message IUIEventObserver passes to showLoading.
 */
package com.dalrano.module.base.base.viewmodel

class ShowLoadingEvent(val message: String) : BaseActionEvent()
