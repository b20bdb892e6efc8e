// Backend stand-in: the app backend's LogicCmd commands: verify codes, records, hearts, search, music, user lists,
// decorations, rankings, feedback, reports, real-name check, ledgers.
package com.dalrano.stub.server;

import com.lantalix.proto.BagItem;
import com.lantalix.proto.BagItemS;
import com.lantalix.proto.BankCard;
import com.lantalix.proto.CheckUpgrade;
import com.lantalix.proto.CheckVerifyCode;
import com.lantalix.proto.CoinRecordS;
import com.lantalix.proto.DrawRecordS;
import com.lantalix.proto.GiftInfo;
import com.lantalix.proto.GiftRecord;
import com.lantalix.proto.GiftRecordS;
import com.lantalix.proto.HeartRecord;
import com.lantalix.proto.HeartRecordS;
import com.lantalix.proto.IdNameVerify;
import com.lantalix.proto.IdQuery;
import com.lantalix.proto.LogicCmd;
import com.lantalix.proto.MusicInfo;
import com.lantalix.proto.MusicInfoS;
import com.lantalix.proto.NoticeMsgType;
import com.lantalix.proto.RankUser;
import com.lantalix.proto.RankUserS;
import com.lantalix.proto.RewardRecordS;
import com.lantalix.proto.RoomSummaryS;
import com.lantalix.proto.StrQuery;
import com.lantalix.proto.UpgradeInfo;
import com.lantalix.proto.UserDecoS;
import com.lantalix.proto.UserFeedback;
import com.lantalix.proto.UserFeedbackS;
import com.lantalix.proto.UserInfo;
import com.lantalix.proto.UserInfoS;
import com.lantalix.proto.UserReport;
import com.lantalix.proto.UserReportS;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class LogicApi {
    private final Store store;
    private final List<UserFeedback> feedback = new ArrayList<>();
    private final List<UserReport> reports = new ArrayList<>();
    private final Map<Long, BankCard> cards = new HashMap<>();

    LogicApi(Store store, Routes r, RoomApi rooms) {
        this.store = store;
        r.add(LogicCmd.CHECK_UPGRADE_INFO, CheckUpgrade.ADAPTER, (c, q) ->
            new UpgradeInfo.Builder().status(0).version(q.version).buildNo(q.buildNo).build());
        r.add(LogicCmd.SENDME_VERIFY_CODE, IdQuery.ADAPTER, (c, q) -> {
            store.newCode(c.me().phone);
            return RoomApi.ok();
        });
        r.add(LogicCmd.CHECKDO_VERIFY_CODE, CheckVerifyCode.ADAPTER, (c, q) -> {
            User me = c.me();
            String code = store.codes.get(me.phone);
            if (code == null) {
                throw new Fail(Fail.VERIFY_OVERDUE, "请先获取验证码");
            }
            if (!code.equals(q.vcCode)) {
                throw new Fail(Fail.VERIFY_FAIL, "验证码错误");
            }
            store.codes.remove(me.phone);
            return RoomApi.ok();
        });
        r.add(LogicCmd.QUERY_USER_DRAW_DTLS, IdQuery.ADAPTER, (c, q) ->
            new DrawRecordS.Builder().records(Store.page(c.me().draws, q.skip, q.limit)).build());
        r.add(LogicCmd.QUERY_USER_SEND_GIFTS, IdQuery.ADAPTER, (c, q) -> records(user(c, q.id).sent, q));
        r.add(LogicCmd.QUERY_USER_RECV_GIFTS, IdQuery.ADAPTER, (c, q) -> {
            User u = user(c, q.id);
            if (u.id() == c.uid) {
                store.read(u, NoticeMsgType.NM_NEW_GIFT);
            }
            return records(u.received, q);
        });
        r.add(LogicCmd.QUERY_USER_WALL_GIFTS, IdQuery.ADAPTER, (c, q) -> {
            // The gift wall: one record per gift kind received, with the count summed.
            Map<Integer, GiftRecord> wall = new LinkedHashMap<>();
            for (GiftRecord g : user(c, q.id).received) {
                GiftRecord had = wall.get(g.giftId);
                wall.put(g.giftId, had == null ? g
                    : had.newBuilder().giftNum(had.giftNum + g.giftNum).build());
            }
            return records(new ArrayList<>(wall.values()), new IdQuery.Builder().build());
        });
        r.add(LogicCmd.USER_GIVE_HEART, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            User u = store.user(q.id);
            long today = Store.now() / 86400;
            if (me.heartedDay.getOrDefault(u.id(), -1L) == today) {
                throw new Fail(Fail.TODAY_HEARTED, "今天已经点过赞了");
            }
            me.heartedDay.put(u.id(), today);
            u.hearts.add(0, new HeartRecord.Builder().userId(me.id()).heartNum(1).heartTime(Store.now()).sender(store.head(me)).build());
            store.unread(u.id(), NoticeMsgType.NM_NEW_LOVE);
            return RoomApi.ok();
        });
        r.add(LogicCmd.QUERY_USER_WALL_HEART, IdQuery.ADAPTER, (c, q) -> {
            User u = user(c, q.id);
            if (u.id() == c.uid) {
                store.read(u, NoticeMsgType.NM_NEW_LOVE);
            }
            List<HeartRecord> hearts = u.hearts;
            return new HeartRecordS.Builder().Records(new ArrayList<>(hearts))
                .lastTime(hearts.isEmpty() ? 0 : hearts.get(0).heartTime).build();
        });
        r.add(LogicCmd.SEARCH_USER, StrQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            return users(me, u -> u.info.nickName.contains(q.id) && !q.id.isEmpty() || String.valueOf(u.info.acctId).equals(q.id), q.skip, q.limit);
        });
        r.add(LogicCmd.SEARCH_ROOM, StrQuery.ADAPTER, (c, q) ->
            new RoomSummaryS.Builder().summarys(q.id.isEmpty() ? List.of() : rooms.search(q.id, q.limit)).build());
        r.add(LogicCmd.SEARCH_MUSIC, StrQuery.ADAPTER, (c, q) -> musics(m -> m.name.contains(q.id) || m.artist.contains(q.id), q.id, q.skip, q.limit));
        r.add(LogicCmd.QUERY_RECOM_MUSICS, IdQuery.ADAPTER, (c, q) -> musics(m -> true, "", q.skip, q.limit));
        r.add(LogicCmd.QUERY_USER_MUSICS, IdQuery.ADAPTER, (c, q) -> {
            User u = user(c, q.id);
            return musics(m -> u.musics.contains(m.musicId), "", q.skip, q.limit);
        });
        r.add(LogicCmd.USER_ADD_MUSIC, StrQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            if (!me.musics.contains(q.id)) me.musics.add(q.id);
            return RoomApi.ok();
        });
        r.add(LogicCmd.USER_DEL_MUSIC, StrQuery.ADAPTER, (c, q) -> {
            c.me().musics.remove(q.id);
            return RoomApi.ok();
        });
        r.add(LogicCmd.QUERY_FRESH_USERS, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            List<User> list = new ArrayList<>(store.users.values());
            list.sort(Comparator.comparingLong((User u) -> u.info.regTime).reversed());
            return new UserInfoS.Builder().userInfos(Store.page(list, q.skip, q.limit).stream().map(u -> store.info(u, me)).toList()).build();
        });
        r.add(LogicCmd.QUERY_RECOM_USERS, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            return users(me, u -> u != me && !me.blacks.contains(u.id()) && !u.info.nickName.isEmpty(), q.skip, q.limit);
        });
        r.add(LogicCmd.QUERY_ONLINE_USERS, IdQuery.ADAPTER, (c, q) -> users(c.me(), u -> store.gate.online(u.id()), q.skip, q.limit));
        r.add(LogicCmd.QUERY_USER_BAG_GIFTS, IdQuery.ADAPTER, (c, q) -> bag(c.me()));
        r.add(LogicCmd.QUERY_USER_DECO_LIST, IdQuery.ADAPTER, (c, q) ->
            new UserDecoS.Builder().decos(new ArrayList<>(user(c, q.id).decos)).build());
        r.add(LogicCmd.QUERY_PERIOD_RANK_LIST, IdQuery.ADAPTER, (c, q) -> rank(c, q, 0));
        r.add(LogicCmd.QUERY_ROOM_PEROID_RANK_LIST, IdQuery.ADAPTER, (c, q) -> rank(c, q, q.id));
        r.add(LogicCmd.USER_FEEDBACK, UserFeedback.ADAPTER, (c, q) -> {
            User me = c.me();
            if (q.content.isBlank()) {
                throw new Fail(Fail.USER_PARM, "请填写反馈内容");
            }
            feedback.add(0, q.newBuilder().user(store.head(me)).ctTime(Store.now()).build());
            return RoomApi.ok();
        });
        r.add(LogicCmd.QUERY_USER_FEEDBACK, IdQuery.ADAPTER, (c, q) -> {
            admin(c);
            return new UserFeedbackS.Builder().feeds(Store.page(feedback, q.skip, q.limit)).build();
        });
        r.add(LogicCmd.USER_REPORT_SOMEONE, UserReport.ADAPTER, (c, q) -> {
            User me = c.me();
            reports.add(0, q.newBuilder().fuser(store.head(me)).touser(store.head(q.touser.userId)).rpttime(Store.now()).build());
            return RoomApi.ok();
        });
        r.add(LogicCmd.QUERY_USER_REPORT, IdQuery.ADAPTER, (c, q) -> {
            admin(c);
            return new UserReportS.Builder().reports(Store.page(reports, q.skip, q.limit)).build();
        });
        r.add(LogicCmd.USER_IDNAME_VERIVY, IdNameVerify.ADAPTER, (c, q) -> {
            User me = c.me();
            if (q.realName.isBlank() || !q.idCard.matches("\\d{17}[\\dXx]")) {
                throw new Fail(Fail.USER_PARM, "请填写正确的姓名和身份证号");
            }
            me.info.realName = q.realName;
            me.info.idCard = q.idCard;
            me.info.verify |= 1;
            return RoomApi.ok();
        });
        r.add(LogicCmd.QUERY_USER_COIN_DTLS, IdQuery.ADAPTER, (c, q) ->
            new CoinRecordS.Builder().records(Store.page(c.me().coins, q.skip, q.limit)).build());
        r.add(LogicCmd.QUERY_USER_REWARD_LIST, IdQuery.ADAPTER, (c, q) ->
            new RewardRecordS.Builder().records(Store.page(c.me().rewards, q.skip, q.limit)).build());
        r.add(LogicCmd.QUERY_USER_BANK_CARD, IdQuery.ADAPTER, (c, q) -> {
            BankCard card = cards.get(c.me().id());
            if (card == null) {
                throw new Fail(Fail.NO_RECORD, "未绑定银行卡");
            }
            return card;
        });
        r.add(LogicCmd.BIND_USER_BANK_CARD, BankCard.ADAPTER, (c, q) -> {
            User me = c.me();
            cards.put(me.id(), q.newBuilder().userId(me.id()).ctTime(Store.now()).upTime(Store.now()).build());
            return RoomApi.ok();
        });
        r.add(LogicCmd.UNBIND_USER_BANK_CARD, BankCard.ADAPTER, (c, q) -> {
            cards.remove(c.me().id());
            return RoomApi.ok();
        });
    }

    private User user(Call c, long id) {
        return id == 0 ? c.me() : store.user(id);
    }

    private void admin(Call c) {
        if (!Store.isAdmin(c.me().id())) {
            throw new Fail(Fail.USER_NOT_MGR, "没有权限");
        }
    }

    private GiftRecordS records(List<GiftRecord> list, IdQuery q) {
        GiftRecord max = list.stream().max(Comparator.comparingInt(g -> g.gInfo == null ? 0 : g.gInfo.price * g.giftNum)).orElse(null);
        return new GiftRecordS.Builder().Records(Store.page(list, q.skip, q.limit)).maxRecord(max)
            .lastTime(list.isEmpty() ? 0 : list.get(0).giftTime).build();
    }

    private UserInfoS users(User me, Predicate<User> filter, int skip, int limit) {
        List<UserInfo> list = new ArrayList<>();
        List<User> all = new ArrayList<>(store.users.values());
        all.sort(Comparator.comparingLong((User u) -> u.info.loginTime).reversed());
        for (User u : all) {
            if (filter.test(u)) {
                list.add(store.info(u, me));
            }
        }
        return new UserInfoS.Builder().userInfos(Store.page(list, skip, limit)).build();
    }

    private MusicInfoS musics(Predicate<MusicInfo> filter, String key, int skip, int limit) {
        List<MusicInfo> list = new ArrayList<>();
        for (String[] m : Catalog.rows("music")) {
            MusicInfo info = new MusicInfo.Builder().musicId(m[0]).name(m[1]).artist(m[2]).url(store.res(m[3]))
                .size(Catalog.i(m[4])).upName(m[5]).state(1).build();
            if (filter.test(info)) {
                list.add(info);
            }
        }
        return new MusicInfoS.Builder().musics(Store.page(list, skip, limit)).strId(key).build();
    }

    BagItemS bag(User me) {
        List<BagItem> items = new ArrayList<>();
        me.bag.forEach((id, num) -> {
            if (num > 0) {
                items.add(item(id, num));
            }
        });
        return new BagItemS.Builder().items(items).build();
    }

    /** A bag entry: a gift of the catalogue, or one of the items in bag-items.txt. */
    BagItem item(int id, int num) {
        GiftInfo g = store.gifts.get(id);
        if (g != null) {
            return new BagItem.Builder().itemId(id).itemNum(num).itemName(g.giftName).itemUrl(g.giftUrl).itemPrice(g.price).build();
        }
        String[] row = Catalog.rows("bag-items").stream().filter(x -> Catalog.i(x[0]) == id).findFirst()
            .orElseThrow(() -> new Fail(Fail.GIFT_NOT_VALID, "物品不存在"));
        return new BagItem.Builder().itemId(id).itemNum(num).itemName(row[1]).itemUrl(store.res(row[2])).itemPrice(Catalog.i(row[3])).build();
    }

    /** Wealth (RankType 1, gifts sent) or charm (2, received) over the period (RankPeriod 1 day, 2 week, 3 month, 4 all). */
    private RankUserS rank(Call c, IdQuery q, long roomId) {
        User me = c.me();
        LocalDate today = LocalDate.now();
        LocalDate from = switch (q.parm) {
            case 1 -> today;
            case 2 -> today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case 3 -> today.withDayOfMonth(1);
            default -> LocalDate.of(1970, 1, 1);
        };
        long since = from.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        Map<Long, Integer> sums = new LinkedHashMap<>();
        for (Store.GiftLog g : store.giftLog) {
            if (g.time() >= since && (roomId == 0 || g.roomId() == roomId)) {
                sums.merge(q.type == 2 ? g.to() : g.from(), g.price() * g.num(), Integer::sum);
            }
        }
        List<Map.Entry<Long, Integer>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort(Map.Entry.<Long, Integer>comparingByValue().reversed());
        List<RankUser> rankers = new ArrayList<>();
        RankUser self = null;
        int previous = 0;
        for (int i = 0; i < sorted.size(); i++) {
            Map.Entry<Long, Integer> e = sorted.get(i);
            RankUser ru = new RankUser.Builder().rankId(i + 1).userId(e.getKey()).rankVal(e.getValue())
                .diffVal(i == 0 ? 0 : previous - e.getValue()).roomId(store.where.getOrDefault(e.getKey(), 0L))
                .user(store.head(e.getKey())).build();
            previous = e.getValue();
            if (i < (q.limit <= 0 ? 20 : q.limit)) {
                rankers.add(ru);
            }
            if (e.getKey() == me.id()) {
                self = ru;
            }
        }
        if (self == null) {
            self = new RankUser.Builder().rankId(0).userId(me.id()).rankVal(0).diffVal(previous).user(store.head(me)).build();
        }
        return new RankUserS.Builder().rankers(rankers).self(self).build();
    }
}
