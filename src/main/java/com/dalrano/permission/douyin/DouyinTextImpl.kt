/*
 * Supplies the permission dialog texts, with the app name spliced in, for each runtime permission
 * that may be requested. mapping picks a branch by permission string and returns a CommonTextModel
 * of four strings. These are a title saying the app needs the permission, a purpose plus a hint to
 * enable it under Settings, the app name and permission settings, a heading for the usage note,
 * and a short purpose line. Related permissions share one branch, and any other string falls back
 * to a generic text built from a converted name.
 */
package com.dalrano.permission.douyin

import android.Manifest
import com.dalrano.permission.common.CommonTextCallback
import com.dalrano.permission.common.CommonTextModel
import com.dalrano.permission.common.PermissionCompatUtil

class DouyinTextImpl(private val appName: String) : CommonTextCallback {
    override fun mapping(permission: String): CommonTextModel {
        when (permission) {
            // 日历
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR -> {
                // Read and write share this text, so a request for either shows the same wording.
                return CommonTextModel(
                    "“$appName”需要日历权限",
                    "用于活动提醒等操作。\n请前往设置-$appName-权限设置中开启权限。",
                    "日历权限使用说明",
                    "用于活动提醒等操作"
                )
            }
            // 定位
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                return CommonTextModel(
                    "“$appName”需要定位权限",
                    "用于给好友分享位置等功能。\n请前往设置-$appName-权限设置中开启权限。",
                    "地理位置权限使用说明",
                    "用于给好友分享位置等功能"
                )
            }
            // 悬浮窗
            Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                return CommonTextModel(
                    "“$appName”需要悬浮窗权限",
                    "用于聊天室小窗、直播间小窗播放等操作。\n请前往设置-$appName-权限设置中开启权限。",
                    "悬浮窗使用说明",
                    "用于聊天室小窗、直播间小窗播放等操作"
                )

            }
            // 文件读写
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                // The short purpose line here differs from the purpose in the second string: it
                // speaks of runtime error logs rather than logs for troubleshooting user feedback.
                return CommonTextModel(
                    "“$appName”需要文件存储和访问权限",
                    "用于实现客户端日志的存储，排查定位用户反馈的问题、访问相册发图片动态、存储视频、存储图片等操作。\n请前往设置-$appName-权限设置中开启权限。",
                    "文件存储和访问权限使用说明",
                    "用于存储运行时的报错日志、访问相册发图片动态、存储视频、存储图片等操作"
                )
            }
            // 读取手机信息
            Manifest.permission.READ_PHONE_STATE -> {
                // Unlike the other branches, the short purpose line ends with a full stop.
                return CommonTextModel(
                    "“$appName”需要手机信息权限",
                    "用于获取设备信息进行运行环境检测，以保障您的帐户安全。\n请前往设置-$appName-权限设置中开启权限。",
                    "手机信息权限使用说明",
                    "用于获取设备信息进行运行环境检测，以保障您的帐户安全。"
                )
            }
            // 拨打电话
            Manifest.permission.CALL_PHONE -> {
                return CommonTextModel(
                    "“$appName”需要电话权限",
                    "用于拨打电话。\n请前往设置-$appName-权限设置中开启权限。",
                    "电话权限使用说明",
                    "用于拨打电话"
                )
            }
            // 摄像头
            Manifest.permission.CAMERA -> {
                return CommonTextModel(
                    "“$appName”需要相机权限",
                    "用于拍照传头像、私聊传图片等操作。\n请前往设置-$appName-权限设置中开启权限。",
                    "相机权限使用说明",
                    "用于拍照传头像、私聊传图片等操作"
                )
            }
            // 麦克风
            Manifest.permission.RECORD_AUDIO -> {
                return CommonTextModel(
                    "“$appName”需要麦克风权限",
                    "用于录制音频、私聊发语音、聊天室上麦聊天等操作。\n请前往设置-$appName-权限设置中开启权限。",
                    "麦克风权限使用说明",
                    "用于录制音频、私聊发语音、聊天室上麦聊天等操作"
                )
            }
            else -> {
                // 其他权限直接通用转换
                val stringCn = PermissionCompatUtil.permissionConvert2Chinese(permission)
                // Example: for a permission outside the list whose converted name is X, the title
                // reads that the app needs X permission and the heading reads X permission
                // explanation. The purpose line only says the permission is used within the app.
                return CommonTextModel(
                    "“$appName”需要$stringCn" + "权限",
                    "请前往设置-$appName-权限设置中开启权限。",
                    "$stringCn"+ "权限说明",
                    "用于“$appName”内使用"
                )
            }
        }
    }
}
