/*
 * Lists gateway command numbers, among them heartbeat, its reply and multi-device logout, as a
 * protobuf enum, with fromValue mapping each number back to its constant for the nested
 * EnumAdapter.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 网关服相关消息
 */
public enum GateCmd implements WireEnum {
    GateCmd_Zero(0x0),
    /**
     * TCP网关心跳
     */
    TCP_HEART_BEAT_CMD(0x9191),
    /**
     * TCP网关心跳回应
     */
    TCP_HEART_BEAT_CMD_RSP(0x9192),
    /**
     * 同账号多设备登录踢人
     */
    TCP_MULTI_DEV_LOGOUT(0x9193),
    /**
     * 抓取网关上用户在房间信息
     */
    FETCH_ROOM_USER_TO_GATE(0x00009121),
    /**
     * 拒绝网关消息
     */
    REFUSE_GATE_PKG(0x00009122),
    ;

    public static final ProtoAdapter<GateCmd> ADAPTER = new ProtoAdapter_GateCmd();

    private final int value;

    GateCmd(int value) {
        this.value = value;
    }

    /**
     * Cases use zero-padded hex but the same numbers as the constants, and their order differs
     * from the declarations, which a switch does not care about. Unlisted numbers return null.
     */
    public static GateCmd fromValue(int value) {
        switch (value) {
            case 0x0:
                return GateCmd_Zero;
            case 0x00009191:
                return TCP_HEART_BEAT_CMD;
            case 0x00009192:
                return TCP_HEART_BEAT_CMD_RSP;
            case 0x00009193:
                return TCP_MULTI_DEV_LOGOUT;
            case 0x00009121:
                return FETCH_ROOM_USER_TO_GATE;
            case 0x00009122:
                return REFUSE_GATE_PKG;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_GateCmd extends EnumAdapter<GateCmd> {
        ProtoAdapter_GateCmd() {
            // GateCmd_Zero is the identity value, so a field left at zero is not encoded.
            super(GateCmd.class, Syntax.PROTO_3, GateCmd_Zero);
        }

        @Override
        protected GateCmd fromValue(int value) {
            return GateCmd.fromValue(value);
        }
    }
}
