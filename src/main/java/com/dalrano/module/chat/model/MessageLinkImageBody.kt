/*
 * Payload carrying a HyperlinkInfo protobuf, written to JSON as ISO-8859-1 text and rebuilt in
 * place by toBody.
 */
package com.dalrano.module.chat.model

import com.alibaba.fastjson.JSONObject
import com.lantalix.proto.HyperlinkInfo

class MessageLinkImageBody(
        var linkInfo: HyperlinkInfo? = null
) : MessageBody {

    override fun toJson(): String {
        val json = JSONObject()
        json["linkInfo"] = linkInfo?.encode()?.let { String(it, Charsets.ISO_8859_1) }
        return json.toString()
    }

    override fun toBody(content: String): MessageBody {
        val json = org.json.JSONObject(content)
        // An absent key or a JSON null both yield a null linkInfo.
        linkInfo = if (json.isNull("linkInfo")) null else HyperlinkInfo.ADAPTER.decode(json.optString("linkInfo").toByteArray(Charsets.ISO_8859_1))
        return this
    }
}
