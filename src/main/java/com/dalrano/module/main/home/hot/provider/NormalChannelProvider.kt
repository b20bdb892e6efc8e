/*
 * Hot-page channel card under view type 2, drawn at the widescreen ratio 1.78, the same as the
 * base default.
 */
package com.dalrano.module.main.home.hot.provider

import com.lantalix.proto.RoomChan
import java.util.HashMap

class NormalChannelProvider constructor(
    channel: RoomChan,
    channelMap: HashMap<Int, RoomChan>
) : BaseChannelProvider(channel, channelMap) {

    override val itemViewType: Int
        get() = 2

    override fun getAspectRatio() = 1.78f
}
