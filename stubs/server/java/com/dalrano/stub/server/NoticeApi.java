// Backend stand-in: the app backend's private chat delivery, offline queue and unread counters (NoticeCmd).
package com.dalrano.stub.server;

import com.lantalix.proto.IdQuery;
import com.lantalix.proto.NoticeCmd;
import com.lantalix.proto.UserStdMsg;
import com.lantalix.proto.UserStdMsgS;

import java.util.ArrayList;

final class NoticeApi {
    private static final int CMD_NOTICE = 38;
    private static final int PUSH_NEWMSG_NOTICE = 30305;

    NoticeApi(Store store, Routes r) {
        r.add(NoticeCmd.QUERY_USER_MSG_SUM, IdQuery.ADAPTER, (c, q) -> store.counters(c.me()));
        r.add(NoticeCmd.QUERY_USER_OFFLINE_MSG, IdQuery.ADAPTER, (c, q) ->
            new UserStdMsgS.Builder().msgs(new ArrayList<>(c.me().offline)).build());
        r.add(NoticeCmd.QUERY_USER_OFFLINE_ACK, IdQuery.ADAPTER, (c, q) -> {
            c.me().offline.clear();
            return RoomApi.ok();
        });
        r.add(NoticeCmd.NOTICE_TO_USER_ACK, IdQuery.ADAPTER, (c, q) -> {
            c.me().offline.removeIf(m -> m.msgId == q.id);
            return RoomApi.ok();
        });
        r.add(NoticeCmd.NOTICE_TO_USER_MSG, UserStdMsg.ADAPTER, (c, q) -> {
            deliver(store, c.me(), q);
            return RoomApi.ok();
        });
    }

    static void deliver(Store store, User me, UserStdMsg q) {
        User to = store.user(q.toUid);
        if (to.blacks.contains(me.id())) {
            throw new Fail(Fail.BE_BLACK, "对方已将你拉黑");
        }
        if (q.msgPbBody == null) {
            throw new Fail(Fail.USER_PARM, "消息内容为空");
        }
        UserStdMsg msg = new UserStdMsg.Builder().msgId(store.nextId()).msgTime(Store.now()).fromUid(me.id())
            .fromUInfo(store.head(me)).toUid(to.id()).msgType(q.msgType).msgPbBody(q.msgPbBody).build();
        // Delivered at once to a connected user, else kept for the offline fetch.
        if (!store.gate.push(to.id(), CMD_NOTICE, PUSH_NEWMSG_NOTICE, msg)) {
            to.offline.add(msg);
        }
    }
}
