package com.dalrano.base.utils.imageloader

/**
 * 圆角配置
 */
class RoundedCornersModel @JvmOverloads constructor(
    var radius: Int,
    var margin: Int,
    var cornerType: CornersType? = CornersType.ALL
)
