package com.dalrano.base.utils.imageloader

/**
 * Each constant names which corners get rounded; OTHER_* round all corners but one.
 */
enum class CornersType {
    ALL, //四角
    TOP, //上面两角
    LEFT, //左边两角
    RIGHT, //右边两角
    BOTTOM, //下面两角
    TOP_LEFT, //左上角
    TOP_RIGHT, //右上角
    BOTTOM_LEFT, //左下角
    BOTTOM_RIGHT, //右下角
    OTHER_TOP_LEFT, //除左上角
    OTHER_TOP_RIGHT, //除右上角
    OTHER_BOTTOM_LEFT, //除左下角
    OTHER_BOTTOM_RIGHT, //除右下角
    DIAGONAL_FROM_TOP_LEFT, //上左、下右
    DIAGONAL_FROM_TOP_RIGHT //上右、下左
}
