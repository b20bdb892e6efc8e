/*
 * Gives each of okdownload's DownloadListener1 callbacks shown here an empty body, so a subclass
 * overrides only the ones it needs, such as progress or taskEnd. The class stays abstract, so it
 * is used only through a subclass.
 */
package com.dalrano.module.base.manager.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

/**
 * okdownload回调的空实现，只覆盖需要的
 */
abstract class DownloadListener : DownloadListener1() {

    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
    }

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
    }

    override fun taskEnd(
        task: DownloadTask,
        cause: EndCause,
        realCause: Exception?,
        model: Listener1Assist.Listener1Model
    ) {
    }
}
