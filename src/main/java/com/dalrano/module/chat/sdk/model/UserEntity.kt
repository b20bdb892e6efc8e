/*
 * Plain mutable holder for a chat user's id, avatar and name.
 */
package com.dalrano.module.chat.sdk.model

class UserEntity {
    var uid: Long = 0
    var avatar: String="" //头像地址
    var name: String=""
}
