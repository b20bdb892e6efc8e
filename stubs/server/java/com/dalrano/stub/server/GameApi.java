// Backend stand-in: the app backend's drift bottles (GameCmd).
package com.dalrano.stub.server;

import com.lantalix.proto.BottleChat;
import com.lantalix.proto.BottleInfo;
import com.lantalix.proto.GameCmd;
import com.lantalix.proto.IdQuery;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GameApi {
    private final Map<Long, BottleInfo> bottles = new LinkedHashMap<>();
    /** Bottles in the sea, waiting to be picked. */
    private final List<Long> sea = new ArrayList<>();
    private final List<BottleChat> replies = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    GameApi(Store store, Routes r) {
        r.add(GameCmd.POST_BOTTLE, BottleInfo.ADAPTER, (c, q) -> {
            User me = c.me();
            if (q.MsgBody.isBlank()) {
                throw new Fail(Fail.USER_PARM, "瓶子里还没有内容");
            }
            BottleInfo b = new BottleInfo.Builder().BottleId(store.nextId()).PostHead(store.head(me)).PostTime(Store.now())
                .MsgType(q.MsgType).MsgBody(q.MsgBody).build();
            bottles.put(b.BottleId, b);
            sea.add(b.BottleId);
            return b;
        });
        r.add(GameCmd.PICK_BOTTLE, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            List<Long> others = sea.stream().filter(id -> bottles.get(id).PostHead.userId != me.id()).toList();
            if (others.isEmpty()) {
                throw new Fail(Fail.NOT_FIND_A_BOTTLE, "海里暂时没有瓶子");
            }
            long id = others.get(random.nextInt(others.size()));
            sea.remove(id);
            BottleInfo b = bottles.get(id);
            b = b.newBuilder().PostHead(store.head(b.PostHead.userId)).RecvHead(store.head(me)).RecvTime(Store.now())
                .PickNum(b.PickNum + 1).build();
            bottles.put(id, b);
            return b;
        });
        r.add(GameCmd.REDROP_BOTTLE, BottleInfo.ADAPTER, (c, q) -> {
            User me = c.me();
            BottleInfo b = bottles.get(q.BottleId);
            if (b == null || b.RecvHead == null || b.RecvHead.userId != me.id()) {
                throw new Fail(Fail.NO_RECORD, "瓶子不存在");
            }
            bottles.put(b.BottleId, b.newBuilder().RecvHead(null).build());
            if (!sea.contains(b.BottleId)) {
                sea.add(b.BottleId);
            }
            return RoomApi.ok();
        });
        r.add(GameCmd.REPLY_BOTTLE, BottleChat.ADAPTER, (c, q) -> {
            User me = c.me();
            BottleInfo b = bottles.get(q.BottleId);
            if (b == null) {
                throw new Fail(Fail.NO_RECORD, "瓶子不存在");
            }
            replies.add(new BottleChat.Builder().BottleId(b.BottleId).MsgId(store.nextId()).ToUid(b.PostHead.userId)
                .FromHead(store.head(me)).MsgTime(Store.now()).MsgType(q.MsgType).MsgBody(q.MsgBody).build());
            return RoomApi.ok();
        });
    }
}
