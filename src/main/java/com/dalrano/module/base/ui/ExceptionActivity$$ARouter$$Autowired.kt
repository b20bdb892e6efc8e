/*
 * Fills ExceptionActivity's exception field from the "exception" extra of its intent; a target
 * that is not an ExceptionActivity makes the cast throw.
 */
package com.dalrano.module.base.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ExceptionActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ExceptionActivity
    // A missing extra leaves the field null, while a non-Throwable extra throws
    // ClassCastException.
    substitute.exception = substitute.intent.getSerializableExtra("exception") as Throwable?
  }
}
