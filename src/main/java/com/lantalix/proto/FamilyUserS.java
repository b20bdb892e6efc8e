/*
 * Wraps a repeated list of FamilyUser records on tag 1 as a proto3 message, with a builder and a
 * wire adapter. The adapter writes each element as its own tag-1 record through
 * FamilyUser.ADAPTER. On decode it appends the elements one by one to a fresh builder list, which
 * build() then copies into the message.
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
import java.util.List;

import okio.ByteString;

public final class FamilyUserS extends Message<FamilyUserS, FamilyUserS.Builder> {
    public static final ProtoAdapter<FamilyUserS> ADAPTER = new ProtoAdapter_FamilyUserS();

    private static final long serialVersionUID = 0L;
    public List<FamilyUser> Fusers;

    public FamilyUserS(List<FamilyUser> Fusers) {
        this(Fusers, ByteString.EMPTY);
    }

    public FamilyUserS(List<FamilyUser> Fusers, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf copies the list, so later edits to the caller's or the
        // builder's list do not reach this message.
        this.Fusers = Internal.immutableCopyOf("Fusers", Fusers);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copy, so adding to the builder's list leaves this message's list untouched.
        builder.Fusers = Internal.copyOf(this.Fusers);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty list the buffer stays empty and replace(0, 2, ...) only inserts the name,
        // giving "FamilyUserS{}".
        if (!this.Fusers.isEmpty()) {
            builder.append(", Fusers=").append(this.Fusers);
        }

        return builder.replace(0, 2, "FamilyUserS{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FamilyUserS, Builder> {
        public List<FamilyUser> Fusers = Internal.newMutableList();

        public Builder() {
        }

        /**
         * Rejects null elements but keeps the given list itself, so changes the caller makes
         * before build() still show up.
         */
        public Builder Fusers(List<FamilyUser> Fusers) {
            Internal.checkElementsNotNull(Fusers);
            this.Fusers = Fusers;
            return this;
        }

        public FamilyUserS build() {
            return new FamilyUserS(this.Fusers, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FamilyUserS extends ProtoAdapter<FamilyUserS> {
        public ProtoAdapter_FamilyUserS() {
            super(FieldEncoding.LENGTH_DELIMITED, FamilyUserS.class, "type.googleapis.com/ucmd.FamilyUserS", Syntax.PROTO_3, null);
        }

        public int encodedSize(FamilyUserS value) {
            // Each element costs its tag, its length varint and its body, since repeated messages
            // are not packed; an empty list costs 0.
            int size = FamilyUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Fusers);
            size += value.unknownFields().size();
            return size;
        }

        public void encode(ProtoWriter writer, FamilyUserS value) throws IOException {
            FamilyUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Fusers);
            writer.writeBytes(value.unknownFields());
        }

        public FamilyUserS decode(ProtoReader reader) throws IOException {
            FamilyUserS.Builder builder = new FamilyUserS.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
                if (tag == 1) {
                    // Each tag-1 record adds one element, so elements spread over separate runs of
                    // the tag still end up in arrival order.
                    builder.Fusers.add(FamilyUser.ADAPTER.decode(reader));
                } else {
                    reader.readUnknownField(tag);
                }
            }
        }

        public FamilyUserS redact(FamilyUserS value) {
            FamilyUserS.Builder builder = value.newBuilder();
            // Redacts each element in the builder's copy, then drops unknown fields.
            Internal.redactElements(builder.Fusers, FamilyUser.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
