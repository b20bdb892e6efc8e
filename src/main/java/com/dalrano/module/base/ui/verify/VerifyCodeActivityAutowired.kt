/*
 * ARouter injector that copies the "verify_type" int extra from the activity's intent into
 * VerifyCodeActivity.verifyType, keeping the field's current value as the fallback.
 */
package com.dalrano.module.base.ui.verify

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VerifyCodeActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService : SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a VerifyCodeActivity.
        val substitute = target as VerifyCodeActivity
        substitute.verifyType = substitute.intent.getIntExtra("verify_type", substitute.verifyType)
    }
}
