/*
 * Declares a runtime-retained annotation that marks a service call or property accessor with one
 * LogicCmd value, readable through reflection.
 */
package com.dalrano.module.base.net.logic

import com.lantalix.proto.LogicCmd

import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(value = AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class CMD(val value: LogicCmd)
