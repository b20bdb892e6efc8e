/*
 * Pairs one choice with its row type so the multi-type adapter can pick a provider.
 */
package com.dalrano.module.room.active.game

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lantalix.proto.ChoiceInfo

class GameAnswerEntity(override val itemType: Int, val choiceInfo: ChoiceInfo) : MultiItemEntity {

}
