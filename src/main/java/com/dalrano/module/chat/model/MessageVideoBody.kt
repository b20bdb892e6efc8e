/*
 * Video message payload: a VideoInfo protobuf, kept in JSON as ISO-8859-1 text so each byte maps
 * to one char, plus an optional local file path.
 */
package com.dalrano.module.chat.model

import com.alibaba.fastjson.JSONObject
import com.lantalix.proto.VideoInfo

class MessageVideoBody(
        var videoLocalPath: String? = null,
        var video: VideoInfo? = null
) : MessageBody {

    override fun toJson(): String {
        val json = JSONObject()
        json["video"] = video?.encode()?.let { String(it, Charsets.ISO_8859_1) }
        json["videoLocalPath"] = videoLocalPath
        return json.toString()
    }

    override fun toBody(content: String): MessageBody {
        val json = org.json.JSONObject(content)
        video = if (json.isNull("video")) null else VideoInfo.ADAPTER.decode(json.optString("video").toByteArray(Charsets.ISO_8859_1))
        // An absent key gives an empty path, which the video provider treats as having no local
        // file.
        videoLocalPath = json.optString("videoLocalPath")
        return this
    }
}
