/*
 * Single callback telling the caller which player has finished.
 */
package com.dalrano.module.base.play.listener

import com.dalrano.module.base.play.player.DouYinMediaPlayer

interface PlayByAssetsListener {

    fun onCompletion(mediaPlayer:DouYinMediaPlayer)

}
