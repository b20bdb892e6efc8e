package com.dalrano.module.base.manager.zip

import com.dalrano.base.app.ApplicationProxy
import com.orhanobut.logger.Logger
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * 配置包管理：下载zip，解压到 files/config/<包名>，交给解析器，解析结果或失败在工作线程回调
 */
class ZipConfigManager private constructor() {

    companion object {
        private val manager by lazy { ZipConfigManager() }

        fun get(): ZipConfigManager = manager
    }

    private val client = OkHttpClient()

    fun <T, P : ZipConfigParser<T>> loadConfig(zipUrl: String, listener: OnLoadConfigListener<T, P>) {
        Schedulers.io().scheduleDirect {
            try {
                val zipName = zipUrl.substringAfterLast("/").substringBefore("?")
                val configDir = File(ApplicationProxy.get().application.filesDir, "config")
                val zipFile = File(configDir, zipName)
                download(zipUrl, zipFile)
                val unzipDir = File(configDir, zipName.substringBeforeLast("."))
                unzip(zipFile, unzipDir)
                val list = listener.parser.parser(unzipDir.absolutePath)
                Logger.i("配置加载完成 $zipName ${list.size}")
                listener.loadParserSucceed(list.toMutableList())
            } catch (e: Exception) {
                Logger.e("配置加载失败 $zipUrl", e)
                listener.loadParserFailed()
            }
        }
    }

    private fun download(url: String, file: File) {
        file.parentFile?.mkdirs()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw RuntimeException("download failed ${response.code}")
            val body = response.body ?: throw RuntimeException("download body is null")
            FileOutputStream(file).use { out -> body.byteStream().copyTo(out) }
        }
    }

    private fun unzip(zipFile: File, dir: File) {
        dir.deleteRecursively()
        dir.mkdirs()
        ZipInputStream(zipFile.inputStream()).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val file = File(dir, entry.name)
                if (!file.canonicalFile.startsWith(dir.canonicalFile)) throw RuntimeException("invalid zip entry ${entry.name}")
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    FileOutputStream(file).use { out -> zis.copyTo(out) }
                }
                zis.closeEntry()
                entry = zis.nextEntry
            }
        }
    }

    abstract class OnLoadConfigListener<T, P : ZipConfigParser<T>>(val parser: P) {
        abstract fun loadParserSucceed(list: MutableList<T>)

        // A failed download, unzip or parse; the default ignores it.
        open fun loadParserFailed() {}
    }
}
