/*
 * Lists five change kinds with their fixed proto3 wire numbers 0 to 4, and gives Wire an adapter
 * that turns a decoded number back into its constant.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum MicroChangeType implements WireEnum {
    MCT_NONE(0),

    MCT_USER_ON_MIC(1),

    MCT_USER_OFF_MIC(2),

    MCT_MGR_SET_MIC(3),

    MCT_INVITE_ON_MIC(4);

    public static final ProtoAdapter<MicroChangeType> ADAPTER = new ProtoAdapter_MicroChangeType();

    private final int value;

    MicroChangeType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static MicroChangeType fromValue(int value) {
        // Any number outside 0 to 4 reaches the default branch and yields null, so callers must
        // expect null.
        switch (value) {
            case 0: return MCT_NONE;
            case 1: return MCT_USER_ON_MIC;
            case 2: return MCT_USER_OFF_MIC;
            case 3: return MCT_MGR_SET_MIC;
            case 4: return MCT_INVITE_ON_MIC;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_MicroChangeType extends EnumAdapter<MicroChangeType> {
        ProtoAdapter_MicroChangeType() {
            // MCT_NONE, number 0, is handed to the adapter as the proto3 default constant.
            super(MicroChangeType.class, Syntax.PROTO_3, MicroChangeType.MCT_NONE);
        }

        @Override
        protected MicroChangeType fromValue(int value) {
            // Lookup is delegated to the public switch so both paths map numbers the same way.
            return MicroChangeType.fromValue(value);
        }
    }
}
