/*
 * Fills a VideoPreviewActivity's fields from its launch intent: the "url" string extra and the
 * serializable "info" VideoInfo, each keeping the field's existing value when the extra is
 * missing.
 */
package com.dalrano.module.base.media.video

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.VideoInfo

class `VideoPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other object.
        val substitute: VideoPreviewActivity = `object` as VideoPreviewActivity
        substitute.url = if (substitute.getIntent().getExtras() == null) substitute.url else substitute.getIntent().getExtras()!!
            .getString("url", substitute.url)
        substitute.videoInfo = substitute.intent.getSerializableExtra("info") as VideoInfo? ?: substitute.videoInfo
    }
}
