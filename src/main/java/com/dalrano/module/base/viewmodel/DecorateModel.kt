/*
 * Fetches all decorations from the server, fills a DecoInfoMap with the reply and posts the whole
 * reply to allDecorates. Later lookups read that map, and getDecoInfo starts a fetch when the map
 * is still empty. The syncing flag allows one request at a time and is cleared on either success
 * or error.
 */
package com.dalrano.module.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseActionModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.DecoInfo
import com.lantalix.proto.DecoInfoS
import com.lantalix.proto.IdQuery

class DecorateModel : BaseActionModel() {

    val allDecorates: MutableLiveData<DecoInfoS> = MutableLiveData()

    private val decoInfoMap = DecoInfoMap()

    private var syncing = false

    fun initConfig() {
        queryAllDecoInfo()
    }

    private fun queryAllDecoInfo() {
        // A call made while a request is in flight returns at once, so getDecoInfo can return null
        // until the reply has filled the map.
        if (syncing) return
        syncing = true
        Api.sys.queryAllDecorate(IdQuery(0, 0, 0, 0, 0))
            .compose(subscribe(object : ApiObserver<DecoInfoS>() {
                override fun onNext(t: DecoInfoS) {
                    val images = ArrayList<String>()
                    t.decos?.forEach {
                        images += it.showUrl
                        decoInfoMap.put(it)
                    }
                    syncing = false
                    allDecorates.value = t
                }

                override fun onError(exception: ApiException) {
                    syncing = false
                }
            }))
    }

    fun getDecoInfoListByType(type: Int): List<DecoInfo> {
        return decoInfoMap[type]
    }

    fun getDecoInfo(type: Int, id: Int): DecoInfo? {
        if (decoInfoMap.isEmpty()) {
            queryAllDecoInfo()
        }
        return decoInfoMap[type, id]
    }

}
