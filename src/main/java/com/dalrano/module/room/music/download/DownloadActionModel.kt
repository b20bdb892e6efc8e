/*
 * Downloads one music URL into the music directory and reports each change through downloadState.
 * startDownLoad first checks the local file that MusicUtils derives from the URL, and reports it
 * as finished if it exists. Otherwise it builds tasks with DownloadManager.initTasks and an end
 * listener, then starts them serially with a progress listener. The progress listener posts
 * fractions, and the end listener posts 0 on failure or 1 on completion. Every update goes through
 * postValue, which may be called off the main thread.
 */
package com.dalrano.module.room.music.download

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.app.ApplicationProxy
import com.dalrano.module.base.base.viewmodel.BaseActionModel
import com.dalrano.module.base.manager.download.DownloadListener
import com.dalrano.module.base.manager.download.DownloadManager
import com.dalrano.module.base.net.StorageDirectory
import com.dalrano.module.room.music.MusicUtils
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.orhanobut.logger.Logger

import java.io.File

class DownloadActionModel : BaseActionModel() {

    /**
     * Every posted state carries its url, so a shared observer can tell which download an update
     * belongs to.
     */
    val downloadState = MutableLiveData<DownloadState>()

    fun startDownLoad(url: String?) {
        // A null or empty url returns without posting any state.
        if (url.isNullOrEmpty()) {
            return
        }
        // This path is reused as the reported file for the already-downloaded and failed states.
        val file = File(MusicUtils.musicFileName(url))
        if (file.exists()) {
            downloadState.postValue(DownloadState(url, file, 1F))
            return
        }
        val downloadManager = DownloadManager.get()
        // A single-url list is turned into tasks saved under the music directory with the ".mp3"
        // extension, and the listener below handles each task's end.
        val initTasks = downloadManager.initTasks(arrayListOf(url), object : DownloadContextListener {
            override fun taskEnd(context: DownloadContext, task: DownloadTask, cause: EndCause, realCause: Exception?, remainCount: Int) {
                if (cause == EndCause.SAME_TASK_BUSY || cause == EndCause.FILE_BUSY) {
                    // Another task is writing this file; its own end reports the result.
                    return
                }
                if (cause != EndCause.COMPLETED) {
                    // An unfinished file must not later count as already downloaded.
                    task.file?.delete()
                    // Progress 0 puts the row back to "下载", so the user can try again.
                    downloadState.postValue(DownloadState(url, file, 0F))
                    Logger.i("download-  taskEnd , ${task.filename}, $cause")
                    return
                }
                task.file?.let {
                    // Let the media scanner pick up the downloaded file
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(task.file)
                    ApplicationProxy.get().application.sendBroadcast(intent)
                    // The end state is only posted when the task completed and has a file.
                    downloadState.postValue(DownloadState(url, it, 1F))
                }
                Logger.i("download-  taskEnd , ${task.filename}")
            }

            override fun queueEnd(context: DownloadContext) {
                Logger.i("download-  queueEnd , ${context.tasks.size}")
            }

        }, StorageDirectory.getMusicDirectory(), ".mp3")
        // The tasks are started serially, so several queued tasks run one after another rather
        // than in parallel.
        DownloadManager.get().startOnSerial(initTasks, object : DownloadListener() {
            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // Bytes written divided by total size, for example 512000 of 2048000 gives 0.25.
                val progress = currentOffset * 1F / totalLength
                Logger.i("download-  progress , $currentOffset, $totalLength ,$progress")
                downloadState.postValue(DownloadState(url, task.file!!, progress))
            }
        })
    }
}
