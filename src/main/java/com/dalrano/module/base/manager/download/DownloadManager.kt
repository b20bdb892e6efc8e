package com.dalrano.module.base.manager.download

import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.MD5Util
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload

/**
 * okdownload的封装：一组url建成一个下载队列，文件名是url的MD5加后缀
 */
class DownloadManager private constructor() {

    companion object {
        private val manager by lazy { DownloadManager() }

        fun get(): DownloadManager = manager
    }

    init {
        // 没有经过OkDownloadProvider初始化时用Application建一个
        try {
            OkDownload.with()
        } catch (e: IllegalStateException) {
            OkDownload.setSingletonInstance(OkDownload.Builder(ApplicationProxy.get().application).build())
        }
    }

    fun initTasks(
        urls: List<String>,
        listener: DownloadContextListener,
        parentPath: String,
        suffix: String
    ): DownloadContext {
        val builder = DownloadContext.QueueSet()
            .setParentPath(parentPath)
            .setMinIntervalMillisCallbackProcess(300)
            .commit()
        builder.setListener(listener)
        urls.forEach { url ->
            builder.bind(
                DownloadTask.Builder(url, parentPath, MD5Util.encode(url) + suffix)
            )
        }
        return builder.build()
    }

    fun startOnSerial(context: DownloadContext, listener: DownloadListener) {
        context.startOnSerial(listener)
    }
}
