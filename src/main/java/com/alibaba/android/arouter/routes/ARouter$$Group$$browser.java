package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "browser", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$browser implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/browser/BrowserActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.base.browser.BrowserActivity.class, "/browser/BrowserActivity", "browser", null, -1, -2147483648));
  }
}
