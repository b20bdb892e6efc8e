/*
 * Backs the love-letter screens and publishes results through three LiveData fields that the
 * screens observe. On open it either loads an existing letter or, when the user has none, loads
 * the gift list and builds a blank draft. Other calls send a confession, answer one, end the
 * relationship and list the user's own letters. Each call goes through Api with
 * compose(subscribe(...)), and most successes close the view with finishView. loverApart depends
 * on loveLetter having been filled by an earlier query.
 */
package com.dalrano.module.main.profile.lover

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.GiftInfo
import com.lantalix.proto.GiftInfoS
import com.lantalix.proto.IdQuery
import com.lantalix.proto.LoveLettle
import com.lantalix.proto.LoveLettleS
import com.lantalix.proto.LoveStatus
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UtilRet

class LoveLetterModel : BaseViewModel() {
    /**
     * Holds either a letter from the server or a local draft that carries only the current user id
     * and LS_Zero status; loverApart reads its loveId.
     */
    val loveLetter = MutableLiveData<LoveLettle>()
    val giftInfoS = MutableLiveData<GiftInfoS>()
    val myLoveLetters = MutableLiveData<PageList<LoveLettle>>()
    fun queryLoveLetter(user: UserInfo) {
        // A null ulove or a lettleId of 0 takes the draft path. For example, lettleId 42 calls
        // queryLoveLetter(42).
        if (user.ulove != null && user.ulove.lettleId != 0L) {
            queryLoveLetter(user.ulove.lettleId)
        } else {
            queryLoveLetter()
        }
    }

    private fun queryLoveLetter() {
        Api.sys.queryLoveGiftList(IdQuery.Builder().build())
                .compose(subscribe(object : ApiObserver<GiftInfoS>() {
                    override fun onNext(t: GiftInfoS) {
                        // giftInfoS is set before loveLetter, so an observer that reacts to the
                        // draft can already read the gift list from giftInfoS.value.
                        giftInfoS.value = t
                        loveLetter.value = LoveLettle.Builder()
                                .userId(LoginManager.get().userId)
                                .status(LoveStatus.LS_Zero.value)
                                .build()
                    }

                    override fun onError(exception: ApiException) {
                        showToast(exception.toString())
                    }
                }))
    }

    fun queryLoveLetter(letterId: Long) {
        Api.user.queryLoveLetter(IdQuery.Builder().id(letterId).build())
                .compose(subscribe(object : ApiObserver<LoveLettle>() {
                    override fun onNext(o: LoveLettle) {
                        // A lettleId of 0 or below means no letter was found, so the view closes
                        // and a failure toast is shown instead of publishing it.
                        if (o.lettleId > 0) {
                            loveLetter.value = o
                        } else {
                            finishView()
                            showToast("查询情侣信息失败")
                        }
                    }

                    override fun onError(exception: ApiException) {
                        showToast(exception.toString())
                    }
                }))
    }

    /**
     * Sends a letter from the logged-in user to userId with the text and gift; the view closes
     * whether the send succeeds or fails.
     */
    fun requestToBeLover(userId: Long, text: String, giftInfo: GiftInfo) {
        val lettle = LoveLettle.Builder()
                .userId(LoginManager.get().userId)
                .loveId(userId)
                .loveMsg(text)
                .giftInfo(giftInfo)
                .build()
        Api.user.requestToBeLover(lettle).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onNext(utilRet: UtilRet) {
                showToast("表白信已寄出")
                finishView()
            }

            override fun onError(exception: ApiException) {
                // Lets ApiObserver's default error handling run before the toast and before the
                // view closes.
                super.onError(exception)
                showToast(exception.toString())
                finishView()
            }
        }))
    }

    /**
     * isConfirm chooses LS_IN_LOVE or LS_REJECT. There is no onError override, so failures only
     * get ApiObserver's default handling and the view stays open.
     */
    fun replyToBeLover(letterId: Long, isConfirm: Boolean) {
        Api.user.replyToBeLover(LoveLettle.Builder()
                .lettleId(letterId)
                .status(if (isConfirm) LoveStatus.LS_IN_LOVE.value else LoveStatus.LS_REJECT.value)
                .build())
                .compose(subscribe(object : ApiObserver<UtilRet>() {
                    override fun onNext(ret: UtilRet) {
                        showToast(if (isConfirm) "你们俩是情侣啦～" else "无情的拒绝了")
                        finishView()
                        // Reloads the logged-in user after the view is closed so the stored
                        // profile shows the new relation.
                        LoginManager.get().updateLoginUser()
                    }
                }))
    }

    fun loverApart() {
        // Does nothing until a letter has been loaded; the id sent is the partner's loveId, not
        // the letter id.
        val loveLetter = loveLetter.value ?: return
        Api.user.loverApart(IdQuery.Builder().id(loveLetter.loveId).build())
                .compose(subscribe(object : ApiObserver<UtilRet>() {
                    override fun onNext(utilRet: UtilRet) {
                        showToast("分手成功")
                        finishView()
                    }
                }))
    }

    fun queryMyLoveLetters() {
        Api.user.queryMyLoveLetters(IdQuery.Builder().build())
                .compose(subscribe(object : ApiObserver<LoveLettleS>() {
                    override fun onNext(t: LoveLettleS) {
                        // Each result replaces the list as a REFRESH page, and an error publishes
                        // an empty REFRESH page so the list clears.
                        myLoveLetters.value = PageList(PageList.REFRESH, t.lettles)
                    }

                    override fun onError(exception: ApiException) {
                        myLoveLetters.value = PageList(PageList.REFRESH, mutableListOf())
                    }
                }))
    }
}
