package com.dalrano.module.room.music.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.FileSizeUtil
import com.dalrano.module.room.R
import com.dalrano.module.room.music.download.RemoteMusicInfo
import com.dalrano.module.room.music.view.MusicDownloadView

class SearchMusicAdapter(layoutResId: Int) :
    BaseQuickAdapter<RemoteMusicInfo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: RemoteMusicInfo) {
        // Name and summary are filled from musicInfo, or cleared when it is absent. The download view below is
        // updated for every item.
        item.musicInfo?.apply {
            holder.setText(R.id.name_view, name)
            // Summary joins artist, readable size and upName, separated by two spaces.
            holder.setText(
                R.id.summary_view,
                artist + "  " + FileSizeUtil.getReadableSize(size) + "  " + upName
            )
        } ?: run {
            holder.setText(R.id.name_view, "")
            holder.setText(R.id.summary_view, "")
        }
        holder.getView<MusicDownloadView>(R.id.download_view).updateUI(item)
    }
}
