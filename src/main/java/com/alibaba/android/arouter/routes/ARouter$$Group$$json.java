package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "json", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$json implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/json/JsonServiceImpl", RouteMeta.build(RouteType.PROVIDER, com.dalrano.module.base.arouter.JsonServiceImpl.class, "/json/JsonServiceImpl", "json", null, -1, -2147483648));
  }
}
