/*
 * Encodes gender as a protobuf enum whose number is returned by getValue and mapped back by
 * fromValue for the nested EnumAdapter.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 性别
 */
public enum GenderType implements WireEnum {
    /**
     * Zero is the proto3 default for a field never set, which keeps it distinct from GT_UNKNOW at
     * 3.
     */
    GT_Zero(0x0),
    /**
     * 男
     */
    GT_MALE(0x1),
    /**
     * 女
     */
    GT_FEMALE(0x2),
    /**
     * 未定义
     */
    GT_UNKNOW(0x3),
    /**
     * 保密
     */
    GT_SECRET(0x4),
    ;

    public static final ProtoAdapter<GenderType> ADAPTER = new ProtoAdapter_GenderType();

    private final int value;

    GenderType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 4 return null instead of a constant.
     */
    public static GenderType fromValue(int value) {
        switch (value) {
            case 0x0:
                return GT_Zero;
            case 0x1:
                return GT_MALE;
            case 0x2:
                return GT_FEMALE;
            case 0x3:
                return GT_UNKNOW;
            case 0x4:
                return GT_SECRET;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_GenderType extends EnumAdapter<GenderType> {
        ProtoAdapter_GenderType() {
            // GT_Zero serves as the identity value that is left off the wire.
            super(GenderType.class, Syntax.PROTO_3, GT_Zero);
        }

        @Override
        protected GenderType fromValue(int value) {
            return GenderType.fromValue(value);
        }
    }
}
