/*
 * Multi-type adapter for push cards. An entity's type field picks the item provider that binds it,
 * and three providers are registered, each holding only a SoftReference to the activity.
 * Implementing DraggableModule supplies the swipe support that the activity configures.
 */
package com.dalrano.module.base.push

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.dalrano.module.base.push.provider.InviteToRoomProvider
import com.dalrano.module.base.push.provider.NormalTextProvider
import com.dalrano.module.base.push.provider.RoomUpMicroProvider
import java.lang.ref.SoftReference

class AppPushAdapter constructor(data: MutableList<PushEntity>, activity: AppPushActivity) : BaseProviderMultiAdapter<PushEntity>(data),
        DraggableModule {

    init {
        addItemProvider(NormalTextProvider(SoftReference(activity)))
        addItemProvider(InviteToRoomProvider(SoftReference(activity)))
        addItemProvider(RoomUpMicroProvider(SoftReference(activity)))
    }

    override fun getItemType(data: List<PushEntity>, position: Int): Int {
        return data[position].type
    }
}
