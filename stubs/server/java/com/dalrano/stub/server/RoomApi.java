// Backend stand-in: the app backend's rooms (RoomCmd over the socket and HTTP, GameCmd.ROOM_CREATE_BOUNTY) and room pushes.
package com.dalrano.stub.server;

import com.lantalix.proto.BountyInfo;
import com.lantalix.proto.IdQuery;
import com.lantalix.proto.MicroChange;
import com.lantalix.proto.MicroFace;
import com.lantalix.proto.MicroGame;
import com.lantalix.proto.RoomBase;
import com.lantalix.proto.RoomChange;
import com.lantalix.proto.RoomCmd;
import com.lantalix.proto.RoomCreate;
import com.lantalix.proto.RoomInfo;
import com.lantalix.proto.RoomMicro;
import com.lantalix.proto.RoomMicroS;
import com.lantalix.proto.RoomPwd;
import com.lantalix.proto.RoomStatic;
import com.lantalix.proto.RoomSummary;
import com.lantalix.proto.RoomSummaryS;
import com.lantalix.proto.RoomVisit;
import com.lantalix.proto.RoomVisitS;
import com.lantalix.proto.UserHead;
import com.lantalix.proto.UserInfo;
import com.lantalix.proto.UserInfoS;
import com.lantalix.proto.UserStdMsg;
import com.lantalix.proto.UserStdMsgS;
import com.lantalix.proto.UtilRet;
import com.squareup.wire.Message;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomApi {
    static final int CMD_ROOM = 34;
    private static final int CMD_PUSH = 37;

    private final Store store;
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    /** Result counts of the seat games by gameId (from games.txt): {results, reels}. */
    private final Map<Integer, int[]> games = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    RoomApi(Store store, Routes r) {
        this.store = store;
        for (String[] g : Catalog.rows("games")) {
            games.put(Catalog.i(g[0]), new int[]{Catalog.i(g[1]), Catalog.i(g[2])});
        }
        r.add(RoomCmd.ROOM_OWNER_IN_ROOM, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = rooms.values().stream().filter(x -> x.owner == me.id()).findFirst()
                .orElseThrow(() -> new Fail(Fail.ROOM_NEED_CHAN, "你还没有房间，请先创建"));
            return join(me, room);
        });
        r.add(RoomCmd.ROOM_OWNER_CREATE_ROOM, RoomCreate.ADAPTER, (c, q) -> create(c.me(), q));
        r.add(RoomCmd.ROOM_USER_IN_ROOM, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = room(q.id);
            if (!room.base.passwd.isEmpty() && !room.isManager(me.id()) && !room.members.contains(me.id())) {
                throw new Fail(Fail.ROOM_NEED_PWD, "房间已上锁，请输入密码");
            }
            return join(me, room);
        });
        r.add(RoomCmd.ROOM_USER_PWDIN_ROOM, RoomPwd.ADAPTER, (c, q) -> {
            Room room = room(q.roomId);
            if (!room.base.passwd.equals(q.passwd)) {
                throw new Fail(Fail.ROOM_PWD_ERR, "房间密码错误");
            }
            return join(c.me(), room);
        });
        r.add(RoomCmd.ROOM_USER_INVITED_IN_ROOM, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = room(q.id);
            if (!room.invited.remove(me.id()) && !room.base.passwd.isEmpty() && !room.isManager(me.id())) {
                throw new Fail(Fail.ROOM_NEED_PWD, "房间已上锁，请输入密码");
            }
            return join(me, room);
        });
        r.add(RoomCmd.ROOM_USER_IN_RANDOM_ROOM, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            List<Room> open = rooms.values().stream()
                .filter(x -> x.base.passwd.isEmpty() && !x.isKicked(me.id()) && x.owner != me.id()).toList();
            if (open.isEmpty()) {
                throw new Fail(Fail.ROOM_NOT_EXIST, "暂时没有可进入的房间");
            }
            return join(me, open.get(random.nextInt(open.size())));
        });
        r.add(RoomCmd.ROOM_USER_OUT_ROOM, IdQuery.ADAPTER, (c, q) -> {
            leave(c.me().id(), room(q.id));
            return ok();
        });
        r.add(RoomCmd.ROOM_USER_GETOUT, IdQuery.ADAPTER, (c, q) -> {
            leave(c.me().id(), room(q.id));
            return ok();
        });
        r.add(RoomCmd.ROOM_QUERY_ROOM_CHAT, IdQuery.ADAPTER, (c, q) -> {
            List<UserStdMsg> list = new ArrayList<>(room(q.id).chat);
            Collections.reverse(list);
            return new UserStdMsgS.Builder().msgs(list).build();
        });
        r.add(RoomCmd.ROOM_QUERY_MGR_LIST, IdQuery.ADAPTER, (c, q) -> managers(room(q.id)));
        r.add(RoomCmd.ROOM_QUERY_ROOM_INFO, IdQuery.ADAPTER, (c, q) -> info(room(q.id), c.me().id()));
        r.add(RoomCmd.ROOM_QUERY_USER_ROOM, IdQuery.ADAPTER, (c, q) -> {
            c.me();
            Long in = store.where.get(q.id);
            Room room = in != null ? rooms.get(in)
                : rooms.values().stream().filter(x -> x.owner == q.id).findFirst().orElse(null);
            if (room == null) {
                throw new Fail(Fail.ROOM_NOT_EXIST, "对方不在房间里");
            }
            return info(room, c.uid);
        });
        r.add(RoomCmd.ROOM_QUERY_MICRO_LIST, IdQuery.ADAPTER, (c, q) -> {
            Room room = room(q.id);
            List<RoomMicro> seated = room.seats.values().stream().filter(m -> m.userId != 0).toList();
            return micros(room, Store.page(seated, q.skip, q.limit));
        });
        r.add(RoomCmd.ROOM_QUERY_BIGMIC_INVITE, IdQuery.ADAPTER, (c, q) -> notSeated(room(q.id), Room.BIG, q));
        r.add(RoomCmd.ROOM_QUERY_SIMMIC_INVITE, IdQuery.ADAPTER, (c, q) -> notSeated(room(q.id), Room.SMALL, q));
        r.add(RoomCmd.ROOM_QUERY_USER_LIST, IdQuery.ADAPTER, (c, q) -> {
            Room room = room(q.id);
            List<RoomMicro> list = new ArrayList<>();
            for (long uid : room.members) {
                RoomMicro seat = room.seatOf(uid);
                list.add(seat != null ? seat : member(room, uid, 0, 0));
            }
            return micros(room, Store.page(list, q.skip, q.limit));
        });
        r.add(RoomCmd.ROOM_QUERY_VISITER_LIST, IdQuery.ADAPTER, (c, q) -> {
            Room room = room(q.id);
            return new RoomVisitS.Builder().roomId(room.id()).visits(Store.page(room.visits, q.skip, q.limit)).build();
        });
        r.add(RoomCmd.ROOM_QUERY_BANNER_LIST, IdQuery.ADAPTER, (c, q) -> {
            Room room = room(q.id);
            return micros(room, room.muted.stream().map(uid -> member(room, uid, 0, 0)).toList());
        });
        r.add(RoomCmd.ROOM_QUERY_CAN_INVITE, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = room(q.id);
            List<UserInfo> list = new ArrayList<>();
            for (User u : store.users.values()) {
                if (u != me && !room.members.contains(u.id()) && (me.follows.contains(u.id()) || u.follows.contains(me.id()))) {
                    list.add(store.info(u, me));
                }
            }
            return new UserInfoS.Builder().userInfos(Store.page(list, q.skip, q.limit)).build();
        });
        r.add(RoomCmd.ROOM_MGR_INVIT_INROOM, RoomMicro.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = inRoom(me.id(), q.roomId);
            store.user(q.userId);
            room.invited.add(q.userId);
            store.gate.push(q.userId, CMD_PUSH, 30306, new RoomMicro.Builder().roomId(room.id()).userId(me.id())
                .user(store.head(me)).build());
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_SET_ROOM, RoomBase.ADAPTER, (c, q) -> setRoom(c.me(), q));
        r.add(RoomCmd.ROOM_USER_ON_MICRO, RoomMicro.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = inRoom(me.id(), q.roomId);
            RoomMicro target = room.seat(q.areaId, q.seatId);
            if (q.seatId < 0 || q.seatId >= room.seatCount(q.areaId)) {
                throw new Fail(Fail.USER_PARM, "麦位不存在");
            }
            if (target.userId != 0 && target.userId != me.id()) {
                throw new Fail(Fail.SEAT_HAS_TOKEN, "麦位上已经有人了");
            }
            if (target.state == 3 && !room.isManager(me.id())) {
                throw new Fail(Fail.SEAT_CLOSED, "麦位已关闭");
            }
            if (room.base.canChair == 2 && !room.isManager(me.id())) {
                throw new Fail(Fail.SEAT_CLOSED, "房间不允许自由上麦");
            }
            seat(room, me.id(), target, 1, null);
            return ok();
        });
        r.add(RoomCmd.ROOM_USER_DOWN_MICRO, RoomMicro.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = inRoom(me.id(), q.roomId);
            if (room.seatOf(me.id()) == null) {
                throw new Fail(Fail.USER_NOT_ON_SEAT, "你不在麦上");
            }
            unseat(room, me.id(), 2, RoomCmd.ROOM_PUSH_MICRO_CHANGE);
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_SET_MICRO, RoomMicro.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = managed(me, q.roomId);
            RoomMicro old = room.seat(q.areaId, q.seatId);
            RoomMicro cur = old.newBuilder().state(q.state).build();
            room.put(cur);
            change(room, 3, old, cur, RoomCmd.ROOM_PUSH_MICRO_CHANGE);
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_SET_MGR, RoomMicro.ADAPTER, (c, q) -> {
            Room room = owned(c.me(), q.roomId);
            store.user(q.userId);
            room.managers.add(q.userId);
            all(room, RoomCmd.ROOM_PUSH_MGR_SET_MGR, managers(room));
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_UNSET_MGR, RoomMicro.ADAPTER, (c, q) -> {
            Room room = owned(c.me(), q.roomId);
            room.managers.remove(q.userId);
            all(room, RoomCmd.ROOM_PUSH_MGR_UNSET_MGR, managers(room));
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_INVIT_MICRO, RoomMicro.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = managed(me, q.roomId);
            if (!room.members.contains(q.userId)) {
                throw new Fail(Fail.USER_NOT_IN_ROOM, "对方不在房间里");
            }
            RoomMicro target = room.seat(q.areaId, q.seatId);
            if (target.userId != 0 && target.userId != q.userId) {
                throw new Fail(Fail.SEAT_HAS_TOKEN, "麦位上已经有人了");
            }
            // The invitee is put on the seat (MicroChange ctype 4); the push asks them to open the mic or step down.
            seat(room, q.userId, target, 4, null);
            RoomMicro oper = new RoomMicro.Builder().roomId(room.id()).userId(q.userId).areaId(q.areaId).seatId(q.seatId)
                .state(room.seat(q.areaId, q.seatId).state).user(store.head(me)).build();
            store.gate.push(q.userId, CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_INVIT_MICRO.getValue(),
                new MicroChange.Builder().ctype(4).serialno(room.serial).oper(oper).build());
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_KICK_MICRO, RoomMicro.ADAPTER, (c, q) -> {
            Room room = managed(c.me(), q.roomId);
            if (q.userId == room.owner) {
                throw new Fail(Fail.OWNER_CAN_NOT, "不能操作房主");
            }
            if (room.seatOf(q.userId) == null) {
                throw new Fail(Fail.USER_NOT_ON_SEAT, "对方不在麦上");
            }
            unseat(room, q.userId, 2, RoomCmd.ROOM_PUSH_MGR_KICK_MICRO);
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_KICK_ROOM, RoomMicro.ADAPTER, (c, q) -> {
            Room room = managed(c.me(), q.roomId);
            if (q.userId == room.owner) {
                throw new Fail(Fail.OWNER_CAN_NOT, "不能操作房主");
            }
            if (!room.members.contains(q.userId)) {
                throw new Fail(Fail.USER_NOT_IN_ROOM, "对方不在房间里");
            }
            RoomMicro kicked = member(room, q.userId, 0, 0);
            leave(q.userId, room);
            room.kicked.put(q.userId, Store.now() + 300);
            store.gate.push(q.userId, CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_KICK_ROOM.getValue(), kicked);
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_DISMISS_ROOM, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = managed(me, q.id);
            all(room, RoomCmd.ROOM_PUSH_MGR_DISSMISS_ROOM, member(room, me.id(), 0, 0));
            for (long uid : new ArrayList<>(room.members)) {
                store.where.remove(uid);
            }
            room.members.clear();
            room.seats.clear();
            room.serial++;
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_BAN_USER, RoomMicro.ADAPTER, (c, q) -> {
            Room room = managed(c.me(), q.roomId);
            if (q.userId == room.owner) {
                throw new Fail(Fail.OWNER_CAN_NOT, "不能操作房主");
            }
            room.muted.add(q.userId);
            all(room, RoomCmd.ROOM_PUSH_MGR_BAN_USER, member(room, q.userId, 0, 0));
            return ok();
        });
        r.add(RoomCmd.ROOM_MGR_UNBAN_USER, RoomMicro.ADAPTER, (c, q) -> {
            Room room = managed(c.me(), q.roomId);
            room.muted.remove(q.userId);
            all(room, RoomCmd.ROOM_PUSH_MGR_UNBAN_USER, member(room, q.userId, 0, 0));
            return ok();
        });
        r.add(RoomCmd.ROOM_USER_MICRO_FACE, MicroFace.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = inRoom(me.id(), q.roomId);
            all(room, RoomCmd.ROOM_PUSH_USER_MICRO_FACE, q.newBuilder().userId(me.id()).build());
            return ok();
        });
        r.add(RoomCmd.ROOM_USER_MICRO_GAME, MicroGame.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = inRoom(me.id(), q.roomId);
            all(room, RoomCmd.ROOM_PUSH_USER_MICRO_GAME, q.newBuilder().userId(me.id()).result(play(q)).user(store.head(me)).build());
            return ok();
        });
        r.add(RoomCmd.ROOM_USER_CHAT, UserStdMsg.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = inRoom(me.id(), q.toRoomId);
            if (room.muted.contains(me.id())) {
                throw new Fail(Fail.USER_PARM, "你已被禁言");
            }
            if (room.base.canTalk == 2 && !room.isManager(me.id())) {
                throw new Fail(Fail.USER_PARM, "公屏已关闭");
            }
            UserStdMsg msg = message(me, q).toRoomId(room.id()).build();
            room.chat.add(msg);
            if (room.chat.size() > 100) {
                room.chat.remove(0);
            }
            all(room, RoomCmd.ROOM_PUSH_USER_CHAT, msg);
            return ok();
        });
        r.add(RoomCmd.ROOM_USER_PRI_CHAT, UserStdMsg.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = inRoom(me.id(), q.toRoomId);
            UserStdMsg msg = message(me, q).toRoomId(room.id()).toUid(q.toUid).build();
            store.gate.push(q.toUid, CMD_ROOM, RoomCmd.ROOM_PUSH_USER_PRI_CHAT.getValue(), msg);
            store.gate.push(me.id(), CMD_ROOM, RoomCmd.ROOM_PUSH_USER_PRI_CHAT.getValue(), msg);
            return ok();
        });
        r.add(com.lantalix.proto.GameCmd.ROOM_CREATE_BOUNTY, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            Room room = inRoom(me.id(), q.id);
            room.bounty = new BountyInfo.Builder().bountyId(store.nextId()).bounter(store.head(me)).roomId(room.id())
                .status(1).stTime(Store.now()).build();
            return room.bounty;
        });
        r.add(RoomCmd.QUERY_CHAN_ROOMS, IdQuery.ADAPTER, (c, q) -> summaries(byHot().stream()
            .filter(x -> x.base.chanId == q.id && x.base.roomMode != 2).toList(), q));
        r.add(RoomCmd.QUERY_PRIVATE_ROOMS, IdQuery.ADAPTER, (c, q) -> summaries(byHot().stream()
            .filter(x -> x.base.roomMode == 2).toList(), q));
        r.add(RoomCmd.QUERY_RANDOM_ROOMS, IdQuery.ADAPTER, (c, q) -> {
            List<Room> list = new ArrayList<>(rooms.values());
            Collections.shuffle(list, random);
            return summaries(list, q);
        });
        r.add(RoomCmd.QUERY_HOT_ROOMS, IdQuery.ADAPTER, (c, q) -> summaries(byHot(), q));
        r.add(RoomCmd.QUERY_RECOM_ROOMS, IdQuery.ADAPTER, (c, q) -> summaries(byHot(), q));
    }

    // ---- lookups and projections

    Room room(long id) {
        Room room = rooms.get(id);
        if (room == null) {
            throw new Fail(Fail.ROOM_NOT_EXIST, "房间不存在");
        }
        return room;
    }

    private Room inRoom(long uid, long roomId) {
        Room room = room(roomId);
        if (!room.members.contains(uid)) {
            throw new Fail(Fail.USER_NOT_IN_ROOM, "你不在房间里");
        }
        return room;
    }

    private Room managed(User me, long roomId) {
        Room room = inRoom(me.id(), roomId);
        if (!room.isManager(me.id())) {
            throw new Fail(Fail.USER_NOT_MGR, "你不是管理员");
        }
        return room;
    }

    private Room owned(User me, long roomId) {
        Room room = room(roomId);
        if (room.owner != me.id()) {
            throw new Fail(Fail.USER_NOT_MGR, "只有房主可以设置管理员");
        }
        return room;
    }

    List<Room> byHot() {
        List<Room> list = new ArrayList<>(rooms.values());
        list.sort(Comparator.comparingInt(this::hot).reversed());
        return list;
    }

    int hot(Room room) {
        return room.hot + room.members.size() * 10;
    }

    static UtilRet ok() {
        return new UtilRet.Builder().retTime(Store.now()).build();
    }

    private RoomMicro member(Room room, long uid, int area, int seat) {
        return new RoomMicro.Builder().roomId(room.id()).userId(uid).areaId(area).seatId(seat).user(store.head(uid)).build();
    }

    private RoomMicroS micros(Room room, List<RoomMicro> list) {
        return new RoomMicroS.Builder().roomId(room.id()).serialno(room.serial).micros(list).build();
    }

    private RoomMicroS managers(Room room) {
        return micros(room, room.managers.stream().map(uid -> member(room, uid, 0, 0)).toList());
    }

    private RoomMicroS notSeated(Room room, int area, IdQuery q) {
        List<RoomMicro> list = new ArrayList<>();
        for (long uid : room.members) {
            RoomMicro seat = room.seatOf(uid);
            if (seat == null || seat.areaId != area) {
                list.add(member(room, uid, 0, 0).newBuilder().state(1).build());
            }
        }
        return micros(room, Store.page(list, q.skip, q.limit));
    }

    RoomInfo info(Room room, long uid) {
        RoomMicro self = room.seatOf(uid);
        return new RoomInfo.Builder().rbase(room.base.newBuilder().build())
            .micros(micros(room, new ArrayList<>(room.seats.values())))
            .self(self != null ? self : member(room, uid, 0, 0)).owner(store.head(room.owner)).bounty(room.bounty)
            .memCount(room.members.size()).curHot(hot(room)).build();
    }

    private RoomSummaryS summaries(List<Room> list, IdQuery q) {
        List<RoomSummary> out = new ArrayList<>();
        for (Room room : Store.page(list, q.skip, q.limit)) {
            List<UserHead> seated = room.seats.values().stream().filter(m -> m.userId != 0).map(m -> store.head(m.userId)).toList();
            RoomBase b = room.base;
            out.add(new RoomSummary.Builder().roomId(b.roomId).roomName(b.roomName).chanId(b.chanId).chanName(b.chanName)
                .roomType(b.roomType).roomMode(b.roomMode).bgurl(b.coverurl.isEmpty() ? b.bgurl : b.coverurl)
                .micros(seated).swLock(b.passwd.isEmpty() ? 0 : 1)
                .memCount(room.members.size()).curHot(hot(room)).build());
        }
        return new RoomSummaryS.Builder().summarys(out).build();
    }

    List<RoomSummary> search(String key, int limit) {
        List<Room> found = rooms.values().stream().filter(x -> x.base.roomName.contains(key)
            || String.valueOf(x.id()).equals(key) || String.valueOf(store.users.get(x.owner).info.acctId).equals(key)).toList();
        return summaries(found, new IdQuery.Builder().limit(limit).build()).summarys;
    }

    private UserStdMsg.Builder message(User me, UserStdMsg q) {
        return new UserStdMsg.Builder().msgId(store.nextId()).msgTime(Store.now()).fromUid(me.id()).fromUInfo(store.head(me))
            .msgType(q.msgType).msgPbBody(q.msgPbBody);
    }

    // ---- changes

    private RoomInfo create(User me, RoomCreate q) {
        String[] chan = Catalog.rows("channels").stream().filter(ch -> Catalog.i(ch[0]) == q.chanId).findFirst()
            .orElseThrow(() -> new Fail(Fail.ROOM_NEED_CHAN, "请选择房间频道"));
        if (rooms.values().stream().anyMatch(x -> x.owner == me.id())) {
            throw new Fail(Fail.USER_PARM, "你已经有房间了");
        }
        long id = store.nextId();
        String name = q.roomName.isEmpty() ? me.name() + "的房间" : q.roomName;
        int mode = q.roomMode == 2 ? 2 : 1;
        String skin = Catalog.rows("skins").get(0)[0];
        RoomBase base = new RoomBase.Builder().roomId(id).roomName(name).chanId(q.chanId).chanName(chan[1])
            .roomType(mode == 2 ? 3 : 1).roomMode(mode).coverurl(me.info.avatar).bgurl(store.res(skin)).notice("")
            .passwd("").welcome("").canTalk(1).canChair(1).ctTime(Store.now()).upTime(Store.now()).build();
        Room room = new Room(base, me.id());
        // The owner heads the room's manager list: the app knows managers from that list alone.
        room.managers.add(me.id());
        rooms.put(id, room);
        return join(me, room);
    }

    private RoomInfo join(User me, Room room) {
        if (room.isKicked(me.id())) {
            throw new Fail(Fail.BE_KICKED, "你已被踢出该房间");
        }
        Long before = store.where.get(me.id());
        if (before != null && before != room.id() && rooms.containsKey(before)) {
            leave(me.id(), rooms.get(before));
        }
        boolean fresh = room.members.add(me.id());
        store.where.put(me.id(), room.id());
        if (fresh) {
            room.visits.removeIf(v -> v.userId == me.id());
            room.visits.add(0, new RoomVisit.Builder().userId(me.id()).roomId(room.id()).visitTime(Store.now())
                .user(store.head(me)).build());
            all(room, RoomCmd.ROOM_PUSH_USER_IN_ROOM, store.head(me));
            statics(room);
        }
        return info(room, me.id());
    }

    void leave(long uid, Room room) {
        if (room.seatOf(uid) != null) {
            unseat(room, uid, 2, RoomCmd.ROOM_PUSH_MICRO_CHANGE);
        }
        if (room.members.remove(uid)) {
            store.where.remove(uid, room.id());
            statics(room);
        }
    }

    private UtilRet setRoom(User me, RoomBase q) {
        Room room = managed(me, q.roomId);
        RoomBase b = room.base;
        if (!q.roomName.isEmpty()) b.roomName = q.roomName;
        if (!q.notice.isEmpty()) b.notice = q.notice;
        if (!q.passwd.isEmpty()) b.passwd = q.passwd.equals("#") ? "" : q.passwd;
        if (!q.coverurl.isEmpty()) b.coverurl = q.coverurl;
        if (!q.bgurl.isEmpty()) b.bgurl = q.bgurl;
        if (!q.welcome.isEmpty()) b.welcome = q.welcome;
        if (!q.topic.isEmpty()) b.topic = q.topic;
        if (q.canTalk != 0) b.canTalk = q.canTalk;
        if (q.canChair != 0) b.canChair = q.canChair;
        if (q.chanId != 0) {
            String[] chan = Catalog.rows("channels").stream().filter(ch -> Catalog.i(ch[0]) == q.chanId).findFirst()
                .orElseThrow(() -> new Fail(Fail.USER_PARM, "频道不存在"));
            b.chanId = q.chanId;
            b.chanName = chan[1];
        }
        if (q.roomType != 0 && q.roomType != b.roomType) {
            b.roomType = q.roomType;
            // Seats past the new layout's count are emptied.
            room.seats.values().removeIf(m -> m.areaId == Room.BIG && m.seatId >= room.bigSeats());
            room.serial++;
        }
        b.swLock = b.passwd.isEmpty() ? 0 : 1;
        b.upTime = Store.now();
        all(room, RoomCmd.ROOM_PUSH_ROOM_INFO_CHANGE, new RoomChange.Builder().rbase(b.newBuilder().build())
            .micros(micros(room, new ArrayList<>(room.seats.values()))).build());
        return ok();
    }

    /** Puts a user on a seat (moving from the one held), pushing one MicroChange per seat touched. */
    private void seat(Room room, long uid, RoomMicro target, int ctype, RoomMicro oper) {
        RoomMicro held = room.seatOf(uid);
        if (held != null && held.areaId == target.areaId && held.seatId == target.seatId) {
            return;
        }
        if (held != null) {
            RoomMicro empty = held.newBuilder().userId(0).user(null).build();
            room.put(empty);
        }
        RoomMicro cur = target.newBuilder().roomId(room.id()).userId(uid).user(store.head(uid)).build();
        room.put(cur);
        RoomMicro old = held != null ? held.newBuilder().userId(0).user(null).build() : target;
        change(room, ctype, old, cur, RoomCmd.ROOM_PUSH_MICRO_CHANGE);
    }

    private void unseat(Room room, long uid, int ctype, RoomCmd push) {
        RoomMicro held = room.seatOf(uid);
        RoomMicro empty = held.newBuilder().userId(0).user(null).build();
        room.put(empty);
        change(room, ctype, empty, member(room, uid, 0, 0), push);
    }

    private void change(Room room, int ctype, RoomMicro old, RoomMicro cur, RoomCmd push) {
        room.serial++;
        all(room, push, new MicroChange.Builder().ctype(ctype).serialno(room.serial).old(old).cur(cur).build());
    }

    private void statics(Room room) {
        all(room, RoomCmd.ROOM_PUSH_ROOM_STATIC, new RoomStatic.Builder().roomId(room.id()).curNum(room.members.size())
            .curHot(hot(room)).build());
    }

    void all(Room room, RoomCmd cmd, Message<?, ?> body) {
        for (long uid : room.members) {
            store.gate.push(uid, CMD_ROOM, cmd.getValue(), body);
        }
    }

    /** The seat game's outcome: an index into the game's results, one decimal digit a reel, or a seat for game 6. */
    private int play(MicroGame q) {
        if (q.maxRand > q.minRand) {
            return q.minRand + random.nextInt(q.maxRand - q.minRand + 1);
        }
        int[] game = games.get(q.gameId);
        if (game == null) {
            throw new Fail(Fail.USER_PARM, "游戏不存在");
        }
        if (game[1] <= 1) {
            return random.nextInt(game[0]);
        }
        // Reels read the ones, tens and hundreds digit; a value below 99 would read as one result, so the
        // hundreds reel starts at 1.
        int n = Math.min(game[0], 10);
        return random.nextInt(n) + random.nextInt(n) * 10 + (1 + random.nextInt(n - 1)) * 100;
    }
}
