package com.dalrano.module.base.net

import com.dalrano.base.app.ApplicationProxy
import java.io.File

/**
 * 应用的存储目录，都在应用自己的外部文件目录下（不可用时用内部目录），取用时创建
 */
object StorageDirectory {

    private fun directory(name: String): String {
        val app = ApplicationProxy.get().application
        val root = app.getExternalFilesDir(null) ?: app.filesDir
        val dir = File(root, name)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    @JvmStatic
    fun getMusicDirectory(): String = directory("music")

    @JvmStatic
    fun getDownloadDirectory(): String = directory("download")

    @JvmStatic
    fun getLogDirectory(): String = directory("log")

    @JvmStatic
    fun getVoiceDirectory(): String = directory("voice")

    @JvmStatic
    fun getVoiceSendDirectory(): String = directory("voice/send")

    @JvmStatic
    fun getVoiceReceiveDirectory(): String = directory("voice/receive")

    @JvmStatic
    fun getVideoReceiveDirectory(): String = directory("video/receive")

    @JvmStatic
    fun getImageDirectory(): String = directory("image")
}
