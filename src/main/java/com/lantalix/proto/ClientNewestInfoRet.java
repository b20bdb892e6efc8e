/*
 * Wraps one repeated field of ClientUpgradeInfo messages under tag 1 and converts it to and from
 * protobuf bytes with Wire. Each element's size, encoding, decoding and redaction are delegated to
 * ClientUpgradeInfo.ADAPTER, so that message's layout is reused unchanged. Decode grows the
 * Builder's mutable list by one element per tag-1 record, and build freezes that list into the
 * message.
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

public final class ClientNewestInfoRet extends Message<ClientNewestInfoRet, ClientNewestInfoRet.Builder> {
    public static final ProtoAdapter<ClientNewestInfoRet> ADAPTER = new ProtoAdapter_ClientNewestInfoRet();

    private static final long serialVersionUID = 0L;

    public List<ClientUpgradeInfo> infos;

    public ClientNewestInfoRet(List<ClientUpgradeInfo> infos) {
        this(infos, ByteString.EMPTY);
    }

    public ClientNewestInfoRet(List<ClientUpgradeInfo> infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Takes an immutable copy, so later changes to the caller's list do not show; a null list
        // or a null element is rejected with an exception.
        this.infos = Internal.immutableCopyOf("infos", infos);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The message's list is immutable, so the builder gets its own mutable copy to edit.
        builder.infos = Internal.copyOf(this.infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty list nothing is appended, and replace on the empty buffer clamps its end,
        // giving "ClientNewestInfoRet{}".
        if (!infos.isEmpty()) {
            builder.append(", infos=");
            builder.append(infos);
        }
        return builder.replace(0, 2, "ClientNewestInfoRet{").append('}').toString();
    }

    private static final class ProtoAdapter_ClientNewestInfoRet extends ProtoAdapter<ClientNewestInfoRet> {
        public ProtoAdapter_ClientNewestInfoRet() {
            super(FieldEncoding.LENGTH_DELIMITED, ClientNewestInfoRet.class, "type.googleapis.com/ucmd.ClientNewestInfoRet", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ClientNewestInfoRet value) {
            // Sums, for each element, its key, length prefix and body; an empty list contributes
            // 0.
            return ClientUpgradeInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.infos)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClientNewestInfoRet value) throws IOException {
            // Writes each element as its own tag-1 record, in list order.
            ClientUpgradeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.infos);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClientNewestInfoRet decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes to one element appended at the end, so the
                    // original order is kept.
                    case 1: builder.infos.add(ClientUpgradeInfo.ADAPTER.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ClientNewestInfoRet redact(ClientNewestInfoRet value) {
            Builder builder = value.newBuilder();
            // Replaces each element with its redacted form, which for ClientUpgradeInfo only drops
            // unknown fields.
            Internal.redactElements(builder.infos, ClientUpgradeInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ClientNewestInfoRet, Builder> {
        public List<ClientUpgradeInfo> infos;

        public Builder() {
            // Starts with an empty mutable list so that decode can add to it directly.
            infos = Internal.newMutableList();
        }

        public Builder infos(List<ClientUpgradeInfo> infos) {
            // Stores the caller's list itself, so changes made to it before build() are included;
            // build() then copies it.
            Internal.checkElementsNotNull(infos);
            this.infos = infos;
            return this;
        }

        @Override
        public ClientNewestInfoRet build() {
            return new ClientNewestInfoRet(infos, super.buildUnknownFields());
        }
    }
}
