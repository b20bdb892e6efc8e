/*
 * Creates view models for a UI owner lazily, on first access of the Lazy. It wires each model's UI
 * action events to this observer's own handlers, then runs the caller's setup callback.
 */
package com.dalrano.module.base.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// UI侧：创建ViewModel并执行它发出的UI动作
interface IUIEventObserver : IUIActionEvent {

    fun getUiLifecycleOwner(): LifecycleOwner

    fun <T : BaseViewModel> getViewModel(
        modelClass: Class<T>,
        observeCallback: T.(LifecycleOwner) -> Unit
    ): Lazy<T> {
        return lazy {
            val owner = getUiLifecycleOwner()
            // The owner must be a ViewModelStoreOwner or this cast throws; the default factory
            // builds the model.
            val model = ViewModelProvider(owner as ViewModelStoreOwner).get(modelClass)
            // Each event type maps to one handler, and any other event is ignored. Delivery
            // follows the owner's lifecycle.
            model.uiActionEvent.observe(owner) { event ->
                when (event) {
                    is ShowLoadingEvent -> showLoading(event.message)
                    is DismissLoadingEvent -> dismissLoading()
                    is ShowToastEvent -> showToast(event.message)
                    is FinishViewEvent -> finishView()
                }
            }
            model.observeCallback(owner)
            model
        }
    }

    fun <T : BaseViewModel> getViewModel(
        modelClass: Class<T>,
        observeCallback: ModelObserveCallback<T>
    ): Lazy<T> {
        return getViewModel(modelClass) { owner -> observeCallback.onObserve(this, owner) }
    }
}
