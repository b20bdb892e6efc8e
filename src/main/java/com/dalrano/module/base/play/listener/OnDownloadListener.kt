package com.dalrano.module.base.play.listener

import java.io.File

/**
 * Callbacks for one download's progress and its outcome.
 */
interface OnDownloadListener {

    /**
     * @param file 文件
     * @description 下完成后回调
     */
    fun onDownloadSuccess(file: File?)

    /**
     * @param progress 下载进度
     * @description 下载中
     */
    fun onDownloading(progress: Int)

    /**
     * @description 下载失败
     */
    fun onDownloadFailed(e: Exception?)
}
