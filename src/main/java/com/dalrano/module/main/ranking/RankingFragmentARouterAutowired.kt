/*
 * Injector ARouter runs for RankingFragment. It casts the target, then copies the "type" int and
 * the "room_id" long from the fragment's arguments into the @JvmField fields rankType and roomId.
 */
package com.dalrano.module.main.ranking

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired"
open class `RankingFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val fragment = target as RankingFragment
        // Throws if the fragment has no arguments, while a missing key reads as 0, which
        // RankingFragment rejects as an invalid type.
        fragment.rankType = fragment.arguments!!.getInt("type")
        fragment.roomId = fragment.arguments!!.getLong("room_id")
    }
}
