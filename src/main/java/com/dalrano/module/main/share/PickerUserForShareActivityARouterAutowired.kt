package com.dalrano.module.main.share

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "userId" intent extra into [PickerUserForShareActivity]; ARouter finds this class by its name.
 */
class `PickerUserForShareActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PickerUserForShareActivity
        // Falls back to the field's current value, so a missing extra leaves userId at 0.
        substitute.userId = substitute.intent.getLongExtra("userId", substitute.userId)

    }
}
