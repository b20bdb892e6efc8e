/*
 * Contract for chat payloads that serialize to, and refill from, JSON text.
 */
package com.dalrano.module.chat.model

interface MessageBody {

    fun toJson(): String

    fun toBody(content: String): MessageBody
}
