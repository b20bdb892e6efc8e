package com.dalrano.module.base.manager.zip

object ZipConfig {

    private val microEmotionList = HashMap<Int, EmotionInfo>()
    private val microGameList = HashMap<Int, GameInfo>()
    private val levelMap = HashMap<Int, LevelInfo>()
    private val decorateMap = HashMap<Int, DecorateInfo>()
    private val bubbleMap = HashMap<Int, BubbleInfo>()

    /**
     * 等级
     */
    fun initLevel(list: List<LevelInfo>) {
        // Cleared first so entries from a previous config do not survive; items sharing a level
        // keep the last one.
        levelMap.clear()
        list.forEach {
            levelMap[it.level] = it
        }
    }

    /**
     * Returns the live map, not a copy: later init calls replace its contents under callers, and
     * caller changes affect every reader.
     */
    fun getLevel(): HashMap<Int, LevelInfo> {
        return levelMap
    }

    /**
     * 装扮
     */
    fun initDecorate(list: List<DecorateInfo>) {
        // As with levels, keyed by decorateId, and the last duplicate wins.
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
        microEmotionList.clear()
        list.forEach {
            microEmotionList[it.id] = it
        }
    }

    fun getMicroEmotion(): HashMap<Int, EmotionInfo> {
        return microEmotionList
    }

    /**
     * 微游戏
     */
    fun initMicroGame(list: List<GameInfo>) {
        microGameList.clear()
        list.forEach {
            microGameList[it.id] = it
        }
    }

    fun getMicroGame(): HashMap<Int, GameInfo> {
        return microGameList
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
