/*
 * Downloads a URL through the shared Api client and writes the body to the given file with
 * FileUtil. It returns the saved file, or logs any exception and returns null.
 */
package com.dalrano.module.chat.sdk.helper

import com.dalrano.base.utils.FileUtil
import com.dalrano.module.base.net.Api
import com.orhanobut.logger.Logger
import java.io.File

object Downloader {

    // 文件下载
    fun downloadFile(file: File, downloadUrl: String): File? {
        try {
            val response = Api.upload.downloadFile(downloadUrl).execute()
            return FileUtil.saveFile(file, response.body()?.byteStream())
        } catch (e: Exception) {
            Logger.i("ChatHelper downloadVoice e:$e")
        }
        return null
    }
}
