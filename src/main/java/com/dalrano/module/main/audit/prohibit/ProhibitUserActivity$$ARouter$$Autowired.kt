/*
 * Fills a ProhibitUserActivity's userInfo and userHead from the serializable extras of its own
 * intent under the keys "userInfo" and "userHead".
 */
package com.dalrano.module.main.audit.prohibit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo

class `ProhibitUserActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the object is not a ProhibitUserActivity; a missing extra makes the
        // field null, replacing its builder default.
        val target = `object` as ProhibitUserActivity
        target.userInfo = target.intent.getSerializableExtra("userInfo") as UserInfo?
        target.userHead = target.intent.getSerializableExtra("userHead") as UserHead?
    }
}
