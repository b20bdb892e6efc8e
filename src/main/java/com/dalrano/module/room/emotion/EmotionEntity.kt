/*
 * Immutable value pairing a required type and id with optional fields defaulting to zero or null.
 */
package com.dalrano.module.room.emotion

data class EmotionEntity (
    val type: Int,
    val id: Int,
    val res: Int = 0,
    val icon: String? = null,
    val name: String? = null,
    val duration: Int = 0,
    val obj: Any? = null,
)
