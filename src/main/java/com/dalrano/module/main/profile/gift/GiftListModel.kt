/*
 * Loads a user's gift records and publishes them to giftRecordList as a single refresh PageList of
 * ItemEntity. Each getGifts call resets skip and remembers the userId. On success and on error
 * alike, the list starts with a type-0 send entry unless the user is the logged-in one, so
 * visitors can still send a gift when loading fails. Records follow as type-1 entries in server
 * order.
 */
package com.dalrano.module.main.profile.gift

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.lantalix.proto.GiftRecord
import com.lantalix.proto.GiftRecordS
import com.lantalix.proto.IdQuery

class GiftListModel : UserModel() {

    /**
     * Always posted with PageList.REFRESH, so observers replace their data rather than append.
     */
    val giftRecordList = MutableLiveData<PageList<ItemEntity>>()

    /**
     * Set to 0 at the start of each request and to 20 after a successful one.
     */
    var skip = 0
    private var userId = 0L

    fun getGifts(userId: Long) {
        skip = 0
        this.userId = userId
        Api.logic.getGiftList(IdQuery(userId, 0, 0, 0, 0))
            .compose(subscribe(object : ApiObserver<GiftRecordS>() {
                override fun onError(exception: ApiException) {
                    val list = arrayListOf<ItemEntity>()
                    // The logged-in user viewing their own list gets no send tile, so an empty
                    // result leaves the list empty and the empty view shows.
                    if (userId != LoginManager.get().userId){
                        list.add(ItemEntity(0))
                    }
                    giftRecordList.value = PageList(PageList.REFRESH, list)
                }

                override fun onNext(t: GiftRecordS) {
                    val list = arrayListOf<ItemEntity>()
                    if (userId != LoginManager.get().userId){
                        list.add(ItemEntity(0))
                    }
                    // A null Records leaves only the send tile, or nothing on one's own profile.
                    t.Records?.let {
                        it.forEach { item ->
                            list.add(ItemEntity(1, item))
                        }
                    }
                    giftRecordList.value = PageList(PageList.REFRESH, list)
                    // Set only on success; after an error skip stays 0.
                    skip = 20
                }
            }))
    }

    /**
     * itemType 0 carries no gift (send tile) and 1 carries a GiftRecord; these values select the
     * layouts registered in GiftListAdapter.
     */
    class ItemEntity(override val itemType: Int, val gift: GiftRecord? = null) : MultiItemEntity

}
