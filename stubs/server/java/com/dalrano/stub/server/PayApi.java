// Backend stand-in: the app backend's pay GETs. Orders are made and stay unpaid; no money moves.
package com.dalrano.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class PayApi {
    private record Order(long userId, String orderId, int goodId, String goodDesc, String goodName, int price, int coin,
                         long ctTime) {
    }

    private final Store store;
    private final Map<String, Order> orders = new LinkedHashMap<>();

    PayApi(Store store) {
        this.store = store;
    }

    String answer(String path, Map<String, String> query, long uid, String token) {
        if (path.startsWith("/pay/queryorder")) {
            Order o = orders.get(query.getOrDefault("orderid", ""));
            if (o == null) {
                return "{\"Ret\":" + Fail.NO_RECORD + ",\"Msg\":\"订单不存在\"}";
            }
            // OrderStatus 1 (OS_CREATE): the stand-in never marks an order paid.
            return "{\"UserId\":" + o.userId + ",\"OrderId\":" + q(o.orderId) + ",\"PayId\":\"\",\"GoodId\":" + o.goodId
                + ",\"GoodDesc\":" + q(o.goodDesc) + ",\"GoodName\":" + q(o.goodName) + ",\"Status\":1,\"Price\":" + o.price
                + ",\"Coin\":" + o.coin + ",\"CtTime\":" + o.ctTime + ",\"UpTime\":" + o.ctTime + "}";
        }
        User u = store.users.get(uid);
        if (u == null || token == null || !token.equals(u.token)) {
            return "{\"Ret\":" + Fail.TOKEN_FAIL + ",\"Id\":\"\",\"Msg\":\"\"}";
        }
        String[] good = Catalog.rows("goods").stream().filter(r -> r[0].equals(query.get("goodid"))).findFirst().orElse(null);
        if (good == null) {
            return "{\"Ret\":" + Fail.NO_RECORD + ",\"Id\":\"\",\"Msg\":\"\"}";
        }
        Order o = new Order(uid, "SO" + store.nextId(), Catalog.i(good[0]), good[2], good[1], Catalog.i(good[3]),
            Catalog.i(good[4]), Store.now());
        orders.put(o.orderId, o);
        String msg;
        if (path.startsWith("/pay/wei/")) {
            msg = "{\"appid\":\"\",\"partnerid\":\"\",\"prepayid\":" + q(o.orderId) + ",\"package\":\"Sign=WXPay\",\"noncestr\":"
                + q(Long.toHexString(o.ctTime)) + ",\"timestamp\":" + q(String.valueOf(o.ctTime)) + ",\"sign\":\"\"}";
        } else {
            msg = "out_trade_no=" + o.orderId + "&subject=" + o.goodName + "&total_amount=" + o.price;
        }
        return "{\"Ret\":0,\"Id\":" + q(o.orderId) + ",\"Msg\":" + q(msg) + "}";
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
