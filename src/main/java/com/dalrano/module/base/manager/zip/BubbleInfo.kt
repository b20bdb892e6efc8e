package com.dalrano.module.base.manager.zip

/**
 * imageList holds full file paths, kept in the order the config lists them.
 */
data class BubbleInfo(
        val bubbleId: Int, //气泡ID
        val name: String, //气泡名称 ui显示
        val imageList: List<String>//图片序列
)
