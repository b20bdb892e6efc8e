/*
 * Decodes a relation bit mask by testing single UserRelationType flags against it with a bitwise
 * and, so several flags can hold at once and each check ignores the others.
 */
package com.dalrano.module.base.model

import com.lantalix.proto.UserRelationType

class RelationStatus(val relation: Int) {


    fun isFriend(): Boolean {
        // Needs both bits, so a mask carrying only the follow flag gives false here even though
        // isFollow is true.
        return this.isFollow() && this.isFans()
    }

    fun isFollow(): Boolean {
        return (UserRelationType.UR_Atten.value and relation) != 0
    }

    fun isFans(): Boolean {
        return (UserRelationType.UR_Fans.value and relation) != 0
    }

    fun isBlock(): Boolean {
        return (UserRelationType.UR_Block.value and relation) != 0
    }

    fun isBlack(): Boolean {
        return (UserRelationType.UR_Black.value and relation) != 0
    }
}
