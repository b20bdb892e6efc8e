/*
 * Lists report categories with fixed wire numbers and maps numbers back to constants for the Wire
 * enum adapter, which treats normal as the proto3 default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ReportType implements WireEnum {
    normal(0),
    nicksign(1),
    gallery(2),
    audio(3),
    cheat(4),
    unfriendly(5),
    /**
     * Number 6 has no constant.
     */
    other(7);

    public static final ProtoAdapter<ReportType> ADAPTER = new ProtoAdapter_ReportType();

    private final int value;

    ReportType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number without a constant, e.g. 6 or -1, so callers must handle a null
     * result.
     */
    public static ReportType fromValue(int value) {
        switch (value) {
            case 0:
                return normal;
            case 1:
                return nicksign;
            case 2:
                return gallery;
            case 3:
                return audio;
            case 4:
                return cheat;
            case 5:
                return unfriendly;
            case 7:
                return other;
            default:
                return null;
        }
    }

    private static final class ProtoAdapter_ReportType extends EnumAdapter<ReportType> {
        ProtoAdapter_ReportType() {
            // normal is given as the proto3 default constant, the one behind wire value 0.
            super(ReportType.class, Syntax.PROTO_3, ReportType.normal);
        }

        @Override
        protected ReportType fromValue(int value) {
            return ReportType.fromValue(value);
        }
    }
}
