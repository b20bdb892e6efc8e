/*
 * Backs the lucky turntable screen by publishing three LiveData values: the user's ticket, the
 * wheel's prize names with icons, and the prizes won by a spin. getLuckTicket reads the user's
 * package list and picks out the ticket item. initLuckTurntable starts that ticket query and the
 * wheel query side by side, with no order between their results. Buying and spinning each call
 * getLuckTicket again on success, so the shown ticket count follows every change.
 */
package com.dalrano.module.room.active.luck

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.net.BaseObserver
import com.lantalix.proto.BagItem
import com.lantalix.proto.BagItemS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UtilRet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.Pair

class LuckTurntableModel : BaseViewModel() {

    companion object {
        /**
         * Item id of the ticket, used both to find it in the package list and to name it in the
         * purchase request.
         */
        const val BAG_ITEM_ID = 11;
    }

    /**
     * Both lists follow the server's item order, so index i in each describes the same prize.
     */
    val initLuckTurntableList = MutableLiveData<Pair<ArrayList<String>, ArrayList<Bitmap>>>()

    val luckTurntableTicket = MutableLiveData<BagItem>()

    val luckTurntableResult = MutableLiveData<BagItemS>()

    /**
     * Returns the first matching item, or null when the response, its item list or any match is
     * absent.
     */
    fun filterLuckTicket(bagItems: BagItemS?): BagItem? {
        return bagItems?.items?.firstOrNull { it.itemId == BAG_ITEM_ID }
    }

    fun getLuckTicket() {
        // The result is delayed 100 ms and then moved to the main thread, because LiveData's value
        // setter must be called on the main thread.
        Api.logic.queryUserPackageList(IdQuery.Builder().build())
            .subscribeOn(Schedulers.io()).delay(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                val bagItem = filterLuckTicket(it)
                // With no ticket in the package, an item with count 0 is published so the UI still
                // shows a zero count.
                if (bagItem == null) {
                    luckTurntableTicket.value =
                        BagItem.Builder().itemName("奖卷").itemNum(0).build()
                } else {
                    luckTurntableTicket.value =
                        bagItem
                }
            }, {
                showToast(it.toString())
            })
    }

    /**
     * The count is sent as the item number of the ticket being bought.
     */
    fun buyLuckTicket(count: Int) {
        Api.gift.buyBagItem(BagItem.Builder().itemId(BAG_ITEM_ID).itemNum(count).build())
            .compose(subscribe(object : ApiObserver<UtilRet>() {
                override fun onNext(t: UtilRet) {
                    // Re-queries the ticket so the new count shows, and asks LoginManager to
                    // refresh the logged-in user.
                    getLuckTicket()
                    LoginManager.get().updateLoginUser()
                    showToast("购买成功，已放入背包")
                }

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                }
            }))
    }

    fun initLuckTurntable() {
        // 获取奖卷
        getLuckTicket()
        // 获取转盘列表
        Api.sys.queryLuckTurntableList(IdQuery.Builder().build())
            .compose(subscribe(object : BaseObserver<BagItemS, Pair<ArrayList<String>, ArrayList<Bitmap>>>() {
            // Turns the wheel response into the title and bitmap pair that onNext publishes.
            override fun apply(it: BagItemS): Pair<ArrayList<String>, ArrayList<Bitmap>> {
                val context = ApplicationProxy.get().application
                val titleList = ArrayList<String>()
                val bitmapList = ArrayList<Bitmap>()
                it.items.forEach {
                    titleList.add(it.itemName)
                    // submit(100, 100).get() blocks until the icon is decoded at 100 by 100 pixels
                    // and throws if loading fails. Glide rejects this blocking get on the main
                    // thread, so this mapping has to run off it.
                    var bitmap = Glide.with(context).asBitmap().load(it.itemUrl).submit(100, 100)
                        .get()
                    bitmapList.add(bitmap)
                }
                return Pair(titleList, bitmapList)
            }

            override fun onError(exception: ApiException) {
                showToast(exception.toString())
            }

            override fun onNext(t: Pair<ArrayList<String>, ArrayList<Bitmap>>) {
                initLuckTurntableList.value = t
            }

            override fun onCompleted() {
            }
        }))
    }

    fun playLuckTurntable(count: Int) {
        // The spin count travels in the id field of the query.
        Api.gift.playLuckTurntable(IdQuery.Builder().id(count.toLong()).build())
            .compose(subscribe(object : ApiObserver<BagItemS>() {
            override fun onError(exception: ApiException) {
                showToast(exception.toString())
            }

            // The prizes are published first, then the ticket count is refreshed to reflect the
            // tickets the spin used.
            override fun onNext(it: BagItemS) {
                luckTurntableResult.value = it
                getLuckTicket()
            }
        }))
    }
}
