/*
 * Forwards every volume bar change, whether from the user or from code, to
 * MusicPlayer.adjustMusicVolume with the new progress.
 */
package com.dalrano.module.room.music

import android.widget.SeekBar

class VolumeSeekBarListener: SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // 监听 seekBar 改变
        MusicPlayer.get().adjustMusicVolume(false, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
