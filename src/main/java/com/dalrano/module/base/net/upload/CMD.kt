/*
 * Runtime-retained annotation that tags a function or property accessor with one UploadCmd value,
 * readable through reflection.
 */
package com.dalrano.module.base.net.upload

import com.lantalix.proto.UploadCmd

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CMD(val value: UploadCmd)
