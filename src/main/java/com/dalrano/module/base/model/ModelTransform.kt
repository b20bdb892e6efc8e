/*
 * Copies the user-header fields (id, nickname, avatar, account id, level, gender, signature) from
 * a UserInfo into a new UserHead through its builder.
 */
package com.dalrano.module.base.model

import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo

object ModelTransform {
    fun toUserHead(userInfo: UserInfo): UserHead {
        return UserHead.Builder()
            .userId(userInfo.userId)
            .nickName(userInfo.nickName)
            .avatar(userInfo.avatar)
            .acctId(userInfo.acctId)
            .levelid(userInfo.levelid)
            .gender(userInfo.gender)
            .signature(userInfo.signature)
            .build()
    }
}
