/*
 * Sends a relation change about another user to the server and shows loading until the reply
 * arrives. It then posts the requested action to relationState, and when the returned relation
 * counts as friends it sets inviteUserChat to that user's id.
 */
package com.dalrano.module.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.RelationStatus
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.push.AppPushManager
import com.dalrano.module.base.util.DouYinID
import com.lantalix.proto.UserPair
import com.lantalix.proto.UserRelation
import com.lantalix.proto.UserRelationAction

/**
 * 描述
 *   关注，取消关注，给他人用的。
 */
open class RelationModel : BaseViewModel() {

    val relationState: MutableLiveData<UserRelationAction> = MutableLiveData()

    // 添加或删除好友
    fun setRelation(type: UserRelationAction, useId: Long) {
        // A request about the logged-in user or an id flagged by isSystem stops here, with no
        // server call and no loading indicator.
        if (useId == LoginManager.get().userId) return
        if (DouYinID.isSystem(useId)) {
            return
        }
        showLoading()
        val requestUserRelation = UserPair(LoginManager.get().userId, useId, type.value, 0, 0, 0)
        Api.user.updateUserRelation(requestUserRelation)
            .compose(subscribe(object : ApiObserver<UserRelation>() {
                override fun onNext(t: UserRelation) {
                    dismissLoading()
                    // 发布满足条件的通知
                    relationState.setValue(type)
                    // relationState gets the action that was asked for, not the one in the reply;
                    // only this friend check reads the returned relation.
                    if (RelationStatus(t.relation).isFriend()) {
                        AppPushManager.get().viewModel.inviteUserChat.value = useId
                    }

                }

                override fun onError(exception: ApiException) {
                    dismissLoading()
                }
            }))
    }
}
