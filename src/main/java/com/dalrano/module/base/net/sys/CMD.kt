/*
 * Tags a method with a SysCmd value, kept at run time for reflection on the method.
 */
package com.dalrano.module.base.net.sys

import com.lantalix.proto.SysCmd
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CMD(val value: SysCmd)
