package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "pay", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/PayActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.base.pay.PayActivity.class, "/pay/PayActivity", "pay", null, -1, -2147483648));
  }
}
