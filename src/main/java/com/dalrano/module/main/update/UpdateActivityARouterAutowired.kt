/*
 * Copies the "update_info" serializable extra from the target activity's intent into its
 * upgradeInfo field.
 */
package com.dalrano.module.main.update

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.UpgradeInfo

// ARouter finds this injector by its class name
class `UpdateActivity$$ARouter$$Autowired`() : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val obj = target as UpdateActivity
        // A missing extra gives null, which makes UpdateActivity fetch the info itself; the casts
        // throw if the target or the extra has another type.
        obj.upgradeInfo = obj.intent.getSerializableExtra("update_info") as UpgradeInfo?
    }

}
