/*
 * Supplies GiftAnimPlayer with the overlay layout and the views for a sender id and receiver ids;
 * a null result cancels the animation.
 */
package com.dalrano.module.room.gift.anim

import android.view.View
import android.widget.FrameLayout

interface GiftViewCallBack {

    fun onGetGiftLayout(): FrameLayout?

    fun onGetSendView(uid: Long): View?

    fun onGetReceiveViews(uids: List<Long>): List<View>?

}
