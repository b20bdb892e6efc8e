/*
 * Kinds of resource that an image can be loaded and shown as.
 */
package com.dalrano.base.utils.imageloader

/**
 * 要显示的资源类型
 */
enum class ResourceType {
    DRAWABLE, GIF, BITMAP,  FILE
}
