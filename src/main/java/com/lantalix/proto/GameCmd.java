/*
 * Lists the game-module command numbers as a protobuf enum and maps each number back to its
 * constant. getValue gives the number written on the wire, fromValue does the reverse through a
 * switch, and the nested EnumAdapter uses that switch when decoding. Numbers sit in the 0x68xx
 * range grouped by feature; the trailing decimal comments give the same values in base ten.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 游戏相关的模块
 */
public enum GameCmd implements WireEnum {
    /**
     * Zero is the proto3 default, so a field holding it is not written and a missing field decodes
     * to it.
     */
    GameCmd_Zero(0),
    /**
     * 房间悬赏
     */
    ROOM_CREATE_BOUNTY(0x6801),
    /**
     * 房间内开始推送悬赏
     */
    ROOM_PUSH_CREATE_BOUNTY(0x6802),
    /**
     * 房间内向所有用户推送悬赏题目和问题
     */
    ROOM_PUSH_ASKINFO(0x6812),
    /**
     * 用户在房间回答问题
     */
    ROOM_USER_ANSWER(0x6813),
    /**
     * 房间推送答案
     */
    ROOM_PUSH_ANSWER(0x6814),
    /**
     * 房间内推送悬赏结束
     */
    ROOM_PUSH_BOUNTY_END(0x6821),
    /**
     * 发布心情
     */
    POST_BOTTLE(0x6831),//26673
    /**
     * 捡瓶子
     */
    PICK_BOTTLE(0x6833),//26675
    /**
     * 回复瓶子
     */
    REPLY_BOTTLE(0x6835),//26677
    /**
     * 重新丢瓶子
     */
    REDROP_BOTTLE(0x6836),//26678
    /***
     * 查询我自己丢的瓶子列表
     */
    QUERY_MY_POST_BOTTLE_LIST(0x6837),//26679
    /***
     * 查询我自己捡的瓶子列表
     */
    QUERY_MY_REPLY_BOTTLE_LIST(0x6838),//26680
    /*查询聊天列表
     */
    QUERY_BOTTLE_MSG_LIST(0x6841),//26689
    ;

    public static final ProtoAdapter<GameCmd> ADAPTER = new ProtoAdapter_GameCmd();

    private final int value;

    GameCmd(int value) {
        this.value = value;
    }

    /**
     * Each case must match a constructor value above; a constant added without a case here decodes
     * as null. Any number not listed, such as 0x6832, also returns null.
     */
    public static GameCmd fromValue(int value) {
        switch (value) {
            case 0x0:
                return GameCmd_Zero;
            case 0x6801:
                return ROOM_CREATE_BOUNTY;
            case 0x6802:
                return ROOM_PUSH_CREATE_BOUNTY;
            case 0x6812:
                return ROOM_PUSH_ASKINFO;
            case 0x6813:
                return ROOM_USER_ANSWER;
            case 0x6814:
                return ROOM_PUSH_ANSWER;
            case 0x6821:
                return ROOM_PUSH_BOUNTY_END;
            case 0x6831:
                return POST_BOTTLE;
            case 0x6833:
                return PICK_BOTTLE;
            case 0x6835:
                return REPLY_BOTTLE;
            case 0x6836:
                return REDROP_BOTTLE;
            case 0x6837:
                return QUERY_MY_POST_BOTTLE_LIST;
            case 0x6838:
                return QUERY_MY_REPLY_BOTTLE_LIST;
            case 0x6841:
                return QUERY_BOTTLE_MSG_LIST;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_GameCmd extends EnumAdapter<GameCmd> {
        ProtoAdapter_GameCmd() {
            // GameCmd_Zero is passed as the identity value used for fields absent on the wire.
            super(GameCmd.class, Syntax.PROTO_3, GameCmd_Zero);
        }

        @Override
        protected GameCmd fromValue(int value) {
            return GameCmd.fromValue(value);
        }
    }
}
