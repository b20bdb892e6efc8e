/*
 * Indexes the room module's providers by interface name, so a lookup by interface class finds the
 * RouteMeta without knowing a path. Each value repeats the path and group used for the same class
 * in ARouter$$Group$$room.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * The providers of module_room by interface, written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Providers$$module_room implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.dalrano.module.base.route.AppPushProvider", RouteMeta.build(RouteType.PROVIDER, com.dalrano.module.room.provider.RoomPushProvider.class, "/room/RoomPushProvider", "room", null, -1, -2147483648));
    // Keyed by ARouter's PretreatmentService interface, which the framework consults before a
    // navigation proceeds.
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", RouteMeta.build(RouteType.PROVIDER, com.dalrano.module.room.router.RoomRouterInterceptor.class, "/room/RoomRouterInterceptor", "room", null, -1, -2147483648));
  }
}
