// Backend stand-in: the app backend's moments with their comments, likes and audit states (MomentCmd).
package com.dalrano.stub.server;

import com.lantalix.proto.CommentInfo;
import com.lantalix.proto.CommentInfoS;
import com.lantalix.proto.IdQuery;
import com.lantalix.proto.LikeAction;
import com.lantalix.proto.MomentCmd;
import com.lantalix.proto.MomentInfo;
import com.lantalix.proto.MomentInfoS;
import com.lantalix.proto.MomentMsg;
import com.lantalix.proto.MomentMsgS;
import com.lantalix.proto.NoticeMsgType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class MomentApi {
    // MomentStatus values.
    private static final int DENY = 1;
    private static final int DELETED = 3;
    private static final int NEED_IMPORT = 7;
    private static final int NOT_PASS = 12;
    private static final int AUDIT_TO_PUB = 21;
    private static final int PUBLISH = 22;
    private static final int RECOM = 23;

    private final Store store;
    private final Map<Long, MomentInfo> moments = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> likes = new HashMap<>();
    private final Map<Long, CommentInfo> comments = new LinkedHashMap<>();

    MomentApi(Store store, Routes r) {
        this.store = store;
        r.add(MomentCmd.PUBLISH_MOMENT_INFO, MomentInfo.ADAPTER, (c, q) -> {
            User me = c.me();
            if (q.Content.isBlank() && q.Photos.isEmpty() && q.Video == null) {
                throw new Fail(Fail.USER_PARM, "动态内容为空");
            }
            MomentInfo m = new MomentInfo.Builder().MomentId(store.nextId()).UserId(me.id()).Status(AUDIT_TO_PUB)
                .Title(q.Title).Content(q.Content).Area(q.Area).Photos(new ArrayList<>(q.Photos)).Video(q.Video)
                .PubTime(Store.now()).roomId(store.where.getOrDefault(me.id(), 0L)).build();
            moments.put(m.MomentId, m);
            return view(m, me);
        });
        r.add(MomentCmd.DEL_MOMENT, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            MomentInfo m = moment(q.id);
            if (m.UserId != me.id() && !Store.isAdmin(me.id())) {
                throw new Fail(Fail.USER_NOT_MGR, "只能删除自己的动态");
            }
            m.Status = DELETED;
            return RoomApi.ok();
        });
        r.add(MomentCmd.LIKE_TO_MOMENT, LikeAction.ADAPTER, (c, q) -> {
            User me = c.me();
            MomentInfo m = moment(q.likedId);
            Set<Long> set = likes.computeIfAbsent(m.MomentId, k -> new LinkedHashSet<>());
            if (q.like == 0) {
                set.remove(me.id());
            } else if (set.add(me.id()) && m.UserId != me.id()) {
                store.unread(m.UserId, NoticeMsgType.NM_NEW_PARISE);
            }
            m.LikeNum = set.size();
            return RoomApi.ok();
        });
        r.add(MomentCmd.REPLY_TO_MOMENT, CommentInfo.ADAPTER, (c, q) -> comment(c.me(), q));
        r.add(MomentCmd.REPLY_TO_COMMENT, CommentInfo.ADAPTER, (c, q) -> comment(c.me(), q));
        r.add(MomentCmd.QUERY_COMMENT_LIST, IdQuery.ADAPTER, (c, q) -> {
            moment(q.id);
            // Newest first, as the app puts a comment it sends at the top.
            List<CommentInfo> list = comments.values().stream().filter(x -> x.MomentId == q.id)
                .sorted(Comparator.comparingLong((CommentInfo x) -> x.CommentId).reversed()).toList();
            return new CommentInfoS.Builder().Comments(Store.page(list, q.skip, q.limit)).build();
        });
        r.add(MomentCmd.QUERY_MOMENT_INFO, IdQuery.ADAPTER, (c, q) -> {
            MomentInfo m = moment(q.id);
            if (m.Status == DELETED) {
                throw new Fail(Fail.NO_RECORD, "动态已删除");
            }
            return view(m, c.me());
        });
        r.add(MomentCmd.QUERY_USER_MOMENT_LIST, IdQuery.ADAPTER, (c, q) -> {
            User me = c.me();
            long uid = q.id == 0 ? me.id() : q.id;
            return list(me, m -> m.UserId == uid && m.Status != DELETED
                && (uid == me.id() || (m.Status != DENY && m.Status != NOT_PASS)), byPubTime(), q);
        });
        r.add(MomentCmd.QUERY_LATEST_MOMENT_LIST, IdQuery.ADAPTER, (c, q) -> list(c.me(),
            m -> m.Status == AUDIT_TO_PUB || m.Status == PUBLISH || m.Status == NEED_IMPORT || m.Status == RECOM, byPubTime(), q));
        r.add(MomentCmd.QUERY_ARTIFICIAL_MOMENT_LIST, IdQuery.ADAPTER, (c, q) -> list(c.me(),
            m -> m.Status == NEED_IMPORT || m.Status == RECOM,
            Comparator.comparingLong((MomentInfo m) -> m.RecomTime).reversed(), q));
        r.add(MomentCmd.QUERY_CANDIDATE_MOMENT_LIST, IdQuery.ADAPTER, (c, q) -> list(admin(c), m -> m.Status == PUBLISH, byPubTime(), q));
        r.add(MomentCmd.QUERY_AUDIT_MOMENT_LIST, IdQuery.ADAPTER, (c, q) -> list(admin(c), m -> m.Status == AUDIT_TO_PUB, byPubTime(), q));
        r.add(MomentCmd.EDIT_MOMENT_STATUS, IdQuery.ADAPTER, (c, q) -> {
            admin(c);
            MomentInfo m = moment(q.id);
            m.Status = q.parm;
            if (q.parm == NEED_IMPORT || q.parm == RECOM) {
                m.RecomTime = Store.now();
            }
            return RoomApi.ok();
        });
        r.add(MomentCmd.QUERY_USER_MOMENT_MSG, IdQuery.ADAPTER, (c, q) -> {
            // Comments others made on the user's moments or in answer to the user's comments, newest first.
            User me = c.me();
            long uid = q.id == 0 ? me.id() : q.id;
            if (uid == me.id()) {
                store.read(me, NoticeMsgType.NM_NEW_COMMENT);
            }
            List<MomentMsg> msgs = new ArrayList<>();
            List<CommentInfo> all = new ArrayList<>(comments.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                CommentInfo x = all.get(i);
                MomentInfo m = moments.get(x.MomentId);
                if (x.UserId != uid && m != null && m.Status != DELETED && (x.ToUserId == uid || m.UserId == uid)) {
                    CommentInfo mine = x.ToCommentId == 0 ? null : comments.get(x.ToCommentId);
                    msgs.add(new MomentMsg.Builder().moment(view(m, me)).mycom(mine != null && mine.UserId == uid ? mine : null)
                        .rpyme(x).build());
                }
            }
            return new MomentMsgS.Builder().Msgs(Store.page(msgs, q.skip, q.limit)).build();
        });
    }

    private User admin(Call c) {
        User me = c.me();
        if (!Store.isAdmin(me.id())) {
            throw new Fail(Fail.USER_NOT_MGR, "没有权限");
        }
        return me;
    }

    private MomentInfo moment(long id) {
        MomentInfo m = moments.get(id);
        if (m == null) {
            throw new Fail(Fail.NO_RECORD, "动态不存在");
        }
        return m;
    }

    private static Comparator<MomentInfo> byPubTime() {
        return Comparator.comparingLong((MomentInfo m) -> m.PubTime).thenComparingLong(m -> m.MomentId).reversed();
    }

    /** The stored moment as one viewer sees it: publisher, counters, whether the viewer liked it. */
    private MomentInfo view(MomentInfo m, User viewer) {
        Set<Long> set = likes.getOrDefault(m.MomentId, Set.of());
        return m.newBuilder().Publisher(store.head(m.UserId)).LikeNum(set.size()).IsLike(set.contains(viewer.id()))
            .ComNum((int) comments.values().stream().filter(x -> x.MomentId == m.MomentId).count()).build();
    }

    private MomentInfoS list(User viewer, Predicate<MomentInfo> filter, Comparator<MomentInfo> order, IdQuery q) {
        List<MomentInfo> list = new ArrayList<>(moments.values().stream().filter(filter).toList());
        list.sort(order);
        return new MomentInfoS.Builder().Moments(Store.page(list, q.skip, q.limit).stream().map(m -> view(m, viewer)).toList()).build();
    }

    private CommentInfo comment(User me, CommentInfo q) {
        MomentInfo m = moment(q.MomentId);
        if (q.Content.isBlank()) {
            throw new Fail(Fail.USER_PARM, "评论内容为空");
        }
        CommentInfo to = q.ToCommentId == 0 ? null : comments.get(q.ToCommentId);
        if (q.ToCommentId != 0 && to == null) {
            throw new Fail(Fail.NO_RECORD, "评论不存在");
        }
        long toUser = to != null ? to.UserId : m.UserId;
        CommentInfo x = new CommentInfo.Builder().MomentId(m.MomentId).CommentId(store.nextId()).ToCommentId(q.ToCommentId)
            .UserId(me.id()).ToUserId(toUser).RpyUserId(to != null ? to.UserId : 0).Content(q.Content).CtTime(Store.now())
            .UpTime(Store.now()).Publisher(store.head(me)).RpyUser(to != null ? store.head(to.UserId) : null).build();
        comments.put(x.CommentId, x);
        if (to != null) {
            comments.put(to.CommentId, to.newBuilder().ComNum(to.ComNum + 1).build());
        }
        m.ComNum++;
        if (toUser != me.id()) {
            store.unread(toUser, NoticeMsgType.NM_NEW_COMMENT);
        }
        if (m.UserId != me.id() && m.UserId != toUser) {
            store.unread(m.UserId, NoticeMsgType.NM_NEW_COMMENT);
        }
        return x;
    }
}
