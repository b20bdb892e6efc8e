package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "home", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/HomePageActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.main.HomePageActivity.class, "/home/HomePageActivity", "home", null, -1, -2147483648));
  }
}
