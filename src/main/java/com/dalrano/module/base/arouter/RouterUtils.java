/*
 * Looks up the parameter types ARouter registered for a route path by reading its loaded route
 * table through reflection.
 */
package com.dalrano.module.base.arouter;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.utils.TextUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 路由工具类
 */
public final class RouterUtils {

    /**
     * 获取路由参数列表
     *
     * @param routePath 路由地址
     * @return 路由参数
     */
    public static Map<String, Integer> getParamsType(String routePath) {
        // Returns null for an empty path, a missing or empty route table, or a path with no entry
        // in that table.
        if (TextUtils.isEmpty(routePath))
            return null;

        Map<String, RouteMeta> routes = warehouseRoutes();
        if (routes == null || routes.isEmpty())
            return null;

        RouteMeta meta = routes.get(routePath);
        if (meta == null)
            return null;
        else
            return meta.getParamsType();
    }

    /**
     * ARouter's Warehouse is package-private, so its loaded route table is read reflectively.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> warehouseRoutes() {
        try {
            Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            field.setAccessible(true);
            // The field is static, so get takes null. Any reflection failure, such as a renamed
            // field, yields null instead of throwing.
            return (Map<String, RouteMeta>) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
