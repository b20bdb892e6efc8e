/*
 * Public entry point for runtime permissions. Each request method picks a fixed set of permissions
 * and passes it to CompatPermissionImpl with the activity, a scene string and a callback. It
 * returns a Disposable for the pending request subscriptions. The storage and clipboard requests
 * first ask PermissionCompatUtil whether the permission is needed on this device; if it is not,
 * they report true at once and return an empty Disposable. The query methods delegate to
 * PermissionCompatUtil, and the array forms need every permission to be granted. init has to run
 * first so that request events reach a plugin.
 */
package com.dalrano.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.dalrano.base.app.ApplicationProxy
import com.dalrano.permission.common.AbstractPermissionPlugin
import com.dalrano.permission.common.PermissionCompatUtil

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

object CompatPermission {
    const val TAG = "YppPermission"

    /****
     * 初始化Permission库
     */
    fun init(permissionPlugin: AbstractPermissionPlugin) {
        // Replaces any plugin registered earlier. Until this runs, CompatPermissionImpl skips
        // every plugin hook and CompatForbiddenUtil uses its default text callback.
        CompatPermissionImpl.setPlugin(permissionPlugin)
    }

    /***
     * 申请麦克风权限
     */
    fun requestAudio(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        // This goes through requestMulti, so the callback gets only the combined grant result. Use
        // requestAudioWithRationale to also learn the rationale flag.
        return CompatPermissionImpl.requestMulti(
            activity,
            scene,
            arrayOf(
                Manifest.permission.RECORD_AUDIO
            ),
            callback
        )
    }

    /***
     * 申请麦克风权限，分开回调
     */
    fun requestAudioWithRationale(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean, isFirstDeny: Boolean) -> Unit)?
    ): Disposable {
        // The second callback value is the result's shouldShowRequestPermissionRationale. It is
        // true when the user denied without choosing "don't ask again". It is false when the
        // activity is gone or the permission is already held.
        return CompatPermissionImpl.requestSingle(
            activity,
            scene,
            Manifest.permission.RECORD_AUDIO,
            callback
        )
    }

    /***
     * 申请Camera
     */
    fun requestCamera(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        return CompatPermissionImpl.requestMulti(
            activity,
            scene,
            arrayOf(
                Manifest.permission.CAMERA
            ),
            callback
        )
    }

    /**
     * 申请电话
     */
    fun requestCallPhone(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        return CompatPermissionImpl.requestMulti(
            activity,
            scene,
            arrayOf(
                Manifest.permission.CALL_PHONE
            ),
            callback
        )
    }

    /***
     * 申请定位权限
     */
    fun requestLocation(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        // Coarse and fine location are asked one after the other, and the callback gets true only
        // if both end up granted. If coarse is denied, fine is reported denied without a prompt
        // only when transPermission2Type maps both to the same kind.
        return CompatPermissionImpl.requestMulti(
            activity,
            scene,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            callback
        )
    }

    /***
     * 申请存储读写权限
     */
    fun requestStorage(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable = requestStorage(activity,scene,true,callback)

    /**
     * isMediaStore goes to needStoragePermission. When that returns false, the callback runs
     * synchronously with true before this method returns, and no prompt is shown.
     */
    fun requestStorage(
        activity: FragmentActivity?,
        scene: String,
        isMediaStore: Boolean,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        if(!PermissionCompatUtil.needStoragePermission(isMediaStore)){
            // 不需要文件读写权限
            callback?.invoke(true)
            return Disposables.empty()
        }
        return CompatPermissionImpl.requestMulti(
            activity,
            scene,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            callback
        )
    }

    /***
     * 申请录音、存储读写权限
     */
    fun requestStorageAudio(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable = requestStorageAudio(activity,scene,true,callback)

    fun requestStorageAudio(
        activity: FragmentActivity?,
        scene: String,
        isMediaStore: Boolean,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        // Without the storage need, only audio is requested, so the result reflects RECORD_AUDIO
        // alone.
        if(!PermissionCompatUtil.needStoragePermission(isMediaStore)){
            // 不需要文件读写权限
            return CompatPermissionImpl.requestMulti(
                activity,
                scene,
                arrayOf(
                    Manifest.permission.RECORD_AUDIO
                ),
                callback
            )
        }
        // The permissions are asked in this order. A denied write marks its kind as rejected, so
        // read is reported denied without a prompt if both map to one kind. Audio is still asked
        // either way.
        return CompatPermissionImpl.requestMulti(
            activity,
            scene,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ),
            callback
        )
    }

    /***
     * 申请录音、Camra权限
     */
    fun requestCameraAudio(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        return CompatPermissionImpl.requestMulti(
            activity, scene,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ), callback
        )
    }

    /***
     * 申请日历读写权限
     */
    fun requestCalendar(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        return CompatPermissionImpl.requestMulti(
            activity,
            scene,
            arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            ), callback
        )
    }

    /***
     * 申请读取电话状态的权限
     */
    fun requestPhoneState(
        activity: FragmentActivity?, scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        return CompatPermissionImpl.requestMulti(
            activity, scene, arrayOf(
                Manifest.permission.READ_PHONE_STATE
            ),
            callback
        )
    }

    /***
     * 申请窗口权限
     */
    fun requestAlertWindow(
        activity: FragmentActivity?, scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        return CompatPermissionImpl.requestMulti(
            activity, scene, arrayOf(
                Manifest.permission.SYSTEM_ALERT_WINDOW
            ),
            callback
        )
    }

    /***
     * 申请剪切板后台读取权限
     */
    fun requestClipboard(
        activity: FragmentActivity?,
        scene: String,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        // Same early exit as storage: if no clipboard permission is needed, the callback gets true
        // synchronously and there is nothing to dispose.
        if(!PermissionCompatUtil.needClipboardPermission()){
            // 不需要剪切板权限
            callback?.invoke(true)
            return Disposables.empty()
        }
        return CompatPermissionImpl.requestMulti(
            activity, scene, arrayOf(
                "android.permission.READ_CLIPBOARD_IN_BACKGROUND"
            ),
            callback
        )
    }

    /***
     * 申请自定义权限
     */
    fun request(
        activity: FragmentActivity?, scene: String,
        permissionArray: Array<String>,
        callback: ((isAllGranted: Boolean) -> Unit)?
    ): Disposable {
        // The permissions are asked in array order, one at a time. An empty array shows no prompt,
        // calls the plugin's onComplete and reports true, because the recursion starts past the
        // end.
        return CompatPermissionImpl.requestMulti(activity, scene, permissionArray, callback)
    }

    /**
     * Defaults isMediaStore to true, the same as the short requestStorage overload.
     */
    fun hasFilePermission() = hasFilePermission(true)

    /***
     * 是否有文件读写权限
     */
    fun hasFilePermission(isMediaStore: Boolean):Boolean {
        if(!PermissionCompatUtil.needStoragePermission(isMediaStore)){
            // 不需要文件读写权限
            return true
        }
        // Uses the application context, so no activity is needed. Both write and read must be held
        // for true.
        val context = ApplicationProxy.get().applicationContext
        return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /***
     * 是否拥有某个权限
     */
    fun isPermissionGranted(
        activity: Activity?,
        permission: String
    ): Boolean {
        return PermissionCompatUtil.isPermissionGranted(activity, permission)
    }

    /***
     * 是否拥有某个权限
     */
    fun isPermissionGranted(
        context: Context?,
        permission: String
    ): Boolean {
        return PermissionCompatUtil.isPermissionGranted(context, permission)
    }

    /***
     * 是否拥有某个权限
     */
    fun isPermissionGranted(
        permission: String
    ): Boolean {
        return PermissionCompatUtil.isPermissionGranted(permission)
    }

    /***
     * 是否拥有全部这些权限
     */
    fun isPermissionGranted(
        context: Context?,
        permissionArray: Array<String>
    ): Boolean {
        // Stops at the first permission that is not granted. An empty array returns true.
        permissionArray.forEach {
            if (!PermissionCompatUtil.isPermissionGranted(
                    context,
                    it
                )
            ) {
                // 有一个权限为授权，则为未授权
                return false
            }
        }
        // 否则，为已经授权
        return true
    }

    /***
     * 是否拥有全部这些权限
     */
    fun isPermissionGranted(
        permissionArray: Array<String>
    ): Boolean {
        // Same check as above, but without a context. An empty array returns true.
        permissionArray.forEach {
            if (!PermissionCompatUtil.isPermissionGranted(
                    it
                )
            ) {
                // 有一个权限为授权，则为未授权
                return false
            }
        }
        // 否则，为已经授权
        return true
    }


    /***
     * 是否需要展示解释Dialog
     */
    fun shouldShowRequestPermissionRationale(
        activity: Activity,
        permission: String
    ): Boolean {
        // Before API 23, permissions are granted at install time, so there is never a rationale to
        // show.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.shouldShowRequestPermissionRationale(permission)
        } else {
            false
        }
    }

    /***
     * 本次关闭解释对话框
     */
    fun closeRationaleOnce() {
        // Sets the shared flag on CompatPermissionImpl. It stays false for every later request
        // until openRationaleOnce sets it back.
        CompatPermissionImpl.needRationale = false
    }

    /***
     * 本次开启解释对话框
     */
    fun openRationaleOnce() {
        CompatPermissionImpl.needRationale = true
    }



    /*******  处理悬浮窗权限  ********/
    fun canDrawOverlays(context: Context): Boolean = PermissionCompatUtil.canDrawOverlays(context)
    /**
     * Both checks delegate to PermissionCompatUtil and need no activity.
     */
    fun canNotification(context: Context): Boolean = PermissionCompatUtil.canNotification(context)


}
