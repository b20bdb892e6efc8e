/*
 * Lazily creates one shared holder for two independent SvgaPlayer queues; get is synchronized, so
 * concurrent first calls still create only one instance.
 */
package com.dalrano.module.base.svga

class SvgaPlayerManager private constructor() {
    val roomGift = SvgaPlayer()
    val appNotice = SvgaPlayer()

    companion object {
        private var player: SvgaPlayerManager? = null

        private fun getPlayer(): SvgaPlayerManager {
            if (player == null) {
                player = SvgaPlayerManager()
            }
            return player!!
        }

        @Synchronized
        fun get(): SvgaPlayerManager = getPlayer()
    }
}
