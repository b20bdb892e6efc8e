/*
 * Pairs a server MusicInfo with a flag for whether its file exists locally.
 */
package com.dalrano.module.room.music.download

import com.lantalix.proto.MusicInfo

class RemoteMusicInfo(
        var isDownLoad: Boolean = false,
        var musicInfo: MusicInfo? = null
)
