/*
 * Wraps a repeated list of DecoInfo messages under tag 1 and converts it to and from wire bytes,
 * passing each element to DecoInfo.ADAPTER. Decode appends one element per tag-1 record to the
 * Builder's list, and build turns that list into the message's list.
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

public final class DecoInfoS extends Message<DecoInfoS, DecoInfoS.Builder> {
	public static final ProtoAdapter<DecoInfoS> ADAPTER = new ProtoAdapter_DecoInfoS();

	private static final long serialVersionUID = 0L;

	/**
	 * 装饰品
	 */
	public List<DecoInfo> decos;

	public DecoInfoS( List<DecoInfo> decos) {
		this(decos, ByteString.EMPTY);
	}
	
	public DecoInfoS( List<DecoInfo> decos, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.decos = Internal.immutableCopyOf("decos", decos);
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		
		builder.decos = Internal.copyOf(decos);
		
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		if (!decos.isEmpty()) {
			builder.append(", decos=").append(decos);
		}
		
		// With an empty list nothing is appended, and StringBuilder.replace clamps its end index
		// to the length, so the result is DecoInfoS{}.
		return builder.replace(0, 2, "DecoInfoS{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<DecoInfoS, Builder> {
		
		public List<DecoInfo> decos;

		public Builder() {
			// Decode appends to this list directly, so it has to start mutable.
			decos = Internal.newMutableList();
		}

		@Override
		public DecoInfoS build() {
			return new DecoInfoS(decos,  super.buildUnknownFields());
		}
		
		public Builder decos(List<DecoInfo> decos) {
			Internal.checkElementsNotNull(decos);
			this.decos = decos;
			return this;
		}
		
	}

	private static final class ProtoAdapter_DecoInfoS extends ProtoAdapter<DecoInfoS> {
		public ProtoAdapter_DecoInfoS() {
			super(FieldEncoding.LENGTH_DELIMITED, DecoInfoS.class, "type.googleapis.com/ucmd.DecoInfoS", Syntax.PROTO_3, null);
		}

		@Override
		public int encodedSize(DecoInfoS value) {
			// Each element is written as its own tag-1 record with a length prefix, so the size
			// covers every element plus the unknown fields.
			return DecoInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.decos) + value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, DecoInfoS value) throws IOException {
			DecoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.decos);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public DecoInfoS decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				case 1:
					// Each record is decoded in full by DecoInfo.ADAPTER before the next tag is
					// read, so elements keep their wire order.
					builder.decos.add(DecoInfo.ADAPTER.decode(reader));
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
		public DecoInfoS redact(DecoInfoS value) {
			Builder builder = value.newBuilder();
			// Each element is replaced by its redacted form from DecoInfo.ADAPTER, which drops
			// that element's unknown fields, before the wrapper's own unknown fields are cleared.
			Internal.redactElements(builder.decos, DecoInfo.ADAPTER);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
