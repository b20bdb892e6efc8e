/*
 * Turns each UI call a view model makes into an event object set on uiActionEvent, which
 * IUIEventObserver observes and executes.
 */
package com.dalrano.module.base.base.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

// ViewModel侧的UI动作：发出事件，由IUIEventObserver执行
interface IUIViewModelActionEvent : IUIActionEvent {

    val uiActionEvent: MutableLiveData<BaseActionEvent>

    override fun showLoading(msg: String) {
        sendActionEvent(ShowLoadingEvent(msg))
    }

    override fun dismissLoading() {
        sendActionEvent(DismissLoadingEvent)
    }

    override fun finishView() {
        sendActionEvent(FinishViewEvent())
    }

    override fun showToast(msg: String) {
        sendActionEvent(ShowToastEvent(msg))
    }

    /**
     * Events are set on the main thread one by one, so none of them is merged away.
     */
    fun sendActionEvent(event: BaseActionEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uiActionEvent.value = event
        } else {
            // Off the main thread, each event gets its own posted task that sets the value on the
            // main looper. An observer that is inactive meanwhile receives only the latest value
            // once it becomes active.
            Handler(Looper.getMainLooper()).post { uiActionEvent.value = event }
        }
    }
}
