/*
 * Payload holding a LinkText protobuf. toJson writes its encoded bytes as ISO-8859-1 text, and
 * toBody decodes them back into this same instance and returns it.
 */
package com.dalrano.module.chat.model

import com.alibaba.fastjson.JSONObject
import com.lantalix.proto.LinkText

class MessageLinkTextBody(
        var linkText: LinkText? = null
) : MessageBody {

    override fun toJson(): String {
        val json = JSONObject()
        json["linkText"] = linkText?.encode()?.let { String(it, Charsets.ISO_8859_1) }
        return json.toString()
    }

    override fun toBody(content: String): MessageBody {
        val json = org.json.JSONObject(content)
        linkText = if (json.isNull("linkText")) null else LinkText.ADAPTER.decode(json.optString("linkText").toByteArray(Charsets.ISO_8859_1))
        return this
    }
}
