/*
 * Writes a stream or a JPEG-encoded bitmap to a file, creating missing parent directories and
 * overwriting any existing file; it returns null only for null input.
 */
package com.dalrano.base.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileUtil {

    /**
     * 把输入流写入 file，成功返回 file
     */
    fun saveFile(file: File, input: InputStream?): File? {
        if (input == null) {
            return null
        }
        file.parentFile?.mkdirs()
        // Both streams are closed when copying ends, even on failure, and I/O errors propagate to
        // the caller.
        input.use { stream ->
            FileOutputStream(file).use { stream.copyTo(it) }
        }
        return file
    }

    /**
     * 把 bitmap 按 jpg 保存为 dir/name
     */
    fun saveFile(bitmap: Bitmap?, dir: String, name: String): File? {
        if (bitmap == null) {
            return null
        }
        val file = File(dir, name)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }
}
