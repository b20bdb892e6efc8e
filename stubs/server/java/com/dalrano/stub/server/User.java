// Backend stand-in: one account of the app's backend with everything stored for it.
package com.dalrano.stub.server;

import com.lantalix.proto.AliInfo;
import com.lantalix.proto.CoinRecord;
import com.lantalix.proto.DrawRecord;
import com.lantalix.proto.GiftRecord;
import com.lantalix.proto.HeartRecord;
import com.lantalix.proto.RewardRecord;
import com.lantalix.proto.UserDeco;
import com.lantalix.proto.UserInfo;
import com.lantalix.proto.UserStdMsg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class User {
    /** The stored profile and wallet; answers are copies of it. */
    final UserInfo info;
    final String phone;
    String token;
    final Set<Long> follows = new LinkedHashSet<>();
    final Set<Long> blacks = new LinkedHashSet<>();
    final Set<Long> blocks = new LinkedHashSet<>();
    final Set<Long> cares = new LinkedHashSet<>();
    final Map<Long, Long> followTime = new LinkedHashMap<>();
    /** Bag: item (gift) id to count. */
    final Map<Integer, Integer> bag = new LinkedHashMap<>();
    final List<CoinRecord> coins = new ArrayList<>();
    final List<GiftRecord> sent = new ArrayList<>();
    final List<GiftRecord> received = new ArrayList<>();
    final List<HeartRecord> hearts = new ArrayList<>();
    final Map<Long, Long> heartedDay = new LinkedHashMap<>();
    final List<UserDeco> decos = new ArrayList<>();
    final List<RewardRecord> rewards = new ArrayList<>();
    final List<DrawRecord> draws = new ArrayList<>();
    final List<UserStdMsg> offline = new ArrayList<>();
    /** Unread counters by NoticeMsgType value. */
    final Map<Integer, Integer> unread = new LinkedHashMap<>();
    final List<String> musics = new ArrayList<>();
    AliInfo ali;

    User(UserInfo info, String phone) {
        this.info = info;
        this.phone = phone;
    }

    long id() {
        return info.userId;
    }

    String name() {
        return info.nickName;
    }
}
