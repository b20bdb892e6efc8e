package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "push", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/push/AppPushActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.base.push.AppPushActivity.class, "/push/AppPushActivity", "push", null, -1, -2147483648));
  }
}
