/*
 * Tags a method with a MomentCmd value, and runtime retention keeps that value readable through
 * reflection on the method.
 */
package com.dalrano.module.base.net.moment

import com.lantalix.proto.MomentCmd
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CMD(val value: MomentCmd)
