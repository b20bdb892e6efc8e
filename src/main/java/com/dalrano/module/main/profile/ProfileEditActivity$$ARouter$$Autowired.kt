/*
 * Copies the serializable "userInfo" extra of the launching Intent into a ProfileEditActivity's
 * userInfo field. inject casts its target to that activity, so any other target throws
 * ClassCastException, and a missing extra sets the field to null.
 */
package com.dalrano.module.main.profile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.UserInfo

public class `ProfileEditActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: ProfileEditActivity = target as ProfileEditActivity
    substitute.userInfo = substitute.getIntent().getSerializableExtra("userInfo") as UserInfo?
  }
}
