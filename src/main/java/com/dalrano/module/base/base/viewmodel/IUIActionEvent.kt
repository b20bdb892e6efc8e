package com.dalrano.module.base.base.viewmodel

// UI动作接口
interface IUIActionEvent : IActionEvent {

    /**
     * show a loading view
     */
    fun showLoading() {
        // Uses an empty message, so implementers only write the one-argument form.
        showLoading("")
    }

    /**
     * show a loading view
     *
     * @param msg
     */
    fun showLoading(msg: String)

    /**
     * dismiss loading View
     */
    fun dismissLoading()

    /**
     * finish view
     */
    fun finishView()

    /**
     * show message
     * @param msg
     */
    fun showToast(msg: String)
}
