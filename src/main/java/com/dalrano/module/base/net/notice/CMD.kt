/*
 * Tags a method with a NoticeCmd value, which is kept at run time so reflection on the method can
 * read it.
 */
package com.dalrano.module.base.net.notice

import com.lantalix.proto.NoticeCmd
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CMD(val value: NoticeCmd)
