/*
 * Copies the "userId" and "page" intent extras into the matching fields of a RelationActivity when
 * ARouter injects it.
 */
package com.dalrano.module.main.relation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Assigns the intent extras of a RelationActivity to its fields.
 */
public class RelationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RelationActivity substitute = (RelationActivity) target;
    // Passing each field's own value as the default means a missing extra leaves the field as it
    // was, 0 unless set earlier.
    substitute.userId = substitute.getIntent().getLongExtra("userId", substitute.userId);
    substitute.page = substitute.getIntent().getIntExtra("page", substitute.page);
  }
}
