/*
 * Fills LoveLetterActivity's routed fields from its launching Intent. "userInfo" is read as a
 * Serializable UserInfo, and "id" is read as a long that keeps the field's current value when the
 * extra is absent. Any other target type makes the cast throw.
 */
package com.dalrano.module.main.profile.lover

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.UserInfo

class `LoveLetterActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoveLetterActivity
        substitute.user = (substitute.intent.getSerializableExtra("userInfo") as UserInfo?)

        substitute.loveLetterId = substitute.intent.getLongExtra("id", substitute.loveLetterId)
    }
}
