/*
 * Reads the "summary" intent extra into SettingRealNameActivity.summary during ARouter injection.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SettingRealNameActivity$$ARouter$$Autowired` : ISyringe {
  private lateinit var serializationService: SerializationService

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SettingRealNameActivity
    // If there are no extras, or the key is absent, the field keeps its current value, so the
    // empty default survives.
    substitute.summary = substitute.intent.extras?.getString("summary", substitute.summary) ?: substitute.summary
  }
}
