/*
 * Chat payload wrapping a TipInfo protobuf. Its encoded bytes are stored as JSON text through
 * ISO-8859-1, which maps each byte to one char so they round-trip unchanged.
 */
package com.dalrano.module.chat.model

import com.alibaba.fastjson.JSONObject
import com.lantalix.proto.TipInfo

class MessageCardTipBody(
        linkInfo: TipInfo? = null
) : MessageBody {

    var tipInfo: TipInfo? = linkInfo

    override fun toJson(): String {
        val json = JSONObject()
        json["tipInfo"] = tipInfo?.encode()?.let { String(it, Charsets.ISO_8859_1) }
        return json.toString()
    }

    override fun toBody(content: String): MessageBody {
        val json = org.json.JSONObject(content)
        tipInfo = TipInfo.ADAPTER.decode(json.optString("tipInfo").toByteArray(Charsets.ISO_8859_1))
        return this
    }
}
