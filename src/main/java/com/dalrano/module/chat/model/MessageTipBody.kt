/*
 * Tip payload stored under the JSON key tip. toBody fills this instance, using an empty string
 * when the key is absent, and returns it.
 */
package com.dalrano.module.chat.model

import com.alibaba.fastjson.JSONObject

class MessageTipBody(
        var tip: String? = null
) : MessageBody {

    override fun toJson(): String {
        val json = JSONObject()
        json["tip"] = tip
        return json.toString()
    }

    override fun toBody(content: String): MessageBody {
        tip = org.json.JSONObject(content).optString("tip")
        return this
    }
}
