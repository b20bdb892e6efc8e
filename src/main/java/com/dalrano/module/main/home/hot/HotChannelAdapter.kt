/*
 * Shows a channel's hot rooms as grid rows through two item providers, each given the same channel
 * and channel map, with load-more paging and opening of tapped links. getItemType returns 1 for
 * every row, so the registered provider that declares type 1 draws all rows.
 */
package com.dalrano.module.main.home.hot

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.dalrano.module.main.home.hot.provider.NormalChannelProvider
import com.dalrano.module.main.home.hot.provider.RecommendChannelProvider
import com.dalrano.module.room.message.provider.LinkTextClickListener
import com.lantalix.proto.RoomChan
import com.lantalix.proto.RoomSummary

open class HotChannelAdapter(
    private val channel: RoomChan,

    channelMap: HashMap<Int, RoomChan>
) :
    BaseProviderMultiAdapter<RoomSummary>(), LoadMoreModule, LinkTextClickListener {
    init {
        addItemProvider(RecommendChannelProvider(channel, channelMap))
        addItemProvider(NormalChannelProvider(channel, channelMap))
    }

    override fun getItemType(data: List<RoomSummary>, position: Int): Int {
        return 1
    }

    /**
     * With a null context nothing starts; if no app can handle the URL, the exception is swallowed
     * and the tap does nothing.
     */
    override fun onLinkClick(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
