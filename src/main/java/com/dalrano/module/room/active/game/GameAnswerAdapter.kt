/*
 * Turns the choices of one AskInfo question into rows of a multi-type list. Each choice is wrapped
 * with the question's ChoiceKind, and that kind selects the item provider that draws the row.
 * ItemTextProvider is the only registered provider.
 */
package com.dalrano.module.room.active.game

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.dalrano.module.room.active.game.provider.ItemTextProvider
import com.lantalix.proto.AskInfo

/**
 * 游戏选择列表适配器
 */
class GameAnswerAdapter : BaseProviderMultiAdapter<GameAnswerEntity>(ArrayList()) {

    init {
        addItemProvider(ItemTextProvider())
    }

    /**
     * The row type comes straight from the entity, which carries the question's ChoiceKind.
     */
    override fun getItemType(data: List<GameAnswerEntity>, position: Int): Int {
        return data[position].itemType
    }

    /**
     * Replaces the whole list on every call. A null Choices yields an empty list, and all rows
     * share one kind.
     */
    fun setAnswer(askInfo: AskInfo) {
        val list = mutableListOf<GameAnswerEntity>()
        askInfo.Choices?.forEach {
            list.add(GameAnswerEntity(askInfo.ChoiceKind, it))
        }
        setList(list)
    }
}
