/*
 * Loads a user's decorations and posts them to userDecorates as RefreshData, and saves a chosen
 * decoration. Each new response is compared with the previous one by its string form. The
 * isRefresh flag tells observers whether the list changed. A missing list or a failed call posts
 * an empty list marked as a refresh.
 */
package com.dalrano.module.main.profile.decorate

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UserDeco
import com.lantalix.proto.UserDecoS
import com.lantalix.proto.UtilRet

class DecorateListModel : UserModel() {
    val userDecorates = MutableLiveData<RefreshData>()
    private var oldUserDecoS: UserDecoS? = null

    fun queryUserDecorate(uid: Long) {

        val idQuery = IdQuery(uid, 0, 0, 0, 0)
        Api.getLogic().queryUserDecorate(idQuery).compose(subscribe(object : ApiObserver<UserDecoS>() {
            override fun onNext(t: UserDecoS) {

                // A null list leaves oldUserDecoS untouched, so the next real response is compared
                // with the one before it.
                if (t.decos == null) {

                    val refreshData = RefreshData(true, emptyList())
                    userDecorates.value = refreshData
                } else {
                    // The comparison must run before oldUserDecoS is replaced.
                    userDecorates.value = createRefreshData(oldUserDecoS, t)
                    oldUserDecoS = t
                }
            }

            override fun onError(exception: ApiException) {

                val refreshData = RefreshData(true, emptyList())
                userDecorates.value = refreshData
            }
        }))
        // Started as soon as the request is sent, without waiting for its answer.
        DecorateManager.get().initConfig()
    }

    // Marks the data as a refresh only when it differs from the previous result
    private fun createRefreshData(old: UserDecoS?, s: UserDecoS?): RefreshData {

        val list = s?.decos ?: emptyList()
        // On the first response old is null, so null differs from the string and the result counts
        // as a refresh.
        if (old?.toString() != s?.toString()) {
            return RefreshData(true, list)
        } else {
            return RefreshData(false, list)
        }
    }

    fun updateUserDecorate(deco: UserDeco) {

        // Only the type and id are sent; the other fields of the chosen decoration are dropped.
        val newUserDeco = UserDeco.Builder().decoType(deco.decoType).decoId(deco.decoId).build()

        Api.getUser().updateUserDecorate(newUserDeco).compose(
            subscribe(object : ApiObserver<UtilRet>() {
                override fun onNext(t: UtilRet) {
                    showToast("保存成功")
                }

                override fun onError(exception: ApiException) {
                    showToast(exception.message.toString())
                }
            }))
    }

    data class RefreshData(val isRefresh: Boolean, val decoList: List<UserDeco>)
}
