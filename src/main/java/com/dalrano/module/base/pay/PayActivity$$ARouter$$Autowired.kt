/*
 * Fills PayActivity's payGoodsInfo and payType from the intent extras named payGoodsInfo and type
 * when inject is called with that activity.
 */
package com.dalrano.module.base.pay

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.GoodsInfo

class `PayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a PayActivity.
        val substitute = target as PayActivity
        // A missing extra gives null here, and the next line keeps payType's current value, -1 by
        // default, when type is absent.
        substitute.payGoodsInfo = substitute.intent.getSerializableExtra("payGoodsInfo") as GoodsInfo?
        substitute.payType = substitute.intent.getIntExtra("type", substitute.payType)
    }
}
