/*
 * Holds one audio track's MediaStore fields and loads that track's album art as a bitmap through
 * the content resolver; instances are Serializable so they can travel inside a MusicLocalList in
 * intent extras.
 */
package com.dalrano.module.room.music.local

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.FileNotFoundException
import java.io.Serializable

/**
 * Each field is copied from a MediaStore row by LocalMusicManager; path also serves as the
 * adapter's selection key.
 */
class LocalMusicInfo(var id: Int, var album_id: Int, var artist: String, var title: String, var path: String, var display_name: String, var duration: Int) : Serializable {
    fun getSmallCover(context: Context): Bitmap? {
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        try {
            // The art is looked up by the track id, not album_id, under the media provider's
            // albumart path for that row.
            val uri = Uri.parse("content://media/external/audio/media/$id/albumart")
            val pfd = context.contentResolver.openFileDescriptor(uri, "r")
            // use closes the descriptor after decoding; a null descriptor skips straight to the
            // final return.
            pfd?.use {
                val fd = it.fileDescriptor
                return BitmapFactory.decodeFileDescriptor(fd)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // Null when no art file exists or no descriptor was returned.
        return null
    }

    /**
     * Follows the same steps and uri as getSmallCover.
     */
    fun getCover(context: Context): Bitmap? {
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        try {
            val uri = Uri.parse("content://media/external/audio/media/$id/albumart")
            val pfd = context.contentResolver.openFileDescriptor(uri, "r")
            pfd?.use {
                val fd = it.fileDescriptor
                return BitmapFactory.decodeFileDescriptor(fd)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

}
