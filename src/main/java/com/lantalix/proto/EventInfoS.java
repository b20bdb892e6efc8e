/*
 * Wraps a list of EventInfo messages as one protobuf message with a single repeated field at tag
 * 1. Encoding writes each element as its own tag-1 entry through EventInfo's adapter. Decoding
 * appends the entries to the builder's list in wire order, and unknown tags pass through the
 * builder. Redaction hands each element to EventInfo's redact.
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

public final class EventInfoS extends Message<EventInfoS, EventInfoS.Builder> {
    public static final ProtoAdapter<EventInfoS> ADAPTER = new ProtoAdapter_EventInfoS();

    private static final long serialVersionUID = 0L;

    public List<EventInfo> events;

    public EventInfoS(List<EventInfo> events) {
        this(events, ByteString.EMPTY);
    }

    public EventInfoS(List<EventInfo> events, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps an unmodifiable copy, and newBuilder gives back a mutable copy, so
        // editing a builder never changes an existing message.
        this.events = Internal.immutableCopyOf("events", events);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.events = Internal.copyOf(events);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!events.isEmpty()) builder.append(", events=").append(events);
        // With no events nothing is appended, and replace on the empty buffer only inserts the
        // prefix, giving "EventInfoS{}".
        return builder.replace(0, 2, "EventInfoS{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EventInfoS, Builder> {
        public List<EventInfo> events;

        public Builder() {
            events = Internal.newMutableList();
        }

        public Builder events(List<EventInfo> events) {
            Internal.checkElementsNotNull(events);
            this.events = events;
            return this;
        }

        @Override
        public EventInfoS build() {
            return new EventInfoS(events, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EventInfoS extends ProtoAdapter<EventInfoS> {
        public ProtoAdapter_EventInfoS() {
            super(FieldEncoding.LENGTH_DELIMITED, EventInfoS.class, "type.googleapis.com/ucmd.EventInfoS", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(EventInfoS value) {
            // An empty list adds zero, so a message with no events and no unknown fields encodes
            // to zero bytes.
            return EventInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EventInfoS value) throws IOException {
            EventInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EventInfoS decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Two tag-1 entries in the input become two elements, appended in order to the
                    // list the Builder constructor made.
                    case 1: builder.events.add(EventInfo.ADAPTER.decode(reader)); break;
                    default: {
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public EventInfoS redact(EventInfoS value) {
            Builder builder = value.newBuilder();
            // Redacts each element in the builder's copied list and drops the unknown fields,
            // leaving the input message as it was.
            Internal.redactElements(builder.events, EventInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
