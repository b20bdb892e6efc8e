/*
 * Builds a protobuf request for each bottle action (post, pick, reply and drop) and sends it
 * through Api.game. Each request's stream is handed to the base view model's subscribe with the
 * caller's ApiObserver. The class holds no state of its own, so the methods need no particular
 * call order.
 */
package com.dalrano.module.main.bottle

import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.ModelTransform
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.BottleChat
import com.lantalix.proto.BottleInfo
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UtilRet

open class BottleModel : BaseViewModel() {

    public fun postBottle(text : String, callback: ApiObserver<BottleInfo>) {
        val boottleInfoBuilder = BottleInfo.Builder()
        boottleInfoBuilder.MsgBody(text)
        boottleInfoBuilder.MsgType(0)
        // The poster's head comes from the user LoginManager reports as logged in, so the bottle
        // carries that user's profile.
        boottleInfoBuilder.PostHead(ModelTransform.toUserHead(LoginManager.get().getLoginUser()))
        Api.game.postBottle(boottleInfoBuilder.build()).compose(subscribe(callback))
    }

    public fun pickBottle(callback: ApiObserver<BottleInfo>) {
        // Picking sends an IdQuery with no fields set, and the picked bottle arrives in the
        // response.
        Api.game.pickBottle(IdQuery.Builder().build()).compose(subscribe(callback))
    }

    public fun replyBottle(bottleId : Long, content: String, callback: ApiObserver<UtilRet>) {
        val replyBuilder = BottleChat.Builder()
        replyBuilder.BottleId(bottleId)
        replyBuilder.MsgBody(content)
        Api.game.replyBottle(replyBuilder.build()).compose(subscribe(callback))
    }

    public fun dropBottle(bottleId: Long, callback: ApiObserver<UtilRet>) {
        // Dropping reuses the BottleInfo message with only BottleId set.
        val dropBuilder = BottleInfo.Builder()
        dropBuilder.BottleId(bottleId)
        Api.game.dropBottle(dropBuilder.build()).compose(subscribe(callback))
    }

}
