/*
 * Fetches the list of room background photos and publishes it through skinList for the skin dialog
 * to observe.
 */
package com.dalrano.module.room.setting

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.PhotoInfo
import com.lantalix.proto.PhotoInfoS

class SettingRoomSkinModel : BaseViewModel() {

    val skinList = MutableLiveData<List<PhotoInfo>>()

    fun loadRoomSkin() {
        // The query is built with no fields set.
        val request = IdQuery.Builder().build()
        Api.sys.queryRoomBackGroundList(request).compose(subscribe(object :
            ApiObserver<PhotoInfoS>() {

            override fun onError(exception: ApiException) {
                // Failures only show a toast, and skinList keeps its last value.
                showToast(exception.toString())
            }

            override fun onNext(t: PhotoInfoS) {
                // Each successful response replaces the whole list.
                skinList.value = t.photos
            }

        }))
    }

}
