// Backend stand-in: the app backend's accounts and users, kept in memory, with the projections the answers use.
package com.dalrano.stub.server;

import com.lantalix.proto.CoinRecord;
import com.lantalix.proto.GiftInfo;
import com.lantalix.proto.MsgTypeNum;
import com.lantalix.proto.MsgTypeNumS;
import com.lantalix.proto.NoticeMsgType;
import com.lantalix.proto.UserHead;
import com.lantalix.proto.UserInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> phones = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    /** Verify codes handed out, by phone; see StubServer.verifyCode. */
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, GiftInfo> gifts = new LinkedHashMap<>();
    /** Every gift sent, for the rankings and the intimacy of two users. */
    final List<GiftLog> giftLog = new ArrayList<>();

    record GiftLog(long from, long to, long roomId, int giftId, int num, int price, long time) {
    }
    private final List<String[]> levels = Catalog.rows("levels");
    private final List<String[]> titles = Catalog.rows("wallet-titles");
    private final AtomicLong ids = new AtomicLong(100);
    private final AtomicLong userIds = new AtomicLong(10000);
    /** The app's own admin rule (DouYinID.isAdmin): user ids 1000..1999. */
    private final AtomicLong adminIds = new AtomicLong(999);
    private final SecureRandom random = new SecureRandom();
    /** Room each user is in. */
    final Map<Long, Long> where = new HashMap<>();
    String baseUrl = "";
    String gateAddr = "";
    Gate gate;

    /** Sets the address the answers' URLs point at, and builds the gift catalogue with it. */
    void baseUrl(String url) {
        baseUrl = url;
        gifts.clear();
        for (String[] r : Catalog.rows("gifts")) {
            gifts.put(Catalog.i(r[0]), new GiftInfo.Builder().giftId(Catalog.i(r[0])).giftName(r[1])
                .price(Catalog.i(r[2])).value(Catalog.i(r[3])).giftUrl(res(r[4]))
                .showUrl(r[5].isEmpty() ? "" : res(r[5])).text(r[6]).status(1).kind(Catalog.i(r[7])).build());
        }
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Absolute URL of a file the stand-in serves from its resources (generated when it is an image). */
    String res(String name) {
        return baseUrl + "/res/" + name;
    }

    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("stub-server: verify code for " + phone + " is " + code);
        return code;
    }

    static boolean isAdmin(long uid) {
        return uid >= 1000 && uid <= 1999;
    }

    User register(String phone, boolean admin) {
        long id = admin ? adminIds.incrementAndGet() : userIds.incrementAndGet();
        UserInfo info = new UserInfo.Builder().userId(id).acctId(id < 10000 ? 100000 + id : id).phoneId(parsePhone(phone))
            .accState(101).nickName("").avatar("").gender(0).coinNum(0).regTime(now()).build();
        User u = new User(info, phone);
        users.put(id, u);
        phones.put(phone, id);
        return u;
    }

    /** The backend's own accounts (the app's DouYinID.HELPER_ID and CUSTOMER_ID) that users chat with. */
    void system(long id, String name) {
        UserInfo info = new UserInfo.Builder().userId(id).acctId(id).accState(101).nickName(name).avatar("").gender(0)
            .coinNum(0).regTime(now()).build();
        users.put(id, new User(info, ""));
    }

    String newToken(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id());
        return u.token;
    }

    private static long parsePhone(String phone) {
        if (phone.contains(":")) {
            return 0;
        }
        try {
            return Long.parseLong(phone);
        } catch (NumberFormatException e) {
            throw new Fail(Fail.PHONE_NOT_VALID, "手机号格式不正确");
        }
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) {
            throw new Fail(Fail.ACC_NOT_EXIST, "用户不存在");
        }
        return u;
    }

    GiftInfo gift(int id) {
        GiftInfo g = gifts.get(id);
        if (g == null) {
            throw new Fail(Fail.GIFT_NOT_VALID, "礼物不存在");
        }
        return g;
    }

    int level(User u) {
        int level = 0;
        for (String[] r : levels) {
            if (u.info.welthNum >= Catalog.i(r[2])) {
                level = Catalog.i(r[0]);
            }
        }
        return level;
    }

    UserHead head(User u) {
        UserInfo i = u.info;
        return new UserHead.Builder().userId(i.userId).nickName(i.nickName).avatar(i.avatar).levelid(level(u))
            .gender(i.gender).signature(i.signature).decorate(worn(u, 2)).acctId(i.acctId).age(i.age)
            .decos(new ArrayList<>(i.decos)).region(i.region).verify(i.verify).strangeMsg(i.strangeMsg).build();
    }

    UserHead head(long id) {
        User u = users.get(id);
        return u == null ? new UserHead.Builder().userId(id).build() : head(u);
    }

    /** Decoration id worn in one DecoType slot, 0 if none. */
    int worn(User u, int decoType) {
        return u.decos.stream().filter(d -> d.decoType == decoType && d.status == 1).mapToInt(d -> d.decoId).findFirst().orElse(0);
    }

    /** Relation bits of target as seen by asker (UserRelationType: 1 fans, 2 follow, 4 block, 8 black). */
    int relation(User asker, User target) {
        if (asker == null || asker == target) {
            return 0;
        }
        int bits = 0;
        if (target.follows.contains(asker.id())) bits |= 1;
        if (asker.follows.contains(target.id())) bits |= 2;
        if (asker.blocks.contains(target.id())) bits |= 4;
        if (asker.blacks.contains(target.id())) bits |= 8;
        return bits;
    }

    /** Intimacy of two users: the diamonds their gifts to each other were worth. */
    long intimacy(User a, User b) {
        return giftLog.stream().filter(g -> g.from() == a.id() && g.to() == b.id() || g.from() == b.id() && g.to() == a.id())
            .mapToLong(g -> (long) g.price() * g.num()).sum();
    }

    /** A copy of the stored user with the counters and the relation to asker filled in. */
    UserInfo info(User u, User asker) {
        UserInfo i = u.info.newBuilder().build();
        i.levelid = level(u);
        for (String[] t : titles) {
            if (u.info.welthNum >= Catalog.i(t[1])) {
                i.walletId = Catalog.i(t[0]);
            }
        }
        i.attenNum = u.follows.size();
        i.fansNum = (int) users.values().stream().filter(o -> o.follows.contains(u.id())).count();
        i.friendNum = (int) u.follows.stream().filter(f -> users.containsKey(f) && users.get(f).follows.contains(u.id())).count();
        i.giftNum = u.received.stream().mapToInt(g -> g.giftNum).sum();
        i.loveNum = u.hearts.stream().mapToInt(h -> h.heartNum).sum();
        i.relation = relation(asker, u);
        i.roomId = where.getOrDefault(u.id(), 0L);
        i.online = gate != null && gate.online(u.id()) ? 1 : 0;
        i.decos = new ArrayList<>(i.decos);
        i.album = new ArrayList<>(i.album);
        if (asker != null && asker != u) {
            i.todaylove = asker.heartedDay.getOrDefault(u.id(), -1L) == now() / 86400;
            i.relationTime = asker.followTime.getOrDefault(u.id(), 0L);
            i.relationVal = intimacy(asker, u);
        }
        if (asker != u) {
            i.phoneId = 0;
            i.realName = "";
            i.idCard = "";
        }
        return i;
    }

    /** Books a change of the diamond balance (coinNum) in the user's ledger. */
    void coins(User u, int alter, int billType, String desc, String giftName, int giftNum, User other) {
        if (u.info.coinNum + alter < 0) {
            throw new Fail(Fail.COIN_NOT_ENOUGH, "钻石不足");
        }
        u.info.coinNum += alter;
        u.coins.add(0, new CoinRecord.Builder().billType(billType).alter(alter).giftName(giftName).giftNum(giftNum)
            .othUid(other == null ? 0 : other.id()).othName(other == null ? "" : other.name()).upTime(now()).desc(desc).build());
    }

    /** Raises an unread counter and pushes the counters to the user. */
    void unread(long uid, NoticeMsgType type) {
        User u = users.get(uid);
        if (u == null) {
            return;
        }
        u.unread.merge(type.getValue(), 1, Integer::sum);
        if (gate != null) {
            gate.push(uid, 37, 30305, counters(u));
        }
    }

    /** The user has looked at the list behind a counter: it goes back to 0. */
    void read(User u, NoticeMsgType type) {
        u.unread.remove(type.getValue());
    }

    MsgTypeNumS counters(User u) {
        List<MsgTypeNum> list = new ArrayList<>();
        u.unread.forEach((type, num) -> list.add(new MsgTypeNum.Builder().msgType(NoticeMsgType.fromValue(type)).msgNum(num).build()));
        return new MsgTypeNumS.Builder().tnums(list).build();
    }

    static <T> List<T> page(List<T> list, int skip, int limit) {
        int from = Math.max(0, Math.min(skip, list.size()));
        int to = limit <= 0 ? list.size() : Math.min(list.size(), from + limit);
        return new ArrayList<>(list.subList(from, to));
    }
}
