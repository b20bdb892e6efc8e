package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * The providers of module_base by interface, written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Providers$$module_base implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, com.dalrano.module.base.arouter.JsonServiceImpl.class, "/json/JsonServiceImpl", "json", null, -1, -2147483648));
  }
}
