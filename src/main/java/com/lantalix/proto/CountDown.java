/*
 * Carries a scene number, a count and a tips text as a small proto3 message handled by the Wire
 * runtime. The nested Builder supplies the defaults 0, 0 and the empty string, and the adapter
 * writes only non-default fields under tags 1 to 3, followed by any unknown bytes kept from
 * decoding. Decoding fills a fresh Builder and calls build, so the null check on tips applies to
 * decoded and hand-made instances alike.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class CountDown extends Message<CountDown, CountDown.Builder> {
    public static final ProtoAdapter<CountDown> ADAPTER = new ProtoAdapter_CountDown();

    private static final long serialVersionUID = 0L;

    public int sceneId;

    public int countNum;

    /**
     * Never null on a constructed instance; the empty-string default is not written to the wire.
     */
    public String tips;

    public CountDown(int sceneId, int countNum, String tips) {
        this(sceneId, countNum, tips, ByteString.EMPTY);
    }

    /**
     * unknownFields holds bytes for tags this class does not recognize, so they can be written
     * back out.
     */
    public CountDown(int sceneId, int countNum, String tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sceneId = sceneId;
        this.countNum = countNum;
        if (tips == null) {
            throw new IllegalArgumentException("tips == null");
        }
        this.tips = tips;
    }

    /**
     * Copies the three fields and the unknown bytes, so an unchanged builder rebuilds a message
     * with the same values.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sceneId = sceneId;
        builder.countNum = countNum;
        builder.tips = tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", sceneId=").append(sceneId);
        builder.append(", countNum=").append(countNum);
        if (tips != null) {
            builder.append(", tips=").append(Internal.sanitize(tips));
        }
        // sceneId is always appended first, so the leading ", " that replace removes is always
        // there; sceneId 2, countNum 3, tips "go" prints CountDown{sceneId=2, countNum=3,
        // tips=go}.
        return builder.replace(0, 2, "CountDown{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CountDown, Builder> {
        public int sceneId;
        public int countNum;
        public String tips;

        /**
         * Defaults match what decode leaves for tags missing from the bytes.
         */
        public Builder() {
            sceneId = 0;
            countNum = 0;
            tips = "";
        }

        public Builder sceneId(int sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder countNum(int countNum) {
            this.countNum = countNum;
            return this;
        }

        /**
         * Accepts null, but build() then throws IllegalArgumentException from the constructor.
         */
        public Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        @Override
        public CountDown build() {
            return new CountDown(sceneId, countNum, tips, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CountDown extends ProtoAdapter<CountDown> {
        public ProtoAdapter_CountDown() {
            super(FieldEncoding.LENGTH_DELIMITED, CountDown.class,
                    "type.googleapis.com/ucmd.CountDown", Syntax.PROTO_3, null);
        }

        /**
         * Must make the same skips as encode. Example: sceneId 1, countNum 0, tips "" gives 2
         * bytes (one key byte, one varint byte), plus unknown bytes.
         */
        @Override
        public int encodedSize(CountDown value) {
            int size = 0;
            if (!Objects.equals(value.sceneId, 0)) {
                size += INT32.encodedSizeWithTag(1, value.sceneId);
            }
            // A negative count such as -1 is sign-extended by INT32 and takes ten value bytes.
            if (!Objects.equals(value.countNum, 0)) {
                size += INT32.encodedSizeWithTag(2, value.countNum);
            }
            if (!Objects.equals(value.tips, "")) {
                size += STRING.encodedSizeWithTag(3, value.tips);
            }
            size += value.unknownFields().size();
            return size;
        }

        /**
         * Emits tags 1, 2 and 3 in order, skipping defaults, then the unknown bytes unchanged.
         */
        @Override
        public void encode(ProtoWriter writer, CountDown value) throws IOException {
            if (!Objects.equals(value.sceneId, 0)) {
                INT32.encodeWithTag(writer, 1, value.sceneId);
            }
            if (!Objects.equals(value.countNum, 0)) {
                INT32.encodeWithTag(writer, 2, value.countNum);
            }
            if (!Objects.equals(value.tips, "")) {
                STRING.encodeWithTag(writer, 3, value.tips);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * A tag seen twice overwrites the earlier value, so the last occurrence wins.
         */
        @Override
        public CountDown decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.sceneId(INT32.decode(reader)); break;
                    case 2: builder.countNum(INT32.decode(reader)); break;
                    case 3: builder.tips(STRING.decode(reader)); break;
                    // Unrecognized tags are kept by the reader and attached to the builder once
                    // the loop ends.
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * No field here is marked for redaction, so redacting only drops the unknown bytes.
         */
        @Override
        public CountDown redact(CountDown value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
