/*
 * Serializable wrapper letting a track selection pass through Intent extras.
 */
package com.dalrano.module.room.music.local

import java.io.Serializable

class MusicLocalList(
    val list: List<LocalMusicInfo> = emptyList()
):Serializable
