/*
 * Callbacks for a player's lifecycle: loading progress, load success, completion and errors. All
 * but onError pass the player, which may be null.
 */
package com.dalrano.module.base.play.listener

import com.dalrano.module.base.play.player.DouYinMediaPlayer

interface PlayerListener {
    /**
     * 播放音频结束回调
     */
    fun onCompletion(mediaPlayer: DouYinMediaPlayer?)

    /**
     * 播放报错回调
     */
    fun onError(e: Exception)

    fun onLoading(mediaPlayer: DouYinMediaPlayer?, progress: Int)

    fun onLoadSuccess(mediaPlayer: DouYinMediaPlayer?)
}
