/*
 * Copies the "joinFrom" integer extra from the launching Intent into RoomActivity, keeping the
 * field's current value when the extra is absent.
 */
package com.dalrano.module.room

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RoomActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if the target is not a RoomActivity.
    val substitute = target as RoomActivity
    substitute.joinFrom = substitute.intent.getIntExtra("joinFrom", substitute.joinFrom)
  }
}
