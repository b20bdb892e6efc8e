/*
 * Adds the three login-group routes to the route map on first use of that group. Every key is the
 * full path, and its first segment, login, matches the group argument. ARouter uses that group
 * name to pick this class from the index that ARouter$$Root$$module_login fills.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "login", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All three entries are activity routes with the same metadata apart from path and class.
    atlas.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.login.LoginActivity.class, "/login/LoginActivity", "login", null, -1, -2147483648));
    atlas.put("/login/LoginEditInfoActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.login.LoginEditInfoActivity.class, "/login/LoginEditInfoActivity", "login", null, -1, -2147483648));
    atlas.put("/login/LoginVerifyCodeActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.login.LoginVerifyCodeActivity.class, "/login/LoginVerifyCodeActivity", "login", null, -1, -2147483648));
  }
}
