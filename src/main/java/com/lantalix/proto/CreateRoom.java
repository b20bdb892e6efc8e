/*
 * Holds a proto3 message with a topic string (tag 1), an int chanId (tag 2) and a list of user ids
 * (tag 3), and converts it to and from wire bytes. Decode fills a fresh Builder and then calls
 * build, so every decoded instance passes the same constructor checks as one built by hand.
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

public final class CreateRoom extends Message<CreateRoom, CreateRoom.Builder> {
	public static final ProtoAdapter<CreateRoom> ADAPTER = new ProtoAdapter_CreateRoom();

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANID = 0;

	public static final String DEFAULT_TOPIC = "";

	public int chanId;

	/**
	 * 聊天间主题
	 */
	public String topic;

	/**
	 * 邀请的用户id
	 */
	public List<Long> uids;

	public CreateRoom(String topic, int chanId, List<Long> uids) {
		this(topic, chanId, uids, ByteString.EMPTY);
	}

	/**
	 * A null topic throws IllegalArgumentException, so a Builder whose topic was set to null fails
	 * here at build time.
	 */
	public CreateRoom(String topic, int chanId, List<Long> uids, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		if (topic == null) {
			throw new IllegalArgumentException("topic == null");
		}
		this.topic = topic;
		this.chanId = chanId;
		this.uids = Internal.immutableCopyOf("uids", uids);
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.topic = topic;
		builder.chanId = chanId;
		builder.uids = Internal.copyOf(uids);
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (topic != null) {
			builder.append(", topic=").append(Internal.sanitize(topic));
		}
		builder.append(", chanId=").append(chanId);
		if (!uids.isEmpty()) {
			builder.append(", uids=").append(uids);
		}
		// Each part starts with ", " and chanId is always appended, so the first two characters
		// are always a separator; replacing them gives e.g. CreateRoom{topic=a, chanId=3}.
		return builder.replace(0, 2, "CreateRoom{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<CreateRoom, Builder> {
		public int chanId;

		public String topic;

		public List<Long> uids;

		public Builder() {
			topic = DEFAULT_TOPIC;
			chanId = DEFAULT_CHANID;
			// Decode appends ids straight into this list, so it has to start as a mutable empty
			// list.
			uids = Internal.newMutableList();
		}

		@Override
		public CreateRoom build() {
			return new CreateRoom(topic, chanId, uids, super.buildUnknownFields());
		}

		public Builder chanId(int chanId) {
			this.chanId = chanId;
			return this;
		}

		/**
		 * 聊天间主题
		 */
		public Builder topic(String topic) {
			this.topic = topic;
			return this;
		}

		/**
		 * 邀请的用户id
		 */
		public Builder uids(List<Long> uids) {
			// Elements are checked for null; the given list object itself is kept until build.
			Internal.checkElementsNotNull(uids);
			this.uids = uids;
			return this;
		}
	}

	private static final class ProtoAdapter_CreateRoom extends ProtoAdapter<CreateRoom> {
		public ProtoAdapter_CreateRoom() {
			super(FieldEncoding.LENGTH_DELIMITED, CreateRoom.class, "type.googleapis.com/ucmd.CreateRoom",
					Syntax.PROTO_3, null);
		}

		@Override
		public int encodedSize(CreateRoom value) {
			// Must count exactly what encode writes: a topic of "" or a chanId of 0 adds nothing
			// here and is skipped there, so a message with both at their defaults and no ids costs
			// only its unknown fields.
			return (Objects.equals(value.topic, DEFAULT_TOPIC) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic))
					+ (Objects.equals(value.chanId, DEFAULT_CHANID) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.chanId))
					+ ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(3, value.uids) + value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, CreateRoom value) throws IOException {
			if (!Objects.equals(value.topic, DEFAULT_TOPIC)) {
				ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic);
			}
			if (!Objects.equals(value.chanId, DEFAULT_CHANID)) {
				ProtoAdapter.INT32.encodeWithTag(writer, 2, value.chanId);
			}
			ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 3, value.uids);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public CreateRoom decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// nextTag returns -1 at the end of this message; tags other than 1 to 3 are kept as
			// unknown fields, so they survive a re-encode.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				case 1:
					builder.topic(ProtoAdapter.STRING.decode(reader));
					break;
				case 2:
					builder.chanId(ProtoAdapter.INT32.decode(reader));
					break;
				case 3:
					// Each tag-3 value is appended, so ids accumulate in the order they arrive.
					builder.uids.add(ProtoAdapter.UINT64.decode(reader));
					break;
				default:
					reader.readUnknownField(tag);
					break;
				}
			}
			builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
			return builder.build();
		}

		@Override
		public CreateRoom redact(CreateRoom value) {
			Builder builder = value.newBuilder();
			// Only the unknown fields are dropped; topic, chanId and uids are kept unchanged.
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
