/*
 * Keeps a disk LRU cache of voice data, keyed by each URL as passed through MD5Util.encode. The
 * companion holds the one shared cache, its directory and a lazily made instance. init must run
 * first, since the instance methods read the directory with !!. Lookups and edits go through
 * getDiskLruCache, which reopens the cache after deleteCache has closed it.
 */
package com.dalrano.module.base.play.cache

import android.text.TextUtils
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.MD5Util
import com.jakewharton.disklrucache.DiskLruCache
import com.orhanobut.logger.Logger
import java.io.File
import java.io.IOException

class VoiceCacheUtils {

    companion object {

        private var diskLruCache: DiskLruCache? = null

        private var cacheDirPath: String? = null

        private var cacheUtils: VoiceCacheUtils? = null

        fun init(diskCacheDir: String) {
            this.cacheDirPath = diskCacheDir
            openLruCache()
        }

        private fun openLruCache() {
            Logger.i("autoPlay Cache init $cacheDirPath")
            // Without a directory the cache stays null, so get and edit return null.
            if (cacheDirPath.isNullOrEmpty()) return
            // If opening the given directory throws, this falls back to a voice_cache folder under
            // the app's external cache directory and stores that path for later calls.
            diskLruCache = try {
                newDiskLruCache(cacheDirPath!!)
            } catch (e: Exception) {
                val diskCacheDir =
                    ApplicationProxy.get().application.externalCacheDir?.absolutePath + "/voice_cache"
                newDiskLruCache(diskCacheDir).also { cacheDirPath = diskCacheDir }
            }
        }

        private fun newDiskLruCache(diskCachePath: String): DiskLruCache {
            val file = File(diskCachePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            // Opens with app version 1 and one value per entry, capped at 50 * 1024 * 1024 bytes
            // (50 MiB).
            return DiskLruCache.open(file, 1, 1, 50 * 1024 * 1024)
        }

        /**
         * Creation is double-checked. The instance has no fields of its own, so all state lives in
         * the companion.
         */
        fun instance(): VoiceCacheUtils {
            if (cacheUtils == null) {
                synchronized(VoiceCacheUtils::class.java) {
                    if (cacheUtils == null) {
                        cacheUtils = VoiceCacheUtils()
                    }
                }
            }
            return cacheUtils!!
        }
    }

    private fun getCachePath(): String {
        return cacheDirPath!!
    }

    fun getCacheFile(url: String): File {
        return File(getCachePath(), MD5Util.encode(url))
    }

    /**
     * 清除缓存
     */
    fun deleteCache() {
        if (TextUtils.isEmpty(getCachePath())) {
            return
        }
        try {
            // The cache is closed and dropped before its files are deleted, and the next
            // getDiskLruCache call reopens it.
            VoiceCacheUtils.diskLruCache?.close()
            VoiceCacheUtils.diskLruCache = null
            val file = File(getCachePath())
            val listFiles = file.listFiles()
            if (listFiles != null) {
                for (i in listFiles.indices) {
                    // Only plain files are removed, and subdirectories are left in place.
                    if (!listFiles[i].isDirectory) {
                        listFiles[i].delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取缓存
     */
    operator fun get(url: String): DiskLruCache.Snapshot? {
        if (url.isEmpty()) {
            return null
        }
        val snapshot: DiskLruCache.Snapshot
        val cacheKey = MD5Util.encode(url)
        snapshot = getDiskLruCache()?.get(cacheKey) ?: return null
        return snapshot
    }

    /**
     * 获取编辑
     */
    @Throws(IOException::class)
    fun edit(url: String): DiskLruCache.Editor? {
        if (url.isEmpty()) {
            return null
        }
        val key = MD5Util.encode(url)
        // Returns null when no cache could be opened, or, per DiskLruCache, when another edit of
        // this key is still open.
        return getDiskLruCache()?.edit(key)
    }

    fun getDiskLruCache(): DiskLruCache? {
        if (VoiceCacheUtils.diskLruCache == null) {
            openLruCache()
        }
        return VoiceCacheUtils.diskLruCache
    }
}
