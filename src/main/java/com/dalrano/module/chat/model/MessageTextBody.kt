/*
 * Plain-text payload stored under the JSON key text. toBody sets text on this instance, to an
 * empty string if the key is absent.
 */
package com.dalrano.module.chat.model

import com.alibaba.fastjson.JSONObject

class MessageTextBody(
        var text: String? = null
) : MessageBody {

    override fun toJson(): String {
        val json = JSONObject()
        json["text"] = text
        return json.toString()
    }

    override fun toBody(content: String): MessageBody {
        text = org.json.JSONObject(content).optString("text")
        return this
    }
}
