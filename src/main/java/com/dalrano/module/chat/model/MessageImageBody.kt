/*
 * Image message payload: a PhotoInfo protobuf, stored in JSON as ISO-8859-1 text so its bytes
 * survive, plus an optional local file path.
 */
package com.dalrano.module.chat.model

import com.alibaba.fastjson.JSONObject
import com.lantalix.proto.PhotoInfo

class MessageImageBody(
        var imgLocalPath: String? = null,
        var photo: PhotoInfo? = null
) : MessageBody {

    override fun toJson(): String {
        val json = JSONObject()
        json["photo"] = photo?.encode()?.let { String(it, Charsets.ISO_8859_1) }
        json["imgLocalPath"] = imgLocalPath
        return json.toString()
    }

    override fun toBody(content: String): MessageBody {
        val json = org.json.JSONObject(content)
        // isNull is true for both an absent key and a JSON null, so either case leaves photo null.
        photo = if (json.isNull("photo")) null else PhotoInfo.ADAPTER.decode(json.optString("photo").toByteArray(Charsets.ISO_8859_1))
        // An absent key makes optString return an empty string, so imgLocalPath ends up empty
        // rather than null.
        imgLocalPath = json.optString("imgLocalPath")
        return this
    }
}
