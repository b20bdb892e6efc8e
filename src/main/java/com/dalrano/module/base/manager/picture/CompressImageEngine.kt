/*
 * Implements the picker library's CompressEngine by turning each selected LocalMedia into a Uri,
 * handing the batch to Luban and writing the outcome back onto the same LocalMedia objects.
 * Content and http paths are parsed as Uris while other paths become file Uris, so the Uri list
 * keeps the order and size of the media list and Luban's per-item index maps straight back to it.
 * Luban works only on local image Uris above its size floor and names its outputs through
 * generateFileName. The listener receives the original list, changed in place, when the callback
 * for the last index arrives.
 */
package com.dalrano.module.base.manager.picture

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Compresses selected images with Luban.
 */
class CompressImageEngine : CompressEngine {
    override fun onStartCompress(
        context: Context?, list: ArrayList<LocalMedia>?, listener: OnCallbackListener<ArrayList<LocalMedia>?>?
    ) {
        // An empty or null selection is handed straight back, so the caller still gets its
        // callback.
        if (list == null || list.isEmpty()) {
            if (listener != null) listener.onCall(list)
            return
        }

        // Build Uri list.
        // 构建 Uri 数组。
        val arrayList = ArrayList<Uri>()
        for (i in list.indices) {
            val media = list[i]
            val availablePath = media.getAvailablePath()
            val uri: Uri
            uri = if (PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)) {
                Uri.parse(availablePath)
            } else {
                Uri.fromFile(File(availablePath))
            }
            arrayList.add(uri)
        }
        if (arrayList.size == 0) {
            if (listener != null) listener.onCall(list)
            return
        }

        // Start compressing.
        // 开始压缩。
        Luban.with(context) // Load image object files.
            // 加载图片对象文件。
            .load(arrayList) // Ignore images smaller than 100 KB.
            // 忽略掉一百k的图片不压缩。
            .ignoreBy(100) // Just compress the uri corresponding to local Image-type resource files.
            // 仅压缩图片类型资源文件对应的 uri。
            .filter { url -> isCompressibleImage(url) } // Name of the compressed file.
            // 压缩文件的文件名。
            .setRenameListener { filePath -> generateFileName(filePath) } // Compression callback.
            // 压缩监听回调。
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, compressFile: File) {
                    val media = list[index]
                    // Only an existing output file with a non-empty path marks the item
                    // compressed; otherwise its fields stay as they were.
                    if (compressFile.exists() && !TextUtils.isEmpty(
                            compressFile.getAbsolutePath()
                        )
                    ) {
                        media.setCompressed(true)
                        media.setCompressPath(compressFile.getAbsolutePath())
                        // The sandbox path mirrors the compressed file only when
                        // SdkVersionUtils.isQ() is true, and is cleared otherwise.
                        media.setSandboxPath(if (SdkVersionUtils.isQ()) media.getCompressPath() else null)
                    }
                    // The listener fires only on the callback for the final index; with three
                    // items, index 2 returns the list, whatever the earlier outcomes were.
                    if (index == list.size - 1) {
                        // Last item done: hand back the whole list.
                        if (listener != null) {
                            listener.onCall(list)
                        }
                    }
                }

                override fun onError(index: Int, e: Throwable) {
                    // An index of -1 changes no item and does not call the listener.
                    if (index != -1) {
                        val media = list[index]
                        // A failed item is reset to uncompressed with no compress or sandbox path,
                        // so PictureHelper.getPath falls back to its other paths.
                        media.setCompressed(false)
                        media.setCompressPath(null)
                        media.setSandboxPath(null)
                        if (index == list.size - 1) {
                            if (listener != null) {
                                listener.onCall(list)
                            }
                        }
                    }
                }
            }).launch()
    }

    companion object {
        /**
         * True for URLs the picker recognises as images that are not http, so remote images are
         * left uncompressed.
         */
        private fun isCompressibleImage(url: String?): Boolean {
            return PictureMimeType.isUrlHasImage(url) && !PictureMimeType.isHasHttp(url)
        }

        /**
         * Generate file names for compressed files.
         *
         */
        private fun generateFileName(source: String): String {
            // Everything from the last dot is kept as the extension: "/d/photo.png" yields the
            // name from DateUtils.getCreateFileName("CMP_") followed by ".png", and a path with no
            // dot gets ".jpg".
            val lastIndexOf = source.lastIndexOf(".")
            val extension = if (lastIndexOf != -1) source.substring(lastIndexOf) else ".jpg"
            return DateUtils.getCreateFileName("CMP_") + extension
        }
    }
}
