/*
 * Lists the coin record kinds as a Wire proto3 enum with sparse numbers: 0 to 4, then the pairs 17
 * and 19, 33 and 34, and 49 and 50. getValue and fromValue map between constants and numbers, and
 * the nested adapter uses fromValue when reading the wire.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum CoinRecordType implements WireEnum {
    /**
     * Zero is the proto3 default, and the adapter uses this constant as the identity.
     */
    CRT_Zero(0),

    /**
     * 客户充值
     */
    CRT_CHARGE_IN(1),

    /**
     * 送礼
     */
    CRT_GIFT_OUT(2),

    /**
     * 金币兑换
     */
    CRT_COIN_EXCH(3),

    /**
     * 提现
     */
    CRT_COIN_DRAW(4),

    /**
     * 红包收入
     */
    CRT_RED_IN(17),

    /**
     * 红包发出
     */
    CRT_RED_OUT(19),

    /**
     * 活动奖励
     */
    CRT_ACT_IN(33),

    /**
     * 购买活动道具
     */
    CRT_ACT_OUT(34),

    /**
     * 运营上分
     */
    CRT_OM_IN(49),

    /**
     * 运营下分
     */
    CRT_OM_OUT(50);

    public static final ProtoAdapter<CoinRecordType> ADAPTER = new ProtoAdapter_CoinRecordType();

    private final int value;

    CoinRecordType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static CoinRecordType fromValue(int value) {
        switch (value) {
            case 0: return CRT_Zero;
            case 1: return CRT_CHARGE_IN;
            case 2: return CRT_GIFT_OUT;
            case 3: return CRT_COIN_EXCH;
            case 4: return CRT_COIN_DRAW;
            case 17: return CRT_RED_IN;
            case 19: return CRT_RED_OUT;
            case 33: return CRT_ACT_IN;
            case 34: return CRT_ACT_OUT;
            case 49: return CRT_OM_IN;
            case 50: return CRT_OM_OUT;
            // Numbers in the gaps, such as 5 to 16 or 18, have no constant and return null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_CoinRecordType extends EnumAdapter<CoinRecordType> {
        ProtoAdapter_CoinRecordType() {
            // CRT_Zero is the identity, the default for proto3 fields of this type.
            super(CoinRecordType.class, Syntax.PROTO_3, CRT_Zero);
        }

        @Override
        protected CoinRecordType fromValue(int value) {
            return CoinRecordType.fromValue(value);
        }
    }
}
