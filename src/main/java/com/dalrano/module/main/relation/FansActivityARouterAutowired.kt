/*
 * Copies the "userId" long extra into FansActivity.userId. When the extra is absent, the field
 * keeps its current value (0 by default), so the activity's zero check then finishes it.
 */
package com.dalrano.module.main.relation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "userId" intent extra into [FansActivity].
 */
class `FansActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of another type fails this cast, and a null target passes it but then throws on
        // the !! below.
        val targetActivity = target as FansActivity?
        targetActivity!!.userId = targetActivity!!.intent.getLongExtra("userId", targetActivity!!.userId)
    }
}
