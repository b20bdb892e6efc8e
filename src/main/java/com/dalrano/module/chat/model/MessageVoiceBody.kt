/*
 * Turns a voice message body into a JSON string and back, keeping the encoded AudioInfo protobuf
 * as text beside the local file path.
 */
package com.dalrano.module.chat.model

import com.alibaba.fastjson.JSONObject
import com.lantalix.proto.AudioInfo

class MessageVoiceBody(
    var voiceLocalPath: String? = null,
    var audio: AudioInfo? = null
) : MessageBody {
    override fun toJson(): String {
        val json = JSONObject()
        // ISO_8859_1 maps each byte to one char, so the bytes come back unchanged when toBody
        // converts with the same charset.
        json.put("audio", audio?.let { String(it.encode(), Charsets.ISO_8859_1) })
        json.put("voiceLocalPath", voiceLocalPath)
        return json.toString()
    }

    override fun toBody(content: String): MessageBody {
        val jsonObject = org.json.JSONObject(content)
        audio = if (jsonObject.isNull("audio")) null else AudioInfo.ADAPTER.decode(jsonObject.optString("audio").toByteArray(Charsets.ISO_8859_1))
        voiceLocalPath = jsonObject.optString("voiceLocalPath")
        return this
    }

}
