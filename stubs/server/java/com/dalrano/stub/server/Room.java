// Backend stand-in: one voice room of the app's backend: its settings, members, seats, managers and history.
package com.dalrano.stub.server;

import com.lantalix.proto.BountyInfo;
import com.lantalix.proto.RoomBase;
import com.lantalix.proto.RoomMicro;
import com.lantalix.proto.RoomVisit;
import com.lantalix.proto.UserStdMsg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Room {
    static final int BIG = 2;
    static final int SMALL = 1;

    final RoomBase base;
    final long owner;
    /** Members in join order. */
    final Set<Long> members = new LinkedHashSet<>();
    /** Seat records that differ from an empty open seat, by area * 100 + seat. */
    final Map<Integer, RoomMicro> seats = new LinkedHashMap<>();
    final Set<Long> managers = new LinkedHashSet<>();
    final Set<Long> muted = new LinkedHashSet<>();
    /** Users kicked out, until when (unix seconds) they may not come back. */
    final Map<Long, Long> kicked = new LinkedHashMap<>();
    /** Users invited in, who may enter without the password. */
    final Set<Long> invited = new LinkedHashSet<>();
    final List<RoomVisit> visits = new ArrayList<>();
    final List<UserStdMsg> chat = new ArrayList<>();
    long serial = 1;
    int hot;
    BountyInfo bounty;

    Room(RoomBase base, long owner) {
        this.base = base;
        this.owner = owner;
    }

    boolean isKicked(long uid) {
        return kicked.getOrDefault(uid, 0L) > Store.now();
    }

    long id() {
        return base.roomId;
    }

    boolean isManager(long uid) {
        return uid == owner || managers.contains(uid);
    }

    /** Big seats by roomType (1:9, 2:9, 3:2, 4:8, 5:10, 6:9); friend mode always 2. */
    int bigSeats() {
        if (base.roomMode == 2) {
            return 2;
        }
        return switch (base.roomType) {
            case 3 -> 2;
            case 4 -> 8;
            case 5 -> 10;
            default -> 9;
        };
    }

    int seatCount(int area) {
        return area == BIG ? bigSeats() : area == SMALL ? 20 : 0;
    }

    RoomMicro seat(int area, int seat) {
        RoomMicro m = seats.get(area * 100 + seat);
        return m != null ? m : new RoomMicro.Builder().roomId(id()).areaId(area).seatId(seat).state(1).build();
    }

    void put(RoomMicro m) {
        seats.put(m.areaId * 100 + m.seatId, m);
    }

    /** The seat a user sits on, or null. */
    RoomMicro seatOf(long uid) {
        return seats.values().stream().filter(m -> m.userId == uid).findFirst().orElse(null);
    }
}
