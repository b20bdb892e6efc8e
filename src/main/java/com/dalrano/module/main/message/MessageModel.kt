package com.dalrano.module.main.message

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MsgTypeNum
import com.lantalix.proto.MsgTypeNumS

/**
 * @ClassName: MessageModel
 */
class MessageModel : BaseViewModel() {

    val msgTypeNumMap = MutableLiveData<Map<Int, MsgTypeNum>>()

    fun queryUserSystemMessage() {
        Api.getNotice().queryUserSystemMessage(IdQuery(0,0,0,0,0))
            .compose(
                subscribe(object : ApiObserver<MsgTypeNumS>() {
                    override fun onError(exception: ApiException) {
                        msgTypeNumMap.value = HashMap<Int, MsgTypeNum>()
                    }

                    override fun onNext(t: MsgTypeNumS) {
                        val map = HashMap<Int, MsgTypeNum>()
                        t.tnums.forEach {
                            map.put(it.msgType.value, it)
                        }
                        msgTypeNumMap.value = map
                    }
                })
            )
    }

}
