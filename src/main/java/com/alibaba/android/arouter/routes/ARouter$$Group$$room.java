/*
 * Registers the room group's routes: two activities and two PROVIDER entries. Provider routes are
 * not started as screens; ARouter creates the class once and hands back the shared instance. The
 * same two provider classes also appear, keyed by interface, in ARouter$$Providers$$module_room.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "room", written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Group$$room implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/room/joinroom", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.room.join.JoinRoomActivity.class, "/room/joinroom", "room", null, -1, -2147483648));
    atlas.put("/room/RecordRoomActivity", RouteMeta.build(RouteType.ACTIVITY, com.dalrano.module.room.record.RecordRoomActivity.class, "/room/RecordRoomActivity", "room", null, -1, -2147483648));
    atlas.put("/room/RoomPushProvider", RouteMeta.build(RouteType.PROVIDER, com.dalrano.module.room.provider.RoomPushProvider.class, "/room/RoomPushProvider", "room", null, -1, -2147483648));
    // Listed here by path, so this provider can also be fetched through the
    // /room/RoomRouterInterceptor path like any other provider.
    atlas.put("/room/RoomRouterInterceptor", RouteMeta.build(RouteType.PROVIDER, com.dalrano.module.room.router.RoomRouterInterceptor.class, "/room/RoomRouterInterceptor", "room", null, -1, -2147483648));
  }
}
