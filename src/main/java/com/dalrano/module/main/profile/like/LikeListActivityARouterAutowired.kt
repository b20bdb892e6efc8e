/*
 * Copies route extras into LikeListActivity. inject casts its argument to that activity, so it
 * must be given one. It reads the Long extra "userId" from the activity's intent and keeps the
 * field's current value when the extra is absent.
 */
package com.dalrano.module.main.profile.like

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LikeListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as LikeListActivity
        substitute.userId = substitute.intent.getLongExtra("userId", substitute.userId)
    }
}
