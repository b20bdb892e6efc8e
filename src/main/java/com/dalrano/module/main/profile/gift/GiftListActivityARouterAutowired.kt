/*
 * Copies route extras onto a GiftListActivity: userId from the long extra "userId", keeping the
 * field's current value when absent, and userHead from the serializable extra "userHead", which
 * stays null when absent.
 */
package com.dalrano.module.main.profile.gift

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.UserHead

class `GiftListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = `object` as GiftListActivity
        substitute.userId = substitute.intent.getLongExtra("userId", substitute.userId)
        substitute.userHead = substitute.intent.getSerializableExtra("userHead") as UserHead?
    }

}
