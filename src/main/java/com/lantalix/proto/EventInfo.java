/*
 * Holds an event's id, name, topic, description, privacy value, host, cohosts and time as a Wire
 * protobuf message, with a builder that gathers the values and an adapter that reads and writes
 * the binary form. Decoding fills a Builder, which starts at proto3 defaults, one tag at a time,
 * and build() passes the values to the checking constructor. Encoding and size counting walk the
 * same tag order, and both skip any field still at its default. Unrecognised tags are kept through
 * a decode and written back after field 8.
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
import java.util.Objects;

import okio.ByteString;

public final class EventInfo extends Message<EventInfo, EventInfo.Builder> {
    /**
     * Every instance is handed this adapter through super(ADAPTER, ...); it does the encoding,
     * decoding and redaction below.
     */
    public static final ProtoAdapter<EventInfo> ADAPTER = new ProtoAdapter_EventInfo();

    private static final long serialVersionUID = 0L;

    /**
     * 活动ID
     */
    public long eventId;

    /**
     * 活动名字
     */
    public String eventName;

    /**
     * 话题标签
     */
    public String topic;

    /**
     * 活动描述
     */
    public String descrip;

    /**
     * 隐私权限
     */
    public int privacy;

    /**
     * 主持人信息
     */
    public UserHead creater;

    /**
     * 联合主持人
     */
    public List<UserHead> cohost;

    /**
     * 事件发生时间
     */
    public long eventTime;

    public EventInfo(long eventId, String eventName, String topic, String descrip, int privacy, UserHead creater, List<UserHead> cohost, long eventTime) {
        this(eventId, eventName, topic, descrip, privacy, creater, cohost, eventTime, ByteString.EMPTY);
    }

    /**
     * All constructor paths end here. The three strings must be non-null, so a Builder whose
     * eventName, topic or descrip was set to null fails at build() with IllegalArgumentException.
     * creater alone may be null, which means no host.
     */
    public EventInfo(long eventId, String eventName, String topic, String descrip, int privacy, UserHead creater, List<UserHead> cohost, long eventTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.eventId = eventId;
        if (eventName == null) {
            throw new IllegalArgumentException("eventName == null");
        }
        this.eventName = eventName;
        if (topic == null) {
            throw new IllegalArgumentException("topic == null");
        }
        this.topic = topic;
        if (descrip == null) {
            throw new IllegalArgumentException("descrip == null");
        }
        this.descrip = descrip;
        this.privacy = privacy;
        this.creater = creater;
        // The message holds its own unmodifiable list from immutableCopyOf; newBuilder copies it
        // back into a mutable list for edits.
        this.cohost = Internal.immutableCopyOf("cohost", cohost);
        this.eventTime = eventTime;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown fields, so build() on the returned builder gives a
        // message with the same content; copyOf keeps the builder's cohost edits away from this
        // message.
        Builder builder = new Builder();
        builder.eventId = eventId;
        builder.eventName = eventName;
        builder.topic = topic;
        builder.descrip = descrip;
        builder.privacy = privacy;
        builder.creater = creater;
        builder.cohost = Internal.copyOf(cohost);
        builder.eventTime = eventTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", eventId=").append(eventId);
        if (eventName != null) builder.append(", eventName=").append(Internal.sanitize(eventName));
        if (topic != null) builder.append(", topic=").append(Internal.sanitize(topic));
        if (descrip != null) builder.append(", descrip=").append(Internal.sanitize(descrip));
        builder.append(", privacy=").append(privacy);
        if (creater != null) builder.append(", creater=").append(creater);
        if (!cohost.isEmpty()) builder.append(", cohost=").append(cohost);
        builder.append(", eventTime=").append(eventTime);
        // Each part starts with ", ", and the first two characters are then replaced by the
        // prefix, so eventId 7 gives "EventInfo{eventId=7, eventName=..." ending in "}".
        return builder.replace(0, 2, "EventInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EventInfo, Builder> {
        public long eventId;

        public String eventName;

        public String topic;

        public String descrip;

        public int privacy;

        public UserHead creater;

        public List<UserHead> cohost;

        public long eventTime;

        /**
         * decode relies on these proto3 defaults, because a tag missing from the input leaves its
         * value unchanged; tag 7 appends straight to this mutable list.
         */
        public Builder() {
            eventId = 0L;
            eventName = "";
            topic = "";
            descrip = "";
            privacy = 0;
            cohost = Internal.newMutableList();
            eventTime = 0L;
        }

        /**
         * 活动ID
         */
        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * 活动名字
         */
        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * 话题标签
         */
        public Builder topic(String topic) {
            this.topic = topic;
            return this;
        }

        /**
         * 活动描述
         */
        public Builder descrip(String descrip) {
            this.descrip = descrip;
            return this;
        }

        /**
         * 隐私权限
         */
        public Builder privacy(int privacy) {
            this.privacy = privacy;
            return this;
        }

        /**
         * 主持人信息
         */
        public Builder creater(UserHead creater) {
            this.creater = creater;
            return this;
        }

        /**
         * 联合主持人
         */
        public Builder cohost(List<UserHead> cohost) {
            // Rejects a list that holds null elements; the list itself is stored and only copied
            // by build().
            Internal.checkElementsNotNull(cohost);
            this.cohost = cohost;
            return this;
        }

        /**
         * 事件发生时间
         */
        public Builder eventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        @Override
        public EventInfo build() {
            return new EventInfo(eventId, eventName, topic, descrip, privacy, creater, cohost, eventTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EventInfo extends ProtoAdapter<EventInfo> {
        public ProtoAdapter_EventInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, EventInfo.class, "type.googleapis.com/ucmd.EventInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(EventInfo value) {
            // Must count exactly the bytes that encode writes, so it uses the same default checks.
            // For example, eventId 5 takes a one-byte tag plus a one-byte varint, 2 bytes;
            // eventName "abc" takes tag, length byte and three bytes, 5 bytes; an empty cohost
            // list adds 0.
            return (Objects.equals(value.eventId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.eventId))
                    + (Objects.equals(value.eventName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.eventName))
                    + (Objects.equals(value.topic, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.topic))
                    + (Objects.equals(value.descrip, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.descrip))
                    + (Objects.equals(value.privacy, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.privacy))
                    + (Objects.equals(value.creater, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(6, value.creater))
                    + UserHead.ADAPTER.asRepeated().encodedSizeWithTag(7, value.cohost)
                    + (Objects.equals(value.eventTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(8, value.eventTime))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EventInfo value) throws IOException {
            if (!Objects.equals(value.eventId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.eventId);
            if (!Objects.equals(value.eventName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.eventName);
            if (!Objects.equals(value.topic, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.topic);
            if (!Objects.equals(value.descrip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.descrip);
            if (!Objects.equals(value.privacy, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.privacy);
            if (!Objects.equals(value.creater, null)) UserHead.ADAPTER.encodeWithTag(writer, 6, value.creater);
            // Written without a check: each cohost becomes its own field-7 entry, and an empty
            // list writes nothing.
            UserHead.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.cohost);
            // eventId goes out as uint64 and eventTime as int64; both are varints of the same 64
            // bits, so a negative long takes ten bytes in either.
            if (!Objects.equals(value.eventTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.eventTime);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EventInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // nextTag returns -1 at the end of the bounds that beginMessage marks, and the same
            // token must reach endMessageAndGetUnknownFields.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Scalars go through setters, so if a tag repeats in the input the last one
                    // wins; at tag 6 a later creater replaces the earlier one.
                    case 1: builder.eventId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.eventName(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.topic(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.descrip(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.privacy(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.creater(UserHead.ADAPTER.decode(reader)); break;
                    // Each tag-7 entry appends one UserHead, so the list is rebuilt in wire order.
                    case 7: builder.cohost.add(UserHead.ADAPTER.decode(reader)); break;
                    case 8: builder.eventTime(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public EventInfo redact(EventInfo value) {
            // Works on a builder copy, so the input stays unchanged. UserHead's adapter redacts
            // the host and each cohost in the copied list, and the unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.creater != null) builder.creater = UserHead.ADAPTER.redact(builder.creater);
            Internal.redactElements(builder.cohost, UserHead.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
