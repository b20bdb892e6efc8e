/*
 * Scene string constants for the scene argument that requests forward to plugin hooks.
 */
package com.dalrano.permission

object CompatPermissionScene {

    // 普通的
    const val NORMAL = "normal"

    // 进入设置页
    const val SETTING = "setting"

    // h5中调用
    const val H5 = "h5"

    // 未知，保底
    const val UNKNOWN = "unknown"
}
