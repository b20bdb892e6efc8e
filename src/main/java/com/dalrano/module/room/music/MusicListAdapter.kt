/*
 * Binds each playlist row from a LocalMusicInfo: a 1-based index, title, artist and duration
 * (milliseconds passed as whole seconds), highlighting the title when its path matches
 * MusicPlayer's current track.
 */
package com.dalrano.module.room.music

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.room.R
import com.dalrano.module.room.music.local.LocalMusicInfo

class MusicListAdapter(layoutResId: Int) : BaseQuickAdapter<LocalMusicInfo, BaseViewHolder>(layoutResId), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: LocalMusicInfo) {
        // Position 0 shows "1"; numbers change only when rows are rebound.
        holder.setText(R.id.index_view, "${holder.layoutPosition + 1}")
        holder.setText(R.id.name_view, item.title.toString())
        holder.setText(R.id.summary_view, item.artist.toString())
        holder.setText(R.id.duration_view, MusicUtils.getMusicTime(item.duration / 1000))
        val musicInfo = MusicPlayer.get().musicInfo
        // Matching is by path, so rows that are not playing go back to black when rebound.
        if (musicInfo != null && musicInfo.path == item.path) {
            holder.setTextColor(R.id.name_view, Color.parseColor("#FF406F"))
        } else {
            holder.setTextColor(R.id.name_view, Color.BLACK)
        }
    }
}
