// Backend stand-in: the app backend's accounts, profiles, relations and love letters (UserCenterCmd).
package com.dalrano.stub.server;

import com.lantalix.proto.AccState;
import com.lantalix.proto.AliInfo;
import com.lantalix.proto.CheckAccount;
import com.lantalix.proto.CheckVerifyCode;
import com.lantalix.proto.GiftInfo;
import com.lantalix.proto.IdQuery;
import com.lantalix.proto.LoginInfo;
import com.lantalix.proto.LoginState;
import com.lantalix.proto.LoveInfo;
import com.lantalix.proto.LoveLettle;
import com.lantalix.proto.LoveLettleS;
import com.lantalix.proto.NilProto;
import com.lantalix.proto.NoticeMsgType;
import com.lantalix.proto.SDKInfo;
import com.lantalix.proto.StrQuery;
import com.lantalix.proto.StrsQuery;
import com.lantalix.proto.ThirdLogin;
import com.lantalix.proto.UserCenterCmd;
import com.lantalix.proto.UserDeco;
import com.lantalix.proto.UserInfo;
import com.lantalix.proto.UserInfoS;
import com.lantalix.proto.UserLevel;
import com.lantalix.proto.UserMission;
import com.lantalix.proto.UserPage;
import com.lantalix.proto.UserPair;
import com.lantalix.proto.UserProhibit;
import com.lantalix.proto.UserRelation;
import com.lantalix.proto.UtilRet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserApi {
    private final Store store;
    private final Map<Long, LoveLettle> letters = new LinkedHashMap<>();

    UserApi(Store store, Routes r) {
        this.store = store;
        r.add(UserCenterCmd.CHECK_ACCOUNT_STATE, CheckAccount.ADAPTER, (c, q) -> {
            if (!q.account.matches("1\\d{10}")) {
                throw new Fail(Fail.PHONE_NOT_VALID, "手机号格式不正确");
            }
            store.newCode(q.account);
            Long id = store.phones.get(q.account);
            return new LoginState.Builder().State(id == null ? 0 : store.users.get(id).info.accState).build();
        });
        r.add(UserCenterCmd.CHECK_VCCODE_LOGIN, CheckVerifyCode.ADAPTER, (c, q) -> {
            String code = store.codes.get(q.account);
            if (code == null) {
                throw new Fail(Fail.VERIFY_OVERDUE, "请先获取验证码");
            }
            if (!code.equals(q.vcCode)) {
                throw new Fail(Fail.VERIFY_FAIL, "验证码错误");
            }
            store.codes.remove(q.account);
            Long id = store.phones.get(q.account);
            if (id != null && store.users.get(id).info.accState == AccState.AS_CLOSED.getValue()) {
                throw new Fail(Fail.ACC_NOT_EXIST, "账号已注销");
            }
            User u = id != null ? store.users.get(id) : store.register(q.account, false);
            store.newToken(u);
            return login(u);
        });
        r.add(UserCenterCmd.ACCOUNT_CLOSE, NilProto.ADAPTER, (c, q) -> {
            // A closed account keeps its data but logs in no more.
            User me = c.me();
            me.info.accState = AccState.AS_CLOSED.getValue();
            store.tokens.remove(me.token);
            return new UtilRet.Builder().retTime(Store.now()).build();
        });
        r.add(UserCenterCmd.CHECK_TOKEN_LOGIN, CheckAccount.ADAPTER, (c, q) -> {
            String token = q.accPwd.isEmpty() ? c.token : q.accPwd;
            Long id = token == null ? null : store.tokens.get(token);
            if (id == null) {
                throw new Fail(Fail.TOKEN_FAIL, "登录已失效，请重新登录");
            }
            return login(store.users.get(id));
        });
        r.add(UserCenterCmd.THIRD_PLATFORM_LOGIN, ThirdLogin.ADAPTER, (c, q) -> {
            // Third-party accounts are kept under "<LoginType>:<openId>" where phones are.
            if (q.openId.isEmpty()) {
                throw new Fail(12008, "第三方授权失败");
            }
            String key = q.accType + ":" + q.openId;
            Long id = store.phones.get(key);
            User u = id != null ? store.users.get(id) : store.register(key, false);
            if (id == null) {
                u.info.nickName = q.userName;
                u.info.avatar = q.avatar;
                u.info.gender = q.gender;
                u.info.area = (q.Province + " " + q.City).trim();
            }
            store.newToken(u);
            return login(u);
        });
        r.add(UserCenterCmd.UPDATE_USER_INFO, UserInfo.ADAPTER, (c, q) -> {
            User me = c.me();
            User u = q.userId == 0 || q.userId == me.id() ? me : admin(me, q.userId);
            edit(u, q);
            return RoomApi.ok();
        });
        r.add(UserCenterCmd.UPDATE_USER_DECORATE, UserDeco.ADAPTER, (c, q) -> {
            User me = c.me();
            if (q.decoId != 0 && me.decos.stream().noneMatch(d -> d.decoType == q.decoType && d.decoId == q.decoId
                && (d.edTime == 0 || d.edTime > Store.now()))) {
                throw new Fail(17001, "装扮未拥有或已过期");
            }
            for (int i = 0; i < me.decos.size(); i++) {
                UserDeco d = me.decos.get(i);
                if (d.decoType == q.decoType) {
                    me.decos.set(i, d.newBuilder().status(d.decoId == q.decoId ? 1 : 0).build());
                }
            }
            me.info.decos = me.decos.stream().filter(d -> d.status == 1).map(d -> d.decoId).toList();
            return RoomApi.ok();
        });
        r.add(UserCenterCmd.UPDATE_USER_ALIINFO, AliInfo.ADAPTER, (c, q) -> {
            User me = c.me();
            if (q.realName.isEmpty() || q.aliId.isEmpty()) {
                throw new Fail(Fail.USER_PARM, "请填写完整的支付宝信息");
            }
            me.ali = q.newBuilder().userId(me.id()).upTime(Store.now()).build();
            return RoomApi.ok();
        });
        r.add(UserCenterCmd.UPDATE_USER_RELATION, UserPair.ADAPTER, (c, q) -> {
            User me = c.me();
            User other = store.user(q.userId);
            relate(me, other, q.askType);
            UserInfo info = store.info(other, me);
            return new UserRelation.Builder().uinfo(info).state(1).relation(info.relation).build();
        });
        r.add(UserCenterCmd.QUERY_USER_INFO, IdQuery.ADAPTER, (c, q) -> {
            User u = store.user(q.id == 0 ? c.uid : q.id);
            return withLove(u, store.users.get(c.uid));
        });
        r.add(UserCenterCmd.QUERY_USER_RELATION_INFO, UserPair.ADAPTER, (c, q) -> {
            User me = c.me();
            User target = store.user(q.userId == 0 ? me.id() : q.userId);
            if (target == me && q.askType == 1) {
                store.read(me, NoticeMsgType.NM_NEW_FANS);
            }
            List<UserInfo> list = new ArrayList<>();
            long last = 0;
            for (User u : store.users.values()) {
                boolean match = q.askType == 1 ? u.follows.contains(target.id()) : target.follows.contains(u.id());
                if (match) {
                    UserInfo info = store.info(u, me);
                    info.relationTime = q.askType == 1 ? u.followTime.getOrDefault(target.id(), 0L)
                        : target.followTime.getOrDefault(u.id(), 0L);
                    last = Math.max(last, info.relationTime);
                    list.add(info);
                }
            }
            list.sort((a, b) -> Long.compare(b.relationTime, a.relationTime));
            return new UserInfoS.Builder().userInfos(Store.page(list, q.skip, q.limit)).lastTime(last).build();
        });
        r.add(UserCenterCmd.QUERY_USER_PAGE, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            User u = store.user(q.id);
            UserInfo info = withLove(u, me);
            return new UserPage.Builder().uinfo(info).relation(info.relation).onlineState(info.online).build();
        });
        r.add(UserCenterCmd.PROHIBIT_USER, UserProhibit.ADAPTER, (c, q) -> {
            User me = c.me();
            User u = admin(me, q.userId);
            u.info.banTime = q.banTime;
            store.gate.push(u.id(), 37, 30307, new UtilRet.Builder().retCode(12005).retTime(Store.now()).retTxt(q.reason).build());
            return RoomApi.ok();
        });
        r.add(UserCenterCmd.GIFT_LETTER_TOBE_LOVER, LoveLettle.ADAPTER, (c, q) -> {
            User me = c.me();
            User other = store.user(q.loveId);
            if (me.info.loveId != 0) throw new Fail(Fail.YOU_HAVE_LOVER, "你已经有CP了");
            if (other.info.loveId != 0) throw new Fail(Fail.USER_HAVE_LOVER, "对方已经有CP了");
            if (other == me) throw new Fail(Fail.USER_PARM, "不能给自己写情书");
            if (letters.values().stream().anyMatch(l -> l.userId == me.id() && l.loveId == other.id() && l.status == 1)) {
                throw new Fail(Fail.YOU_HAVE_SEND, "你已经发过情书了，请等待对方回复");
            }
            GiftInfo gift = q.giftInfo == null ? null : store.gift(q.giftInfo.giftId);
            if (gift != null) {
                store.coins(me, -gift.price, 2, "情书礼物", gift.giftName, 1, other);
                store.giftLog.add(new Store.GiftLog(me.id(), other.id(), 0, gift.giftId, 1, gift.price, Store.now()));
            }
            LoveLettle letter = new LoveLettle.Builder().lettleId(store.nextId()).userId(me.id()).loveId(other.id())
                .loveMsg(q.loveMsg).giftInfo(gift).status(1).userInfo(store.head(me)).loveInfo(store.head(other))
                .ctTime(Store.now()).upTime(Store.now()).build();
            letters.put(letter.lettleId, letter);
            store.unread(other.id(), NoticeMsgType.NM_NEW_LOVER);
            return RoomApi.ok();
        });
        r.add(UserCenterCmd.REPY_LETTER_TOBE_LOVER, LoveLettle.ADAPTER, (c, q) -> {
            User me = c.me();
            LoveLettle letter = letter(q.lettleId);
            if (letter.loveId != me.id() || letter.status != 1) {
                throw new Fail(Fail.USER_PARM, "情书已处理");
            }
            User from = store.user(letter.userId);
            if (q.status == 2) {
                if (me.info.loveId != 0 || from.info.loveId != 0) {
                    throw new Fail(Fail.USER_HAVE_LOVER, "已经有CP了");
                }
                me.info.loveId = from.id();
                from.info.loveId = me.id();
                if (letter.giftInfo != null) {
                    me.info.bCoinNum += letter.giftInfo.value * 10;
                }
            } else if (q.status != 4) {
                throw new Fail(Fail.USER_PARM, "状态不对");
            } else if (letter.giftInfo != null) {
                store.coins(from, letter.giftInfo.price, 2, "情书被拒退回", letter.giftInfo.giftName, 1, me);
            }
            letters.put(letter.lettleId, letter.newBuilder().status(q.status).upTime(Store.now()).build());
            store.unread(from.id(), NoticeMsgType.NM_NEW_LOVER);
            return RoomApi.ok();
        });
        r.add(UserCenterCmd.QUERY_THE_LOVE_LETTER, IdQuery.ADAPTER, (c, q) -> {
            c.me();
            return letter(q.id);
        });
        r.add(UserCenterCmd.QUERY_MY_LOVE_LETTER_LIST, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            store.read(me, NoticeMsgType.NM_NEW_LOVER);
            List<LoveLettle> list = new ArrayList<>(letters.values().stream()
                .filter(l -> l.userId == me.id() || l.loveId == me.id()).toList());
            list.sort((a, b) -> Long.compare(b.upTime, a.upTime));
            return new LoveLettleS.Builder().lettles(Store.page(list, q.skip, q.limit)).build();
        });
        r.add(UserCenterCmd.LOVER_APART, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            if (me.info.loveId == 0 || (q.id != 0 && q.id != me.info.loveId && q.id != me.id())) {
                throw new Fail(Fail.NO_RECORD, "你们不是CP");
            }
            User other = store.users.get(me.info.loveId);
            me.info.loveId = 0;
            if (other != null) {
                other.info.loveId = 0;
                for (LoveLettle l : new ArrayList<>(letters.values())) {
                    if (l.status == 2 && (l.userId == other.id() || l.loveId == other.id())) {
                        letters.put(l.lettleId, l.newBuilder().status(5).upTime(Store.now()).build());
                    }
                }
                store.unread(other.id(), NoticeMsgType.NM_NEW_LOVER);
            }
            return RoomApi.ok();
        });
        r.add(UserCenterCmd.QUERY_USER_LEVEL, IdQuery.ADAPTER, (c, q) -> {
            User u = store.user(q.id == 0 ? c.me().id() : q.id);
            int level = store.level(u);
            String name = "";
            int next = 0;
            for (String[] row : Catalog.rows("levels")) {
                if (Catalog.i(row[0]) == level) name = row[1];
                if (next == 0 && Catalog.i(row[2]) > u.info.welthNum) next = Catalog.i(row[2]);
            }
            return new UserLevel.Builder().lvId(level).lvName(name).score(u.info.welthNum)
                .diffscore(next == 0 ? 0 : next - u.info.welthNum).build();
        });
        r.add(UserCenterCmd.QUERY_USER_MISSION, IdQuery.ADAPTER, (c, q) -> {
            // missionId and mission fill the exchange-ratio line: beans (豆) per diamond and the share kept.
            User me = c.me();
            String[] ex = Catalog.rows("exchange").get(0);
            return new UserMission.Builder().userId(me.id()).missionId(Catalog.i(ex[3]) / Math.max(1, Catalog.i(ex[4])))
                .mission(100).build();
        });
        r.add(UserCenterCmd.USER_SET_ALBUM, StrsQuery.ADAPTER, (c, q) -> {
            c.me().info.album = new ArrayList<>(q.ids);
            return RoomApi.ok();
        });
        r.add(UserCenterCmd.USER_DEL_ALBUM, StrQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            List<String> album = new ArrayList<>(me.info.album);
            album.remove(q.id);
            me.info.album = album;
            return RoomApi.ok();
        });
    }

    private LoginState login(User u) {
        if (u.info.banTime > Store.now()) {
            throw new Fail(12005, "账号已被冻结");
        }
        u.info.loginTime = Store.now();
        LoginInfo login = new LoginInfo.Builder().user(store.info(u, u)).tokenId(u.token).gateAddr(store.gateAddr)
            .uploadAddr(store.baseUrl).sourceAddr(store.baseUrl)
            .sdkinfo(new SDKInfo.Builder().gameId("1400000000").gameKey("stub").build()).build();
        return new LoginState.Builder().State(u.info.accState).login(login).build();
    }

    private User admin(User me, long target) {
        if (!Store.isAdmin(me.id())) {
            throw new Fail(Fail.USER_NOT_MGR, "没有权限");
        }
        return store.user(target);
    }

    private void edit(User u, UserInfo q) {
        UserInfo i = u.info;
        if (!q.nickName.isEmpty() && !q.nickName.equals(i.nickName)) {
            if (store.users.values().stream().anyMatch(o -> o != u && q.nickName.equals(o.info.nickName))) {
                throw new Fail(Fail.NICK_DUPLICATE, "昵称已被使用");
            }
            i.nickName = q.nickName;
        }
        if (!q.avatar.isEmpty()) i.avatar = q.avatar;
        if (!q.signature.isEmpty()) i.signature = q.signature;
        if (!q.audiobio.isEmpty()) i.audiobio = q.audiobio;
        if (q.gender != 0) i.gender = q.gender;
        if (q.birthday != 0) {
            i.birthday = q.birthday;
            // birthday is in milliseconds or seconds; age follows from it.
            long seconds = q.birthday > 100_000_000_000L ? q.birthday / 1000 : q.birthday;
            i.age = (int) ((Store.now() - seconds) / (365L * 86400));
        }
        if (!q.area.isEmpty()) i.area = q.area;
        if (!q.region.isEmpty()) i.region = q.region;
        if (q.tall != 0) i.tall = q.tall;
        if (q.age != 0) i.age = q.age;
        if (q.mentorId != 0) i.mentorId = q.mentorId;
        if (q.strangeMsg != 0) i.strangeMsg = q.strangeMsg;
        if (!q.album.isEmpty()) i.album = new ArrayList<>(q.album);
        if (i.accState < 105 && !i.nickName.isEmpty()) {
            i.accState = 105;
        }
    }

    private void relate(User me, User other, int action) {
        if (me == other) {
            throw new Fail(Fail.USER_PARM, "不能对自己操作");
        }
        switch (action) {
            case 1 -> {
                if (other.blacks.contains(me.id())) {
                    throw new Fail(Fail.BE_BLACK, "对方已将你拉黑");
                }
                if (me.follows.add(other.id())) {
                    me.followTime.put(other.id(), Store.now());
                    store.unread(other.id(), NoticeMsgType.NM_NEW_FANS);
                }
            }
            case 2 -> me.follows.remove(other.id());
            case 3 -> {
                me.blacks.add(other.id());
                me.follows.remove(other.id());
                other.follows.remove(me.id());
            }
            case 4 -> me.blacks.remove(other.id());
            case 5 -> me.cares.add(other.id());
            case 6 -> me.cares.remove(other.id());
            case 7 -> {
                if (other.follows.add(me.id())) other.followTime.put(me.id(), Store.now());
            }
            case 8 -> other.follows.remove(me.id());
            case 9 -> me.blocks.add(other.id());
            case 10 -> me.blocks.remove(other.id());
            default -> throw new Fail(Fail.USER_PARM, "操作不存在");
        }
    }

    private UserInfo withLove(User u, User asker) {
        UserInfo info = store.info(u, asker);
        User lover = store.users.get(u.info.loveId);
        if (lover != null) {
            LoveLettle letter = letters.values().stream().filter(l -> l.status == 2 && (l.userId == u.id() || l.loveId == u.id()))
                .reduce((a, b) -> b).orElse(null);
            info.ulove = new LoveInfo.Builder().userId(u.id()).loveId(lover.id()).lettleId(letter == null ? 0 : letter.lettleId)
                .uinfo(store.head(lover)).loveTime(letter == null ? 0 : letter.upTime).ctTime(letter == null ? 0 : letter.ctTime)
                .upTime(letter == null ? 0 : letter.upTime).build();
        }
        return info;
    }

    private LoveLettle letter(long id) {
        LoveLettle l = letters.get(id);
        if (l == null) {
            throw new Fail(Fail.NO_RECORD, "情书不存在");
        }
        return l;
    }
}
