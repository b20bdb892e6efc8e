/*
 * Shows the recommended online songs and lets each row be downloaded. onCreate wires the toolbar
 * and attaches the adapter to the RecyclerView. The toolbar offers back, a search icon that opens
 * SearchMusicActivity, and an info icon that shows a text dialog. Only after that does it ask
 * MusicDownloadModel for the recommended list. The view model's observer feeds each result into
 * the adapter. Each row shows the song's name and summary and hands the whole item to
 * MusicDownloadView.
 */
package com.dalrano.module.room.music.download

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.FileSizeUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.dialog.CommonTextDialog
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.room.R
import com.dalrano.module.room.music.search.SearchMusicActivity
import com.dalrano.module.room.music.view.MusicDownloadView

class MusicDownloadActivity : BaseActivity() {

    /**
     * The observer is bound to this activity's lifecycle and replaces the adapter's whole list on
     * every emission, including the empty list posted on error.
     */
    private val viewModel: MusicDownloadModel by getViewModel(MusicDownloadModel::class.java) {
        recommendMusicList.observe(it, Observer<List<RemoteMusicInfo>> {
            adapter?.setList(it)
        })
    }

    private val adapter = object : BaseQuickAdapter<RemoteMusicInfo, BaseViewHolder>(R.layout.music_download_list_item) {
        override fun convert(holder: BaseViewHolder, item: RemoteMusicInfo) {
            val musicInfo = item.musicInfo
            // Text is set from musicInfo, or cleared when it is absent. The download view is bound
            // for every row.
            if (musicInfo != null) {
                holder.setText(R.id.name_view, musicInfo.name)
                // The summary joins artist, human-readable file size and upName, separated by two
                // spaces.
                holder.setText(R.id.summary_view, "${musicInfo.artist}  ${FileSizeUtil.getReadableSize(musicInfo.size)}  ${musicInfo.upName}")
            } else {
                holder.setText(R.id.name_view, "")
                holder.setText(R.id.summary_view, "")
            }
            val downloadView = holder.getView<MusicDownloadView>(R.id.download_view)
            // The download view receives the full RemoteMusicInfo, including isDownLoad, so it can
            // show the row's downloaded state.
            downloadView.updateUI(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_download_activity)
        findViewById<BToolBar>(R.id.toolbar)
                .setTitle("热门网络歌曲")
                .setOnBackClickListener(object : BToolBar.OnBackClickListener {
                    override fun onClick() {
                        finishView()
                    }

                })
        // The same toolbar is looked up again to set the search menu icon and its click handler.
        findViewById<BToolBar>(R.id.toolbar)
                .setMenuIcon(R.mipmap.ic_setting_search)
                .setOnClickListener {
                    startActivity(Intent(this, SearchMusicActivity::class.java))
                }
        // setSubMenuIcon returns the ImageView, so its padding and click handler can be set
        // directly.
        val view: ImageView = findViewById<BToolBar>(R.id.toolbar)
                .setSubMenuIcon(R.mipmap.ic_setting_introduce)
        // Converts 2 dp to pixels for the icon's padding on all four sides.
        val dip2px = UIUtils.dip2px(this, 2)
        view.setPadding(dip2px, dip2px, dip2px, dip2px)
        view.setOnClickListener {
            val dialog = CommonTextDialog("\t\t\t\t在推荐歌曲列表中没有找到你想要的歌曲，你可以通过其他音乐软件下载到本地歌曲列表", "关于音乐")
            dialog.show(supportFragmentManager, "")
        }
        findViewById<RecyclerView>(R.id.recycler_view)
                .setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recycler_view)
                .setAdapter(adapter)
        // The request is made after the adapter is attached, so the first result has a list to
        // fill.
        viewModel.getRecommendMusic()
    }
}
