/*
 * Declares a runtime-retained annotation that binds a service call or property accessor to one
 * GiftCmd value, which reflection can read.
 */
package com.dalrano.module.base.net.gift

import com.lantalix.proto.GiftCmd

import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(value = AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class CMD(val value: GiftCmd)
