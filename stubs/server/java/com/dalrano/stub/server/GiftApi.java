// Backend stand-in: the app backend's gifts, bag, mall, rewards, lucky wheel and exchanges (GiftCmd).
package com.dalrano.stub.server;

import com.lantalix.proto.BagItem;
import com.lantalix.proto.BagItemS;
import com.lantalix.proto.DrawRecord;
import com.lantalix.proto.GiftCmd;
import com.lantalix.proto.GiftInfo;
import com.lantalix.proto.GiftRecord;
import com.lantalix.proto.IdQuery;
import com.lantalix.proto.NoticeMsgType;
import com.lantalix.proto.RewardRecord;
import com.lantalix.proto.RoomCmd;
import com.lantalix.proto.RoomStatic;
import com.lantalix.proto.SendGift;
import com.lantalix.proto.StrQuery;
import com.lantalix.proto.TalkMsg;
import com.lantalix.proto.UserDeco;
import com.lantalix.proto.UserHead;
import com.lantalix.proto.UserStdMsg;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class GiftApi {
    private final Store store;
    private final RoomApi rooms;
    private final LogicApi logic;
    private final SecureRandom random = new SecureRandom();
    /** Diamonds a room gift must be worth to be announced on every screen. */
    private static final int BROADCAST_PRICE = 520;

    GiftApi(Store store, Routes r, RoomApi rooms, LogicApi logic) {
        this.store = store;
        this.rooms = rooms;
        this.logic = logic;
        r.add(GiftCmd.USER_PAGE_GIFT, SendGift.ADAPTER, (c, q) -> {
            give(c.me(), q.toUids, store.gift(q.giftId), q.giftNum, 0, false, 1);
            return RoomApi.ok();
        });
        r.add(GiftCmd.USER_PAGE_BAG_GIFT, SendGift.ADAPTER, (c, q) -> {
            give(c.me(), q.toUids, store.gift(q.giftId), q.giftNum, 0, true, 1);
            return RoomApi.ok();
        });
        r.add(GiftCmd.ROOM_USER_GIFT, SendGift.ADAPTER, (c, q) -> {
            give(c.me(), q.toUids, store.gift(q.giftId), q.giftNum, q.roomId, false, 1);
            return RoomApi.ok();
        });
        r.add(GiftCmd.ROOM_USER_BAG_GIFT, SendGift.ADAPTER, (c, q) -> {
            give(c.me(), q.toUids, store.gift(q.giftId), q.giftNum, q.roomId, true, 1);
            return RoomApi.ok();
        });
        r.add(GiftCmd.ROOM_USER_RANDOM_GIFT, SendGift.ADAPTER, (c, q) -> {
            User me = c.me();
            int num = Math.max(1, q.giftNum);
            List<GiftInfo> affordable = store.gifts.values().stream()
                .filter(g -> g.kind == 1 && g.price * num * Math.max(1, q.toUids.size()) <= me.info.coinNum).toList();
            if (affordable.isEmpty()) {
                throw new Fail(Fail.COIN_NOT_ENOUGH, "钻石不足");
            }
            give(me, q.toUids, affordable.get(random.nextInt(affordable.size())), num, q.roomId, false, 2);
            return RoomApi.ok();
        });
        r.add(GiftCmd.BUY_FROM_MALL, SendGift.ADAPTER, (c, q) -> {
            User me = c.me();
            String[] good = Catalog.rows("mall").stream().filter(m -> Catalog.i(m[0]) == q.giftId).findFirst()
                .orElseThrow(() -> new Fail(Fail.GIFT_NOT_VALID, "商品不存在"));
            int num = Math.max(1, q.giftNum);
            store.coins(me, -Catalog.i(good[2]) * num, 2, "购买装扮", good[1], num, null);
            addDeco(me, Catalog.i(good[3]), Catalog.i(good[4]), Catalog.i(good[5]) * num);
            return RoomApi.ok();
        });
        r.add(GiftCmd.BUY_TO_BAG, BagItem.ADAPTER, (c, q) -> {
            User me = c.me();
            if (q.itemNum <= 0) {
                throw new Fail(Fail.USER_PARM, "数量不对");
            }
            BagItem item = logic.item(q.itemId, q.itemNum);
            store.coins(me, -item.itemPrice * q.itemNum, 2, "购买" + item.itemName, item.itemName, q.itemNum, null);
            me.bag.merge(q.itemId, q.itemNum, Integer::sum);
            return RoomApi.ok();
        });
        r.add(GiftCmd.DRAW_FROM_REWARD, StrQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            for (int i = 0; i < me.rewards.size(); i++) {
                RewardRecord rr = me.rewards.get(i);
                if (rr.recordId.equals(q.id)) {
                    if (rr.status != 1) {
                        throw new Fail(Fail.REWARD_HAS_GIVED, "奖励已领取");
                    }
                    me.bag.merge(rr.itemId, rr.itemNum, Integer::sum);
                    me.rewards.set(i, rr.newBuilder().status(2).build());
                    return RoomApi.ok();
                }
            }
            throw new Fail(Fail.REWARD_NOT_EXIST, "奖励不存在");
        });
        r.add(GiftCmd.PLAY_LUCKY_WHEEL, IdQuery.ADAPTER, (c, q) -> {
            // Each spin takes one ticket (bag item 11); the prizes wait in the reward centre.
            User me = c.me();
            int spins = (int) q.id;
            if (spins <= 0 || me.bag.getOrDefault(11, 0) < spins) {
                throw new Fail(Fail.GIFT_NOT_ENOUGH, "幸运券不足");
            }
            me.bag.merge(11, -spins, Integer::sum);
            List<String[]> wheel = Catalog.rows("wheel");
            int total = wheel.stream().mapToInt(w -> Catalog.i(w[1])).sum();
            List<BagItem> won = new ArrayList<>();
            int last = 0;
            for (int s = 0; s < spins; s++) {
                int pick = random.nextInt(total);
                for (int i = 0; i < wheel.size(); i++) {
                    pick -= Catalog.i(wheel.get(i)[1]);
                    if (pick < 0) {
                        last = i;
                        break;
                    }
                }
                BagItem item = logic.item(Catalog.i(wheel.get(last)[0]), 1).newBuilder().index(last).build();
                won.add(item);
                me.rewards.add(0, new RewardRecord.Builder().recordId("R" + store.nextId()).userId(me.id()).itemId(item.itemId)
                    .itemNum(1).From("幸运转盘").status(1).ctTime(Store.now()).itemName(item.itemName).itemUrl(item.itemUrl).build());
            }
            return new BagItemS.Builder().items(won).endAt(last).build();
        });
        r.add(GiftCmd.EXCHANGE_COIN, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            String[] good = Catalog.rows("exchange").stream().filter(g -> Catalog.i(g[0]) == q.id).findFirst()
                .orElseThrow(() -> new Fail(Fail.USER_PARM, "兑换项不存在"));
            beans(me, Catalog.i(good[3]));
            store.coins(me, Catalog.i(good[4]) + Catalog.i(good[5]), 3, good[2], "", 0, null);
            return RoomApi.ok();
        });
        r.add(GiftCmd.WITHDRAW_TO_ALI, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            String[] good = Catalog.rows("draw").stream().filter(g -> Catalog.i(g[0]) == q.id).findFirst()
                .orElseThrow(() -> new Fail(Fail.USER_PARM, "提现项不存在"));
            if (me.ali == null) {
                throw new Fail(Fail.ALI_NOT_BIND, "请先绑定支付宝");
            }
            beans(me, Catalog.i(good[3]));
            me.draws.add(0, new DrawRecord.Builder().userId(me.id()).orderId("D" + store.nextId()).goodId(Catalog.i(good[0]))
                .price(Catalog.i(good[3])).status(1).ctTime(Store.now()).upTime(Store.now()).desc(good[2]).build());
            return RoomApi.ok();
        });
    }

    /** Takes beans (豆); bCoinNum keeps tenths of a bean. */
    private void beans(User me, int beans) {
        if (me.info.bCoinNum < beans * 10.0) {
            throw new Fail(Fail.TICKET_NOT_ENOUGH, "豆不足");
        }
        me.info.bCoinNum -= beans * 10.0;
    }

    private void addDeco(User me, int decoType, int decoId, int days) {
        long now = Store.now();
        for (int i = 0; i < me.decos.size(); i++) {
            UserDeco d = me.decos.get(i);
            if (d.decoType == decoType && d.decoId == decoId) {
                long from = Math.max(now, d.edTime);
                me.decos.set(i, d.newBuilder().ableDay(d.ableDay + days).edTime(from + days * 86400L).build());
                return;
            }
        }
        me.decos.add(new UserDeco.Builder().decoType(decoType).decoId(decoId).status(0).ableDay(days).stTime(now)
            .edTime(now + days * 86400L).build());
    }

    /** Sends a gift to each receiver: paid from diamonds or the bag, booked in both users' records; in a room, pushed to all. */
    private void give(User me, List<Long> toUids, GiftInfo g, int num, long roomId, boolean fromBag, int sendType) {
        if (toUids.isEmpty() || num <= 0) {
            throw new Fail(Fail.GIFT_TO_USER_NOT_VALID, "请选择送礼对象");
        }
        if (toUids.contains(me.id())) {
            throw new Fail(Fail.GIFT_TO_SELF, "不能送礼物给自己");
        }
        List<User> to = new ArrayList<>();
        for (long id : toUids) {
            to.add(store.user(id));
        }
        Room room = roomId == 0 ? null : rooms.room(roomId);
        if (room != null && !room.members.contains(me.id())) {
            throw new Fail(Fail.USER_NOT_IN_ROOM, "你不在房间里");
        }
        int count = num * to.size();
        if (fromBag) {
            if (me.bag.getOrDefault(g.giftId, 0) < count) {
                throw new Fail(Fail.GIFT_NOT_ENOUGH, "背包礼物不足");
            }
            me.bag.merge(g.giftId, -count, Integer::sum);
        } else {
            store.coins(me, -g.price * count, 2, "送礼物", g.giftName, count, to.size() == 1 ? to.get(0) : null);
        }
        long now = Store.now();
        List<UserHead> recvs = new ArrayList<>();
        for (User u : to) {
            u.info.charmNum += g.price * num;
            u.info.bCoinNum += g.value * num * 10.0;
            me.info.welthNum += g.price * num;
            me.sent.add(0, new GiftRecord.Builder().giftId(g.giftId).giftNum(num).giftTime(now).desc("送给" + u.name())
                .gInfo(g).user(store.head(u)).build());
            u.received.add(0, new GiftRecord.Builder().giftId(g.giftId).giftNum(num).giftTime(now).desc("来自" + me.name())
                .gInfo(g).user(store.head(me)).build());
            store.giftLog.add(new Store.GiftLog(me.id(), u.id(), roomId, g.giftId, num, g.price, now));
            store.unread(u.id(), NoticeMsgType.NM_NEW_GIFT);
            recvs.add(store.head(u));
        }
        if (room != null) {
            room.hot += g.price * count;
            rooms.all(room, sendType == 2 ? RoomCmd.ROOM_PUSH_USER_RANDOM_GIFT : RoomCmd.ROOM_PUSH_USER_GIFT,
                new SendGift.Builder().roomId(roomId).toUids(new ArrayList<>(toUids)).giftId(g.giftId).giftNum(num).gInfo(g)
                    .giftTime(now).sendType(sendType).sender(store.head(me)).recvs(recvs).build());
            rooms.all(room, RoomCmd.ROOM_PUSH_ROOM_STATIC, new RoomStatic.Builder().roomId(roomId)
                .curNum(room.members.size()).curHot(rooms.hot(room)).build());
            if (g.price * count >= BROADCAST_PRICE) {
                // Big gifts are announced to everyone online (PUSH_BROADCAST banner).
                String names = String.join("、", to.stream().map(User::name).toList());
                UserStdMsg notice = new UserStdMsg.Builder().msgId(store.nextId()).msgTime(now).fromUid(me.id())
                    .fromUInfo(store.head(me)).toRoomId(roomId).msgPbBody(new TalkMsg.Builder().type(1L)
                        .text(me.name() + " 送给 " + names + " " + g.giftName + " x" + num).build()).build();
                for (long uid : store.users.keySet()) {
                    store.gate.push(uid, 37, 30311, notice);
                }
            }
        }
    }
}
