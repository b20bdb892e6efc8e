/*
 * Queries MediaStore's external audio table on a background thread and turns the matching rows
 * into LocalMusicInfo objects for the caller. loadMusicList starts an AsyncTask whose background
 * step calls getMusicList. That method builds a filter, stores the opened cursor in the shared
 * cursor field and hands it to getMusicFromCursor. The resulting list reaches
 * CallBack.loadComplete on the main thread. One instance is shared through get(), and getMusicList
 * and closeCursor are synchronized on it, so a query and a close of the cursor field do not
 * interleave.
 */
package com.dalrano.module.room.music.local

import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import java.util.Locale

class LocalMusicManager {
    /**
     * Column order here does not matter to reading, since getMusicFromCursor looks each column up
     * by name.
     */
    private val projectionSongs = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DURATION
    )

    /**
     * Holds the latest query's cursor so closeCursor can release it on both the normal and the
     * failing path.
     */
    private var cursor: Cursor? = null

    companion object {
        private var manager: LocalMusicManager? = null
        /**
         * Lazily creates the single instance with double-checked locking, so get() always receives
         * a non-null value.
         */
        private val Manager: LocalMusicManager?
            get() {
                if (manager == null) {
                    synchronized(LocalMusicManager::class.java) {
                        if (manager == null) {
                            manager = LocalMusicManager()
                        }
                    }
                }
                return manager
            }

        @Synchronized
        fun get(): LocalMusicManager {
            return Manager!!
        }
    }


    fun loadMusicList(context: Context, callBack: CallBack) {
        val task = object : AsyncTask<Void, Void, Void>() {
            // Written on the worker thread and read in onPostExecute; it stays null if the query
            // threw, so loadComplete can receive null.
            var songsList: ArrayList<LocalMusicInfo>? =
                null

            override fun doInBackground(vararg voids: Void): Void? {
                try {
                    songsList = getMusicList(context)
                } catch (e: Exception) {
                    // Releases whatever cursor the field holds when the query step fails.
                    closeCursor()
                    e.printStackTrace()
                }

                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                // Runs on the main thread after doInBackground finishes, so the callback may
                // update views.
                callBack.loadComplete(songsList)
            }
        }
        // Above HONEYCOMB_MR1 the task runs on the shared thread pool instead of queuing behind
        // other AsyncTasks on the default serial executor; older levels use execute().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            task.execute()
        }
    }


    @Synchronized
    fun getMusicList(context: Context): ArrayList<LocalMusicInfo> {
        // Keeps rows with a non-empty title, size above 524288 bytes and duration above 10000 ms
        // (10 seconds); the leading 1=1 lets every later condition begin with and.
        val selection = StringBuilder(
            " 1=1 and " +
                    MediaStore.Audio.Media.TITLE + " != ''"
        )
        selection.append(" and " + MediaStore.Audio.Media.SIZE + " > 524288")
        selection.append(" and " + MediaStore.Audio.Media.DURATION + " > 10000")
        val contentResolver = context.contentResolver
        // Rows come sorted by the DATA column (file path); a null cursor from query yields an
        // empty list.
        cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projectionSongs,
            selection.toString(),
            null,
            MediaStore.Audio.Media.DATA
        )
        return getMusicFromCursor(cursor)
    }

    @Synchronized
    private fun closeCursor() {
        if (cursor != null) {
            try {
                cursor!!.close()
            } catch (e: Exception) {
                Log.e("tmessages", e.toString())
            }

        }
    }

    /**
     * Keeps only rows whose path ends in .mp3 in any letter case, so /x/Song.MP3 passes and
     * /x/song.flac is skipped. A null or empty cursor gives an empty list. Any exception closes
     * the cursor and returns the rows read up to that point.
     */
    private fun getMusicFromCursor(cursor: Cursor?): ArrayList<LocalMusicInfo> {
        val list = ArrayList<LocalMusicInfo>()
        try {
            if (cursor != null && cursor.count >= 1) {
                val indexId = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val indexArtist = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val albumId = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                val indexTitle = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                val indexData = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                val indexDisplayName = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                val indexDuration = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                while (cursor.moveToNext()) {
                    val file = cursor.getString(indexData)
                    if (file == null || !file.lowercase(Locale.getDefault()).endsWith(".mp3")) {
                        continue
                    }

                    val id = cursor.getInt(indexId)
                    // Missing artist and display name become empty strings.
                    val artist = cursor.getString(indexArtist) ?: ""
                    val title = cursor.getString(indexTitle)
                    val displayName = cursor.getString(indexDisplayName) ?: ""
                    val duration = cursor.getInt(indexDuration)
                    val musicInfo = LocalMusicInfo(
                        id,
                        cursor.getInt(albumId),
                        artist,
                        title,
                        file,
                        displayName,
                        duration
                    )

                    list.add(musicInfo)
                }
            }
            closeCursor()
        } catch (e: Exception) {
            closeCursor()
            e.printStackTrace()
        }

        return list
    }


    /**
     * Called on the main thread; null means the background query threw.
     */
    interface CallBack {
        fun loadComplete(songsList: ArrayList<LocalMusicInfo>?)
    }
}
