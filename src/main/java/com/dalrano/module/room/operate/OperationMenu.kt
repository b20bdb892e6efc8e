/*
 * Enumerates the seat actions the operation sheet can offer, and each constant's title is the text
 * shown on its menu row.
 */
package com.dalrano.module.room.operate

/**
 * @description 操作的菜单
 */
enum class OperationMenu(val title: String) {
    UP_MICRO("上麦"),
    DOWN_MICRO("下麦"),
    MOVE_MICRO("移至"),
    PICK_MICRO("抱麦"),
    LISTENER_MICRO("旁听"),
    SEAL_MICRO("封麦"),
    UNSEAL_MICRO("解封"),
    FORBID_MICRO("禁麦"),
    UN_FORBID_MICRO("解禁"),
    FORBID_SCREEN("禁言"),
    KICK_ROOM("踢出"),
}
