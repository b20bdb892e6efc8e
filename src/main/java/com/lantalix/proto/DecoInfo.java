/*
 * Holds a proto3 decoration record (type, id, name, status, display type, image URL, start and end
 * time) and converts it to and from wire bytes. Builder starts every field at its default, the
 * constructor requires a non-null name and URL, and the nested adapter writes only the fields that
 * differ from their defaults. It reads them back by tag number into a fresh Builder. Tags do not
 * follow declaration order: decoType 1, decoId 2, status 3, decoName 4, showType 6, showUrl 7,
 * stTime 11, edTime 12.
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

public final class DecoInfo extends Message<DecoInfo, DecoInfo.Builder> {
	public static final ProtoAdapter<DecoInfo> ADAPTER = new ProtoAdapter_DecoInfo();

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_DECOTYPE = 0;

	public static final Integer DEFAULT_DECOID = 0;

	public static final String DEFAULT_DECONAME = "";

	public static final Integer DEFAULT_STATUS = 0;

	public static final Integer DEFAULT_SHOWTYPE = 0;

	public static final String DEFAULT_SHOWURL = "";

	/**
	 * 装扮id
	 */
	public int decoId;

	/**
	 * 装扮名
	 */
	public String decoName;

	/**
	 * 类型
	 */
	public int decoType;

	/**
	 * show 图片展示形式
	 */
	public int showType;

	/**
	 * 图片url地址
	 */
	public String showUrl;

	/**
	 * 装扮状态
	 */
	public int status;

	/**
	 * Objects.equals boxes the long field to Long, so the default test compares values: a stTime
	 * of 0 counts as default and is not written.
	 */
	public static final Long DEFAULT_STTIME = 0L;
	/**
	 * Default for edTime, used both by Builder and by the adapter's skip test for tag 12.
	 */
	public static final Long DEFAULT_EDCDTIME = 0L;
	
	/**
	 * 开始时间
	 */
	public long	stTime;
	
	
	/**
	 * 结束时间
	 */
	public long	edTime;
	
	public DecoInfo(int decoType, int decoId, String decoName, int status, int showType, String showUrl, long stTime, long edTime) {
		this(decoType, decoId, decoName, status, showType, showUrl, stTime, edTime, ByteString.EMPTY);
	}

	/**
	 * A null decoName or showUrl throws IllegalArgumentException; Builder starts both at "", but
	 * its setters accept null, and that only fails here.
	 */
	public DecoInfo(int decoType, int decoId, String decoName, int status, int showType, String showUrl, long stTime, long edTime, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.decoType = decoType;
		this.decoId = decoId;
		if (decoName == null) {
			throw new IllegalArgumentException("decoName == null");
		}
		this.decoName = decoName;
		this.status = status;
		this.showType = showType;
		if (showUrl == null) {
			throw new IllegalArgumentException("showUrl == null");
		}
		this.showUrl = showUrl;
		
		this.stTime = stTime;
		this.edTime = edTime;
	}

	/**
	 * Copies every known field and the unknown fields into a new Builder, so calling build on the
	 * untouched result gives a message with the same field values.
	 */
	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.decoType = decoType;
		builder.decoId = decoId;
		builder.decoName = decoName;
		builder.status = status;
		builder.showType = showType;
		builder.showUrl = showUrl;
		
		builder.stTime = stTime;
		builder.edTime = edTime;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(", decoType=").append(decoType);
		builder.append(", decoId=").append(decoId);
		if (decoName != null) {
			builder.append(", decoName=").append(Internal.sanitize(decoName));
		}
		builder.append(", status=").append(status);
		builder.append(", showType=").append(showType);
		if (showUrl != null) {
			builder.append(", showUrl=").append(Internal.sanitize(showUrl));
		}
		builder.append(", stTime=").append(stTime);
		builder.append(", edTime=").append(edTime);
		// decoType is always appended first, so the first two characters are always a ", "
		// separator; replacing them gives e.g. DecoInfo{decoType=1, decoId=7, ...}.
		return builder.replace(0, 2, "DecoInfo{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<DecoInfo, Builder> {
		public int decoType;

		public int decoId;

		public String decoName;

		public int status;

		public int showType;

		public String showUrl;
		
		public long stTime;
		public long edTime;

		/**
		 * Because each field starts at its default constant, an unset field matches that default
		 * and is left out when encoded.
		 */
		public Builder() {
			decoType = DEFAULT_DECOTYPE;
			decoId = DEFAULT_DECOID;
			decoName = DEFAULT_DECONAME;
			status = DEFAULT_STATUS;
			showType = DEFAULT_SHOWTYPE;
			showUrl = DEFAULT_SHOWURL;
			stTime = DEFAULT_STTIME;
			edTime = DEFAULT_EDCDTIME;
		}

		@Override
		public DecoInfo build() {
			return new DecoInfo(decoType, decoId, decoName, status, showType, showUrl, stTime, edTime, super.buildUnknownFields());
		}

		/**
		 * 类型
		 */
		public Builder decoType(int decoType) {
			this.decoType = decoType;
			return this;
		}

		/**
		 * 装扮id
		 */
		public Builder decoId(int decoId) {
			this.decoId = decoId;
			return this;
		}

		/**
		 * 装扮名
		 */
		public Builder decoName(String decoName) {
			this.decoName = decoName;
			return this;
		}

		/**
		 * 装扮状态
		 */
		public Builder status(int status) {
			this.status = status;
			return this;
		}

		/**
		 * show 图片展示形式
		 */
		public Builder showType(int showType) {
			this.showType = showType;
			return this;
		}

		/**
		 * 图片url地址
		 */
		public Builder showUrl(String showUrl) {
			this.showUrl = showUrl;
			return this;
		}
		
		/**
		 * 开始时间
		 */
		public Builder stTime(long stTime) {
			this.stTime = stTime;
			return this;
		}
		
		/**
		 * 结束时间
		 */
		public  Builder edTime(long edTime){
			this.edTime = edTime;
			return this;
		}
		
	}

	private static final class ProtoAdapter_DecoInfo extends ProtoAdapter<DecoInfo> {
		public ProtoAdapter_DecoInfo() {
			super(FieldEncoding.LENGTH_DELIMITED, DecoInfo.class, "type.googleapis.com/ucmd.DecoInfo", Syntax.PROTO_3, null);
		}

		@Override
		public int encodedSize(DecoInfo value) {
			// Must count exactly the bytes encode writes. For example, decoId 7 with every other
			// field at its default costs INT32.encodedSizeWithTag(2, 7): one key byte plus one
			// varint byte, so 2 bytes plus the unknown fields.
			return (Objects.equals(value.decoType, DEFAULT_DECOTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.decoType))
					+ (Objects.equals(value.decoId, DEFAULT_DECOID) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.decoId))
					+ (Objects.equals(value.decoName, DEFAULT_DECONAME) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.decoName))
					+ (Objects.equals(value.status, DEFAULT_STATUS) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.status))
					+ (Objects.equals(value.showType, DEFAULT_SHOWTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.showType))
					+ (Objects.equals(value.showUrl, DEFAULT_SHOWURL) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(7, value.showUrl))
					
					+ (Objects.equals(value.stTime, DEFAULT_STTIME) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(11, value.stTime))
					+ (Objects.equals(value.edTime, DEFAULT_EDCDTIME) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(12, value.edTime))
					
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, DecoInfo value) throws IOException {
			if (!Objects.equals(value.decoType, DEFAULT_DECOTYPE)) {
				ProtoAdapter.INT32.encodeWithTag(writer, 1, value.decoType);
			}
			if (!Objects.equals(value.decoId, DEFAULT_DECOID)) {
				ProtoAdapter.INT32.encodeWithTag(writer, 2, value.decoId);
			}
			// Tag 4 is written before tag 3, following this order rather than tag order; decode
			// matches by tag, so it accepts fields in either order.
			if (!Objects.equals(value.decoName, DEFAULT_DECONAME)) {
				ProtoAdapter.STRING.encodeWithTag(writer, 4, value.decoName);
			}
			if (!Objects.equals(value.status, DEFAULT_STATUS)) {
				ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
			}
			if (!Objects.equals(value.showType, DEFAULT_SHOWTYPE)) {
				ProtoAdapter.INT32.encodeWithTag(writer, 6, value.showType);
			}
			if (!Objects.equals(value.showUrl, DEFAULT_SHOWURL)) {
				ProtoAdapter.STRING.encodeWithTag(writer, 7, value.showUrl);
			}
			// stTime and edTime are INT64 varints, so a negative time is written as ten value
			// bytes.
			if (!Objects.equals(value.stTime, DEFAULT_STTIME)) {
				ProtoAdapter.INT64.encodeWithTag(writer, 11, value.stTime);
			}
			if (!Objects.equals(value.edTime, DEFAULT_EDCDTIME)) {
				ProtoAdapter.INT64.encodeWithTag(writer, 12, value.edTime);
			}
			// Unknown fields collected during decode are written last, so tags this class does not
			// handle pass through unchanged.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public DecoInfo decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// A repeated tag overwrites the earlier value through its setter, so the last
			// occurrence wins.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				case 1:
					builder.decoType(ProtoAdapter.INT32.decode(reader));
					break;
				case 2:
					builder.decoId(ProtoAdapter.INT32.decode(reader));
					break;
				case 4:
					builder.decoName(ProtoAdapter.STRING.decode(reader));
					break;
				case 3:
					builder.status(ProtoAdapter.INT32.decode(reader));
					break;
				case 6:
					builder.showType(ProtoAdapter.INT32.decode(reader));
					break;
				case 7:
					builder.showUrl(ProtoAdapter.STRING.decode(reader));
					break;
					
				case 11:
					builder.stTime(ProtoAdapter.INT64.decode(reader));
					break;
					
				case 12:
					builder.edTime(ProtoAdapter.INT64.decode(reader));
					break;
				// Unmatched tags, such as 5, 8, 9 or 10, are read and kept as unknown fields.
				default:
					reader.readUnknownField(tag);
					break;
				}
			}
			builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
			return builder.build();
		}

		@Override
		public DecoInfo redact(DecoInfo value) {
			Builder builder = value.newBuilder();
			// Only unknown fields are removed; all eight known fields are kept.
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
