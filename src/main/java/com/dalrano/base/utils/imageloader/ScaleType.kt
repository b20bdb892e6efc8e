/*
 * Ways an image is scaled or cropped to fit its view.
 */
package com.dalrano.base.utils.imageloader

/**
 * 图片缩放方式
 */
enum class ScaleType {
    CENTER_CROP,
    CIRCLE_CROP,
    FIT_CENTER,
}
