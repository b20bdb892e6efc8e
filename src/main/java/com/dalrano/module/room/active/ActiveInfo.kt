/*
 * Holds one activity entry: id, drawable resource, SVGA asset name and label.
 */
package com.dalrano.module.room.active

class ActiveInfo(val id: Int = 0, val icon: Int, val iconAssert: String, val name: String)
