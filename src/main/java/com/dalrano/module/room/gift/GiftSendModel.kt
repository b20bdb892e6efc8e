/*
 * Sends gifts or package items to a list of user ids, either over the room socket when the room
 * engine reports being in a room, or over the HTTP API. Every completed attempt reports success or
 * failure through sendResult, which a screen observes. The socket methods do nothing, and post
 * nothing, when not in a room. The API methods also hide the loading indicator, and on failure
 * they toast the exception text.
 */
package com.dalrano.module.room.gift

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.SendGift
import com.lantalix.proto.UtilRet

/**
 * 送礼的逻辑实现
 */
class GiftSendModel : BaseViewModel() {

    val sendResult = MutableLiveData<Boolean>()

    /**
     * 请求礼物列表
     */
    fun initGiftList() {
        // This only triggers refreshes of the gift and package lists on the shared app model, and
        // the results land there, not here.
        InitManager.get().appModel.updateGiftList()
        InitManager.get().appModel.updatePackageList()
    }

    /**
     * 房间内送礼
     */
    fun sendGiftInRoom(userIds: List<Long>, giftId: Int, count: Int) {
        if (RoomEngine.get().isInRoom) {
            RoomEngine.get().roomModel.sendGift(
                userIds,
                giftId,
                count,
                object : SocketObserver<UtilRet>() {
                    override fun onResult(any: Any?) {
                        // Success means the reply arrived as a UtilRet. Any other object, or null,
                        // posts false.
                        sendResult.value = any is UtilRet
                    }

                }
            )
        }
    }

    /**
     * 房间内送礼
     */
    fun sendPackageInRoom(userIds: List<Long>, packageId: Int, count: Int) {
        if (RoomEngine.get().isInRoom) {
            RoomEngine.get().roomModel.sendPackage(
                userIds,
                packageId,
                count,
                object : SocketObserver<UtilRet>() {
                    override fun onResult(any: Any?) {
                        sendResult.value = any is UtilRet
                    }
                }
            )
        }
    }

    /**
     * 通过接口送礼
     */
    fun sendGift(userIds: List<Long>, giftId: Int, count: Int) {
        // One request shape serves both gifts and packages: the id goes in giftId and the count in
        // giftNum.
        val gift = SendGift.Builder()
            .toUids(userIds)
            .giftId(giftId)
            .giftNum(count)
            .build()
        Api.gift
            .sendGift(gift)
            .compose(this.subscribe(object : ApiObserver<UtilRet>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.toString())
                    sendResult.value = false
                }

                // Any UtilRet delivered here counts as success, and its content is not checked.
                override fun onNext(t: UtilRet) {
                    dismissLoading()
                    sendResult.value = true
                }
            }))
    }

    /**
     * 通过接口送礼包
     */
    fun sendPackage(userIds: List<Long>, giftId: Int, count: Int) {
        // The package id travels in the giftId field of the same SendGift message that is used for
        // gifts.
        val gift = SendGift.Builder()
            .toUids(userIds)
            .giftId(giftId)
            .giftNum(count)
            .build()
        Api.gift
            .sendPackage(gift)
            .compose(this.subscribe(object : ApiObserver<UtilRet>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.toString())
                    sendResult.value = false
                }

                override fun onNext(t: UtilRet) {
                    dismissLoading()
                    sendResult.value = true
                }
            }))
    }
}
