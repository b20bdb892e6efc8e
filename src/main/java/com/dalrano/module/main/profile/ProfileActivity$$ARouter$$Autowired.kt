/*
 * Fills a ProfileActivity's userId and userInfo fields from the extras of the intent that started
 * it. A missing "userId" extra keeps the field's current value, and a missing "userInfo" extra
 * sets the field to null.
 */
package com.dalrano.module.main.profile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.UserInfo

class `ProfileActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    var substitute = target as ProfileActivity
    substitute.userId = substitute.intent.getLongExtra("userId", substitute.userId)
    substitute.userInfo = substitute.intent.getSerializableExtra("userInfo") as UserInfo?
  }
}
