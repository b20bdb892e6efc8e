/*
 * Copies the "phoneNumber" long extra from the launching intent into the LoginVerifyCodeActivity
 * passed to inject. If the extra is missing, the field keeps its current value.
 */
package com.dalrano.module.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `LoginVerifyCodeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: LoginVerifyCodeActivity = target as LoginVerifyCodeActivity
    // The field itself is the default, so a missing extra leaves it at 0.
    substitute.phoneNumber = substitute.getIntent().getLongExtra("phoneNumber", substitute.phoneNumber)
  }
}
