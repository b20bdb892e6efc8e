/*
 * Snapshot of one download: its url, its file, and progress from 0 to 1.
 */
package com.dalrano.module.room.music.download

import java.io.File

class DownloadState(val url: String, val file: File, val progress: Float)
