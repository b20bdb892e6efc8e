/*
 * Lists gift, reward and payout command numbers in the 0x69xx range as a protobuf enum. getValue
 * gives the number sent on the wire, and fromValue maps it back through a switch that the nested
 * EnumAdapter calls while decoding, so the switch and the constructor values must stay in step.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum GiftCmd implements WireEnum {
    /**
     * Zero is the proto3 default and is not written for a field that holds it.
     */
    GiftCmd_Zero(0x0),
    /**
     * 购买到背包
     */
    BUY_TO_BAG(0x6911),
    /**
     * 领取奖励
     */
    DRAW_FROM_REWARD(0x6912),
    /**
     * 从商场购买
     */
    BUY_FROM_MALL(0x6913),
    /**
     * 领次奖励至奖励中心
     */
    OFFICE_TO_REWARD(0x6914),
    /**
     * 赠送礼物
     */
    ROOM_USER_GIFT(0x6921),
    ROOM_USER_BAG_GIFT(0x6922),
    USER_PAGE_GIFT(0x6923),
    /**
     * 从我的页面，用户直接赠送
     */
    USER_PAGE_BAG_GIFT(0x6924),
    /**
     * 从我的页面，用户直接打赏币
     */
    USER_LOVE_GIFT(0x6925),
    /**
     * 房间内随机赠送礼物
     */
    ROOM_USER_RANDOM_GIFT(0x6926),
    /**
     * 幸运转盘
     */
    PLAY_LUCKY_WHEEL(0x6931),
    /**
     * 积分兑换元宝
     */
    EXCHANGE_COIN(0x6941),
    /**
     * 提现到阿里账号
     */
    WITHDRAW_TO_ALI(0x6942),
    ;

    public static final ProtoAdapter<GiftCmd> ADAPTER = new ProtoAdapter_GiftCmd();

    private final int value;

    GiftCmd(int value) {
        this.value = value;
    }

    /**
     * The hex literals are zero-padded but equal the constructor values, for example 0x00006911 is
     * 0x6911; any number not listed, including gaps such as 0x6915, returns null.
     */
    public static GiftCmd fromValue(int value) {
        switch (value) {
            case 0x0:
                return GiftCmd_Zero;
            case 0x00006911:
                return BUY_TO_BAG;
            case 0x00006912:
                return DRAW_FROM_REWARD;
            case 0x00006913:
                return BUY_FROM_MALL;
            case 0x00006914:
                return OFFICE_TO_REWARD;
            case 0x00006921:
                return ROOM_USER_GIFT;
            case 0x00006922:
                return ROOM_USER_BAG_GIFT;
            case 0x00006923:
                return USER_PAGE_GIFT;
            case 0x00006924:
                return USER_PAGE_BAG_GIFT;
            case 0x00006925:
                return USER_LOVE_GIFT;
            case 0x00006926:
                return ROOM_USER_RANDOM_GIFT;
            case 0x00006931:
                return PLAY_LUCKY_WHEEL;
            case 0x00006941:
                return EXCHANGE_COIN;
            case 0x00006942:
                return WITHDRAW_TO_ALI;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_GiftCmd extends EnumAdapter<GiftCmd> {
        ProtoAdapter_GiftCmd() {
            // GiftCmd_Zero is the identity value for fields absent on the wire.
            super(GiftCmd.class, Syntax.PROTO_3, GiftCmd_Zero);
        }

        @Override
        protected GiftCmd fromValue(int value) {
            return GiftCmd.fromValue(value);
        }
    }
}
