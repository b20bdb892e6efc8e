/*
 * Hot-page recommended channel card under view type 1, drawn square with aspect ratio 1.
 */
package com.dalrano.module.main.home.hot.provider

import com.lantalix.proto.RoomChan
import java.util.HashMap

class RecommendChannelProvider constructor(
    channel: RoomChan,
    channelMap: HashMap<Int, RoomChan>
) : BaseChannelProvider(channel, channelMap) {

    override val itemViewType: Int
        get() = 1

    override fun getAspectRatio() = 1f
}
