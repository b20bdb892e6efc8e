/*
 * Wraps a single HttpProxyCacheServer behind a lazily created singleton. The server is built from
 * the application on first use, so whichever of getProxyUrl or isCached runs first creates it.
 */
package com.dalrano.module.base.manager.cache

import com.danikula.videocache.HttpProxyCacheServer
import com.dalrano.base.app.ApplicationProxy

class VideoCacheManager private constructor() {
    private var proxy: HttpProxyCacheServer? = null

    private fun getProxy(): HttpProxyCacheServer {
        if (proxy == null) {
            proxy = HttpProxyCacheServer.Builder(ApplicationProxy.get().getApplication())
                .build()
        }
        return proxy!!
    }

    /**
     * Passes the remote URL to the proxy and returns the URL the proxy gives back for playback.
     */
    fun getProxyUrl(url: String): String {
        return getProxy().getProxyUrl(url)
    }

    fun isCached(url: String): Boolean {
        return getProxy().isCached(url)
    }

    companion object {
        private var manager: VideoCacheManager? = null

        private fun getManager(): VideoCacheManager {
            return if (manager == null) {
                manager = VideoCacheManager()
                manager!!
            } else manager!!
        }

        @Synchronized
        fun get(): VideoCacheManager {
            return getManager()
        }

    }
}
