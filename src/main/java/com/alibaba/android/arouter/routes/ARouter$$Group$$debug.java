package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "debug", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$debug implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/debug/DebugToolActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.base.ui.debug.DebugToolActivity.class, "/debug/DebugToolActivity", "debug", null, -1, -2147483648));
  }
}
