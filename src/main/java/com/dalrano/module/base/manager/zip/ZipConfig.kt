/*
 * Keeps in-memory lookup tables for five kinds of config items, each keyed by the item's own id
 * field. Every init method clears its table, then refills it from the given list. Every getter
 * returns the live mutable map rather than a copy, so callers see later re-inits and their own
 * edits change the shared table. The maps are plain HashMaps with no locking.
 */
package com.dalrano.module.base.manager.zip

object ZipConfig {

    private val microEmotionMap = HashMap<Int, EmotionInfo>()
    private val microGameMap = HashMap<Int, GameInfo>()
    private val levelMap = HashMap<Int, LevelInfo>()
    private val decorateMap = HashMap<Int, DecorateInfo>()
    private val bubbleMap = HashMap<Int, BubbleInfo>()

    /**
     * 等级
     */
    fun initLevel(list: List<LevelInfo>) {
        // Clearing first means items missing from the new list do not survive a reload.
        levelMap.clear()
        list.forEach {
            // If two items share a key, the later one wins. For example, two entries with level 3
            // leave only the second.
            levelMap[it.level] = it
        }
    }

    fun getLevel(): HashMap<Int, LevelInfo> {
        return levelMap
    }

    /**
     * 装扮
     */
    fun initDecorate(list: List<DecorateInfo>) {
        decorateMap.clear()
        list.forEach {
            decorateMap[it.decorateId] = it
        }
    }

    fun getDecorate(): HashMap<Int, DecorateInfo> {
        return decorateMap
    }

    /**
     * 微表情
     */
    fun initMicroEmotion(list: List<EmotionInfo>) {
        microEmotionMap.clear()
        list.forEach {
            microEmotionMap[it.id] = it
        }
    }

    fun getMicroEmotion(): HashMap<Int, EmotionInfo> {
        return microEmotionMap
    }

    /**
     * 微游戏
     */
    fun initMicroGame(list: List<GameInfo>) {
        microGameMap.clear()
        list.forEach {
            microGameMap[it.id] = it
        }
    }

    fun getMicroGame(): HashMap<Int, GameInfo> {
        return microGameMap
    }

    /**
     * 气泡
     */
    fun initBubble(list: List<BubbleInfo>) {
        bubbleMap.clear()
        list.forEach {
            bubbleMap[it.bubbleId] = it
        }
    }

    fun getBubble(): HashMap<Int, BubbleInfo> {
        return bubbleMap
    }

}
