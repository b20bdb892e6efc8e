/*
 * Reads the first type argument of a class's direct superclass. For example, Foo :
 * Bar<List<String>> gives List, while a type variable or a non-generic superclass gives Object.
 */
package com.dalrano.base.utils

import java.lang.reflect.ParameterizedType

object GenericsUtils {

    /**
     * 父类的第一个泛型参数，如 Foo : Bar<String> 得到 String.class；取不到时返回 Any::class.java
     */
    @Suppress("UNCHECKED_CAST")
    fun getSuperClassGenericType(clazz: Class<*>): Class<Any>? {
        val type = clazz.genericSuperclass as? ParameterizedType ?: return Any::class.java
        return when (val arg = type.actualTypeArguments.firstOrNull()) {
            is Class<*> -> arg as Class<Any>
            is ParameterizedType -> arg.rawType as Class<Any>
            else -> Any::class.java
        }
    }
}
