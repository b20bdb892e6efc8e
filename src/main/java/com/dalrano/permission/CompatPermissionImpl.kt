/*
 * Runs runtime permission requests through RxPermissions and reports each step to the registered
 * plugin. requestSingle asks for one permission and passes back the raw grant and rationale flags.
 * requestMulti walks a list one permission at a time by recursion, starting the next request only
 * from the previous result, and folds the grants into one boolean. Kinds the user denies are
 * recorded in a shared set, so later permissions of the same kind are reported denied without a
 * prompt. The set is cleared at the start of every requestMulti, so overlapping multi requests
 * share and reset it.
 */
package com.dalrano.permission

import androidx.fragment.app.FragmentActivity

import com.dalrano.permission.common.AbstractPermissionPlugin
import com.dalrano.permission.common.PermissionCompatUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

object CompatPermissionImpl {

    /**
     * Every hook is called with ?., so a null plugin only suppresses the events and never blocks a
     * request.
     */
    internal var plugin: AbstractPermissionPlugin? = null

    /**
     * Written by CompatPermission's open and close rationale helpers.
     */
    var needRationale: Boolean = true
    /**
     * Holds kinds from transPermission2Type, not permission names. It lives on this object, so all
     * requests share it.
     */
    private val rejectedTypeSet = HashSet<String>()

    fun setPlugin(permissionPlugin: AbstractPermissionPlugin) {
        this.plugin = permissionPlugin
    }

    internal fun requestSingle(
        activity: FragmentActivity?,
        scene: String,
        requestPermission: String,
        callback: ((isAllGranted: Boolean, isFirstDeny: Boolean) -> Unit)?
    ): Disposable {
        // No usable activity means no request is made. The callback gets false, false at once, and
        // no plugin hook runs.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            callback?.invoke(false, false)
            return Disposables.empty()
        }

        // When the permission is already held, the callback runs synchronously. No plugin hook
        // runs, not even onComplete.
        if (PermissionCompatUtil.isPermissionGranted(activity, requestPermission)) {
            // 已经有权限了
            callback?.invoke(true, false)
            return Disposables.empty()
        }

        plugin?.onRequestPermission(activity, scene, requestPermission)

        // Each emitted Permission first triggers the success or failure hook, then the caller's
        // callback, then onComplete.
        return RxPermissions(activity)
            .requestEach(requestPermission)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { permission ->
                if (permission.granted) {
                    plugin?.onSuccessByUser(activity, scene, permission.name)
                } else {
                    plugin?.onFailedByUser(
                        activity,
                        scene,
                        permission.name,
                        permission.shouldShowRequestPermissionRationale
                    )
                }
                callback?.invoke(
                    permission.granted,
                    permission.shouldShowRequestPermissionRationale
                )
                plugin?.onComplete(scene)
            }
    }

    internal fun requestMulti(
        activity: FragmentActivity?, scene: String,
        permissionArray: Array<String>, callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        //1. 基础检测
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            callback?.invoke(false)
            return Disposables.empty()
        }


        // 初始化权限list
        val checkPermission = ArrayList<String>()
        checkPermission.addAll(permissionArray)

        // 初始化状态
        rejectedTypeSet.clear()
        // Each single request's subscription is added here, so disposing the returned composite
        // stops the pending prompt. Later subscriptions are added asynchronously, after this
        // method has returned.
        val compositeDisposable = CompositeDisposable()
        // The recursion starts at index 0 with isAllGranted true, so a grant of true survives only
        // if every step grants.
        requestSingleDfs(activity, scene, callback, compositeDisposable, checkPermission, 0, true)
        return compositeDisposable

    }

    private fun requestSingleDfs(
        activity: FragmentActivity,
        scene: String,
        multiCallback: ((isAllGranted: Boolean) -> Unit)?,
        compositeDisposable: CompositeDisposable,
        checkPermission: ArrayList<String>,
        index: Int,
        isAllGranted: Boolean
    ) {
        // Example with [CAMERA, RECORD_AUDIO], camera granted and audio denied: true && true gives
        // true, then true && false gives false, and at index 2 the callback gets false after
        // onComplete.
        if (index >= checkPermission.size) {
            // 没有下一个了
            plugin?.onComplete(scene)

            // 回调结果
            multiCallback?.invoke(isAllGranted)
            return
        }

        val requestPermission = checkPermission[index]

        // requestSingleReal may call back synchronously, when the permission is already held or
        // its kind was rejected. In that case the recursion goes deeper on the same stack for each
        // such permission.
        requestSingleReal(
            activity,
            compositeDisposable,
            scene,
            requestPermission
        ) { singleCallback ->
            // 回调结束，递归
            requestSingleDfs(
                activity,
                scene,
                multiCallback,
                compositeDisposable,
                checkPermission,
                index + 1,
                isAllGranted && singleCallback.granted
            )
        }

    }

    private fun requestSingleReal(
        activity: FragmentActivity,
        compositeDisposable: CompositeDisposable,
        scene: String,
        requestPermission: String,
        singleCallback: (Permission) -> Unit
    ) {
        // Returns a granted result without a prompt and without any plugin hook.
        if (PermissionCompatUtil.isPermissionGranted(activity, requestPermission)) {
            // 原本就有权限，直接回调
            singleCallback.invoke(Permission(requestPermission, true))
            return
        }

        // The kind is marked only by a user denial earlier in the current multi request. Skipped
        // permissions fire no plugin hook.
        if (hasRejectedSameKind(requestPermission)) {
            // 拒绝过同类型权限，直接回调
            singleCallback.invoke(Permission(requestPermission, false))
            return
        }

        plugin?.onRequestPermission(activity, scene, requestPermission)

        compositeDisposable.add(
            RxPermissions(activity)
                .requestEach(requestPermission)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { permission: Permission ->
                    // 内部
                    val plugin = plugin
                    // The subscriber reads plugin once into a local, so one result uses the same
                    // plugin for every hook even if setPlugin runs meanwhile.
                    if (permission.granted) {
                        plugin?.onSuccessByUser(activity, scene, permission.name)
                    } else {
                        plugin?.onFailedByUser(
                            activity,
                            scene,
                            permission.name,
                            permission.shouldShowRequestPermissionRationale
                        )
                        // Recording the kind here makes the following permissions of the same kind
                        // skip their prompts in requestSingleReal.
                        reject(permission.name)
                    }
                    // 外部
                    singleCallback.invoke(permission)
                }
        )
    }

    /**
     * Compares by kind, so two different permission names can match.
     */
    private fun hasRejectedSameKind(requestPermission: String): Boolean {
        val kind = PermissionCompatUtil.transPermission2Type(requestPermission)
        return rejectedTypeSet.contains(kind)
    }

    private fun reject(requestPermission: String) {
        val kind = PermissionCompatUtil.transPermission2Type(requestPermission)
        rejectedTypeSet.add(kind)
    }
}
