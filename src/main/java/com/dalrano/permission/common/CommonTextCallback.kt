package com.dalrano.permission.common

/**
 * 获取权限时，外部自定义的文案配置接口，可以自定义 Dialog 和悬浮提示框文案。
 */
interface CommonTextCallback {

    /**
     * 这里返回文案映射
     */
    fun mapping(permission: String): CommonTextModel
}
