package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "verify", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$verify implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/verify/VerifyCodeActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.base.ui.verify.VerifyCodeActivity.class, "/verify/VerifyCodeActivity", "verify", null, -1, -2147483648));
  }
}
