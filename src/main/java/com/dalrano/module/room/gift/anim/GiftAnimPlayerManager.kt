/*
 * Keeps one process-wide list of SendGift events in front of a single GiftAnimPlayer. play starts
 * a gift at once when the player is idle and otherwise appends it; the player's onStopped callback
 * then drains the list in arrival order. setGiftViewCallBack must be called first, because play
 * ignores gifts until a callback exists.
 */
package com.dalrano.module.room.gift.anim

import com.lantalix.proto.SendGift

class GiftAnimPlayerManager {

    companion object {

        private var manager: GiftAnimPlayerManager? = null

        private fun getManager(): GiftAnimPlayerManager {
            if (manager == null) {
                manager = GiftAnimPlayerManager()
            }
            return manager!!
        }

        /**
         * Creates the instance lazily under the companion's lock, so concurrent first calls get
         * the same manager.
         */
        @Synchronized
        fun get(): GiftAnimPlayerManager {
            return getManager()
        }

    }

    private var player = GiftAnimPlayer { playQueued() }
    private val sendGiftList = ArrayList<SendGift>()
    private var giftViewCallBack: GiftViewCallBack? = null

    fun setGiftViewCallBack(callBack: GiftViewCallBack) {
        this.giftViewCallBack = callBack
    }

    fun play(gift: SendGift?) {
        if (gift == null || giftViewCallBack == null) {
            return
        }
        // Gifts arriving during playback are appended to sendGiftList and played in turn once the
        // player is free.
        if (player.isPlaying) {
            sendGiftList.add(gift)
        } else {
            player.play(gift, giftViewCallBack!!)
        }
    }

    private fun playQueued() {
        // player.play can return without starting when views are missing or not laid out, so the
        // loop keeps taking the next gift until one starts or the list is empty; a gift that
        // cannot start is dropped.
        while (!player.isPlaying && sendGiftList.isNotEmpty()) {
            player.play(sendGiftList.removeAt(0), giftViewCallBack!!)
        }
    }

}
