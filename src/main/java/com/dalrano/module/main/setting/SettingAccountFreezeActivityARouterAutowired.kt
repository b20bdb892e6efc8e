/*
 * Fills SettingAccountFreezeActivity.exception from the Serializable extra keyed "exception" on
 * that activity's intent.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException

public class `SettingAccountFreezeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SettingAccountFreezeActivity
    // A missing extra gives null, which makes the activity finish in onCreate; an extra of another
    // type fails the cast with ClassCastException.
    substitute.exception = substitute.intent.getSerializableExtra("exception") as ApiException?
  }
}
