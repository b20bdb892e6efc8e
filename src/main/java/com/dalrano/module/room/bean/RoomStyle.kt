/*
 * Immutable value pairing a room type with its seat count, title, image and layout.
 */
package com.dalrano.module.room.bean

data class RoomStyle(val type: Int, val seatCount: Int, val title: String, val image: Int, val layout: Int)
