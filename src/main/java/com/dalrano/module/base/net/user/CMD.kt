/*
 * Runtime-retained annotation that tags a function or property accessor with one UserCenterCmd
 * value, readable through reflection.
 */
package com.dalrano.module.base.net.user

import com.lantalix.proto.UserCenterCmd

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CMD(val value: UserCenterCmd)
