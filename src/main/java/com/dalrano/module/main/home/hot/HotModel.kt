/*
 * Loads the hot screen's data: it starts the channel load inherited from RoomChannelModel and
 * fetches home banners, publishing them through bannerList. The last successful banner reply is
 * stored under "hot_banners", so a cached load can show banners right away. The network reply then
 * replaces both the LiveData value and the cache.
 */
package com.dalrano.module.main.home.hot

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.Preference
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.room.setting.RoomChannelModel
import com.lantalix.proto.Banner
import com.lantalix.proto.BannerS
import com.lantalix.proto.IdQuery

class HotModel : RoomChannelModel() {
    val bannerList: MutableLiveData<List<Banner>> = MutableLiveData()

    /**
     * Defaults to an empty BannerS when nothing has been stored yet.
     */
    private var bannerCache: BannerS? by Preference("hot_banners", BannerS.Builder().build())

    fun initHot(useCache: Boolean = false) {
        loadAllRoomChannelRefreshData(true)

        if (useCache) {
            // An empty cached list is not posted, so observers are not handed an empty banner set.
            bannerCache?.let {
                if (it.banners.isNotEmpty()) {
                    bannerList.value = it.banners
                }
            }
        }

        Api.sys.queryHomeBannerList(IdQuery.Builder().build())
                .compose(subscribe(object : ApiObserver<BannerS>() {
                    // On failure the error is shown as a toast, and the current banners and cache
                    // are left unchanged.
                    override fun onError(exception: ApiException) {
                        showToast(exception.toString())

                    }

                    override fun onNext(t: BannerS) {
                        // The reply is published even when its list is empty, and then it replaces
                        // the stored cache.
                        bannerList.value = t.banners
                        bannerCache = t
                    }

                }))
    }
}
