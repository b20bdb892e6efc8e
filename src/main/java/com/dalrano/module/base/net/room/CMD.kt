/*
 * Tags a method with a RoomCmd value, and runtime retention lets reflection read it from the
 * method.
 */
package com.dalrano.module.base.net.room

import com.lantalix.proto.RoomCmd
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CMD(val value: RoomCmd)
