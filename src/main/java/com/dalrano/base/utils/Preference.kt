/*
 * A property delegate backed by one shared preferences file, opened lazily on first access. The
 * type of default picks the storage form on every read, and the runtime type of the value picks it
 * on every write, so a property must keep one type for its key. Writes go through apply, which
 * commits asynchronously.
 */
package com.dalrano.base.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.dalrano.base.app.ApplicationProxy
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 属性委托：基本类型直接存取，Wire 消息按 pb 编码、其他 Serializable 对象按 Java 序列化后以
 * Base64 字符串保存。读不到或解析失败时返回 default，写入 null 时删除该 key
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val FILE_NAME = "app_preference"

        /**
         * Resolved on the first read or write, so the application must be available from
         * ApplicationProxy by then.
         */
        private val prefs: SharedPreferences by lazy {
            ApplicationProxy.get().application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getPreference(default)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getPreference(default: T): T = with(prefs) {
        // A null default matches no branch and throws. For example, an Int default of 3 on a key
        // never written yields 3.
        val res: Any? = when (default) {
            is Long -> getLong(key, default)
            is Int -> getInt(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            is String -> getString(key, default)
            is Message<*, *> -> getString(key, null)?.let { decodeMessage(default.javaClass, it) } ?: default
            is Serializable -> getString(key, null)?.let { deserialize(it) } ?: default
            else -> throw IllegalArgumentException("Preference: unsupported type of $key")
        }
        // Reading a key stored as a different primitive type fails inside SharedPreferences with
        // ClassCastException.
        res as T
    }

    private fun putPreference(value: T) = with(prefs.edit()) {
        when (value) {
            // Null removes the key, so the next read returns default. The Message branch is tested
            // before Serializable, so a message that is also Serializable is stored in its pb
            // encoding.
            null -> remove(key)
            is Long -> putLong(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            is Message<*, *> -> putString(key, Base64.encodeToString(value.encode(), Base64.NO_WRAP))
            is Serializable -> putString(key, serialize(value))
            else -> throw IllegalArgumentException("Preference: unsupported type of $key")
        }.apply()
    }

    /**
     * Uses the runtime class of default to find its Wire adapter; any decoding failure becomes
     * null, and the caller then returns default.
     */
    private fun decodeMessage(clazz: Class<*>, text: String): Any? {
        return try {
            ProtoAdapter.get(clazz).decode(Base64.decode(text, Base64.NO_WRAP))
        } catch (e: Exception) {
            null
        }
    }

    private fun serialize(value: Serializable): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    private fun deserialize(text: String): Any? {
        return try {
            // Undecodable text, or a stored class that no longer matches, throws inside the try
            // and reads as null.
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }
}
