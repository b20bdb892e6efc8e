/*
 * Holds one proto3 message of seven scalar fields and converts it to and from protobuf bytes
 * through the Wire library. Instances come from the constructors or from Builder.build. The nested
 * adapter's decode fills a fresh Builder from a ProtoReader and then builds it, while newBuilder
 * goes the other way so a copy can be edited. Encoding leaves out every field that holds its
 * default (zero or the empty string). Tags the adapter does not recognise are kept as unknown
 * fields and written back after the known ones.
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

public final class ChoiceInfo extends Message<ChoiceInfo, ChoiceInfo.Builder> {
    /**
     * Shared adapter that every instance hands to Message; callers encode and decode through
     * ADAPTER rather than through the class itself.
     */
    public static final ProtoAdapter<ChoiceInfo> ADAPTER = new ProtoAdapter_ChoiceInfo();

    private static final long serialVersionUID = 0L;

    public int ChoiceId;

    public int ChooseNum;

    public int ChooseRate;

    public String Description;

    public String Url;

    public int IsRight;

    public long UserId;

    public ChoiceInfo(int ChoiceId, int ChooseNum, int ChooseRate, String Description, String Url, int IsRight, long UserId) {
        // Convenience form for messages with no unknown fields.
        this(ChoiceId, ChooseNum, ChooseRate, Description, Url, IsRight, UserId, ByteString.EMPTY);
    }

    public ChoiceInfo(int ChoiceId, int ChooseNum, int ChooseRate, String Description, String Url, int IsRight, long UserId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ChoiceId = ChoiceId;
        this.ChooseNum = ChooseNum;
        this.ChooseRate = ChooseRate;
        // Only the two strings can be null, and they are rejected here rather than in the Builder
        // setters. A null passed to Builder.Description therefore surfaces only when build() is
        // called. The empty string, not null, stands for the proto3 default.
        if (Description == null) {
            throw new IllegalArgumentException("Description == null");
        }
        this.Description = Description;
        if (Url == null) {
            throw new IllegalArgumentException("Url == null");
        }
        this.Url = Url;
        this.IsRight = IsRight;
        this.UserId = UserId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ChoiceId = this.ChoiceId;
        builder.ChooseNum = this.ChooseNum;
        builder.ChooseRate = this.ChooseRate;
        builder.Description = this.Description;
        builder.Url = this.Url;
        builder.IsRight = this.IsRight;
        builder.UserId = this.UserId;
        // Copies unknown fields into the builder so that re-encoding an edited copy still writes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " and the final replace swaps the first two characters for the
        // class header, giving, for example, "ChoiceInfo{ChoiceId=5, ChooseNum=0, ...}".
        builder.append(", ChoiceId=");
        builder.append(ChoiceId);
        builder.append(", ChooseNum=");
        builder.append(ChooseNum);
        builder.append(", ChooseRate=");
        builder.append(ChooseRate);
        // The fields are public and can be reassigned after construction, so a null is skipped
        // here instead of printed; Internal.sanitize escapes the separator characters inside the
        // text.
        if (Description != null) {
            builder.append(", Description=");
            builder.append(Internal.sanitize(Description));
        }
        if (Url != null) {
            builder.append(", Url=");
            builder.append(Internal.sanitize(Url));
        }
        builder.append(", IsRight=");
        builder.append(IsRight);
        builder.append(", UserId=");
        builder.append(UserId);
        return builder.replace(0, 2, "ChoiceInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_ChoiceInfo extends ProtoAdapter<ChoiceInfo> {
        public ProtoAdapter_ChoiceInfo() {
            // LENGTH_DELIMITED because an embedded message is written as a length-prefixed record;
            // the type URL is the name used when the message is packed into an Any.
            super(FieldEncoding.LENGTH_DELIMITED, ChoiceInfo.class, "type.googleapis.com/ucmd.ChoiceInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ChoiceInfo value) {
            // Must apply exactly the same skip tests as encode or the computed length prefix will
            // not match the written bytes. For example, ChoiceId=1 with all other fields at
            // default gives 1 key byte (field 1, varint) plus 1 value byte, so 2. The 0L literal
            // matters: Objects.equals of a boxed Long against an Integer is always false, so a
            // zero would no longer be skipped.
            return (Objects.equals(value.ChoiceId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.ChoiceId))
                    + (Objects.equals(value.ChooseNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.ChooseNum))
                    + (Objects.equals(value.ChooseRate, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.ChooseRate))
                    + (Objects.equals(value.Description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.Description))
                    + (Objects.equals(value.Url, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.Url))
                    + (Objects.equals(value.IsRight, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.IsRight))
                    + (Objects.equals(value.UserId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(7, value.UserId))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChoiceInfo value) throws IOException {
            // A skipped field decodes back to the Builder default, so a zero or an empty string
            // survives a round trip. A negative INT32 still costs ten bytes, because it is
            // sign-extended to 64 bits.
            if (!Objects.equals(value.ChoiceId, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ChoiceId);
            if (!Objects.equals(value.ChooseNum, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ChooseNum);
            if (!Objects.equals(value.ChooseRate, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ChooseRate);
            if (!Objects.equals(value.Description, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Description);
            if (!Objects.equals(value.Url, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.Url);
            if (!Objects.equals(value.IsRight, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.IsRight);
            if (!Objects.equals(value.UserId, 0L))
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.UserId);
            // Unknown fields always follow the known ones, whatever their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChoiceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs this call with endMessageAndGetUnknownFields, which closes the
            // length-delimited scope.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If a tag appears twice, the setter
            // overwrites, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.ChoiceId(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.ChooseNum(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.ChooseRate(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.Description(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.Url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.IsRight(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.UserId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Unrecognised tags are buffered by the reader rather than dropped.
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ChoiceInfo redact(ChoiceInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ChoiceInfo, Builder> {
        public int ChoiceId;

        public int ChooseNum;

        public int ChooseRate;

        public String Description;

        public String Url;

        public int IsRight;

        public long UserId;

        /**
         * These defaults match the encoder's skip tests, so a decoded message with no field 4 has
         * Description "" rather than null.
         */
        public Builder() {
            ChoiceId = 0;
            ChooseNum = 0;
            ChooseRate = 0;
            Description = "";
            Url = "";
            IsRight = 0;
            UserId = 0L;
        }

        public Builder ChoiceId(int ChoiceId) {
            this.ChoiceId = ChoiceId;
            return this;
        }

        public Builder ChooseNum(int ChooseNum) {
            this.ChooseNum = ChooseNum;
            return this;
        }

        public Builder ChooseRate(int ChooseRate) {
            this.ChooseRate = ChooseRate;
            return this;
        }

        /**
         * Accepts null without a check; the constructor then throws in build().
         */
        public Builder Description(String Description) {
            this.Description = Description;
            return this;
        }

        public Builder Url(String Url) {
            this.Url = Url;
            return this;
        }

        public Builder IsRight(int IsRight) {
            this.IsRight = IsRight;
            return this;
        }

        public Builder UserId(long UserId) {
            this.UserId = UserId;
            return this;
        }

        @Override
        public ChoiceInfo build() {
            // buildUnknownFields gathers everything added through addUnknownFields, including what
            // decode read.
            return new ChoiceInfo(ChoiceId, ChooseNum, ChooseRate, Description, Url, IsRight, UserId, super.buildUnknownFields());
        }
    }
}
