/*
 * Holds one proto3 record of nine scalar and string fields and turns it into and out of Wire's
 * protobuf encoding. A Builder collects values, starting from the proto3 defaults (0, 0L, ""), and
 * build() passes them to the full constructor, which rejects null strings. The adapter computes
 * the size, writes the fields and reads them back. Every field equal to its default is left off
 * the wire and comes back as that default. Fields the decoder does not recognise are kept as
 * unknown bytes and written back out after the known ones, so a record passes through without
 * losing them.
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

public final class CoinRecord extends Message<CoinRecord, CoinRecord.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CoinRecord> ADAPTER = new ProtoAdapter_CoinRecord();

    public int billType;

    public long roomId;

    public int alter;

    public String giftName;

    public int giftNum;

    public long othUid;

    public String othName;

    public long upTime;

    public String desc;

    /**
     * Builds a record with no unknown fields; the wire bytes are then just the known fields.
     */
    public CoinRecord(int billType, long roomId, int alter, String giftName, int giftNum, long othUid, String othName, long upTime, String desc) {
        this(billType, roomId, alter, giftName, giftNum, othUid, othName, upTime, desc, ByteString.EMPTY);
    }

    /**
     * Only the three String fields can be null, and each null throws IllegalArgumentException
     * before the field is set. A Builder whose setter was given null therefore fails here, at
     * build().
     */
    public CoinRecord(int billType, long roomId, int alter, String giftName, int giftNum, long othUid, String othName, long upTime, String desc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.billType = billType;
        this.roomId = roomId;
        this.alter = alter;
        if (giftName == null) {
            throw new IllegalArgumentException("giftName == null");
        }
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.othUid = othUid;
        if (othName == null) {
            throw new IllegalArgumentException("othName == null");
        }
        this.othName = othName;
        this.upTime = upTime;
        if (desc == null) {
            throw new IllegalArgumentException("desc == null");
        }
        this.desc = desc;
    }

    /**
     * Copies every field and the unknown bytes into a new Builder. The values are primitives or
     * Strings, so changing the builder leaves this record unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.billType = this.billType;
        builder.roomId = this.roomId;
        builder.alter = this.alter;
        builder.giftName = this.giftName;
        builder.giftNum = this.giftNum;
        builder.othUid = this.othUid;
        builder.othName = this.othName;
        builder.upTime = this.upTime;
        builder.desc = this.desc;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Each piece starts with ", " so that the first two characters can be swapped for the type
     * name at the end.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", billType=");
        builder.append(this.billType);
        builder.append(", roomId=");
        builder.append(this.roomId);
        builder.append(", alter=");
        builder.append(this.alter);
        if (this.giftName != null) {
            builder.append(", giftName=");
            builder.append(Internal.sanitize(this.giftName));
        }
        builder.append(", giftNum=");
        builder.append(this.giftNum);
        builder.append(", othUid=");
        builder.append(this.othUid);
        if (this.othName != null) {
            builder.append(", othName=");
            builder.append(Internal.sanitize(this.othName));
        }
        builder.append(", upTime=");
        builder.append(this.upTime);
        if (this.desc != null) {
            builder.append(", desc=");
            builder.append(Internal.sanitize(this.desc));
        }
        // For billType=1 and the rest at defaults, the string starts "CoinRecord{billType=1,
        // roomId=0". billType is always appended, so the leading ", " to replace always exists.
        return builder.replace(0, 2, "CoinRecord{").append('}').toString();
    }

    private static final class ProtoAdapter_CoinRecord extends ProtoAdapter<CoinRecord> {
        public ProtoAdapter_CoinRecord() {
            // Messages travel length-delimited; the string names the type URL, and proto3 gives
            // the omit-defaults behaviour used below.
            super(FieldEncoding.LENGTH_DELIMITED, CoinRecord.class, "type.googleapis.com/ucmd.CoinRecord", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(CoinRecord value) {
            // The size must add up exactly the bytes encode writes, field by field, with the same
            // defaults skipped and the same adapter types. Example: billType=1 with everything
            // else at defaults gives INT32 size with tag 1 = one tag byte plus one value byte = 2,
            // plus 0 unknown bytes. Objects.equals boxes the primitives, so 0 is compared with 0
            // and 0L with 0L.
            return (Objects.equals(value.billType, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.billType))
                    + (Objects.equals(value.roomId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId))
                    + (Objects.equals(value.alter, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.alter))
                    + (Objects.equals(value.giftName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.giftName))
                    + (Objects.equals(value.giftNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.giftNum))
                    + (Objects.equals(value.othUid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(6, value.othUid))
                    + (Objects.equals(value.othName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(7, value.othName))
                    + (Objects.equals(value.upTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(8, value.upTime))
                    + (Objects.equals(value.desc, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(9, value.desc))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CoinRecord value) throws IOException {
            // Fields are written in tag order 1 to 9, each skipped when equal to its default,
            // matching encodedSize.
            if (!Objects.equals(value.billType, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.billType);
            // Fields 2 and 6 use UINT64 and field 8 uses INT64; decode must use the same adapter
            // for each tag.
            if (!Objects.equals(value.roomId, 0L))
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            if (!Objects.equals(value.alter, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.alter);
            if (!Objects.equals(value.giftName, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.giftName);
            if (!Objects.equals(value.giftNum, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.giftNum);
            if (!Objects.equals(value.othUid, 0L))
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.othUid);
            if (!Objects.equals(value.othName, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.othName);
            if (!Objects.equals(value.upTime, 0L))
                ProtoAdapter.INT64.encodeWithTag(writer, 8, value.upTime);
            if (!Objects.equals(value.desc, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.desc);
            // Unknown bytes kept from an earlier decode go last, after all known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CoinRecord decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message starts, so the unknown bytes can be gathered when
            // the message ends.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message; a field missing from the input keeps
            // its Builder default.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If a tag appears more than once, the setter overwrites the value, so the
                        // last one read wins.
                        builder.billType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.alter(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.giftName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.giftNum(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.othUid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 7:
                        builder.othName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.upTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 9:
                        builder.desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any tag other than 1 to 9 is kept rather than dropped, and survives a
                        // later encode.
                        reader.readUnknownField(tag);
                }
            }
            // The decoded strings are never null, so build() cannot trip the constructor's null
            // checks.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public CoinRecord redact(CoinRecord value) {
            // No field is treated as sensitive, so redacting keeps every value and only drops the
            // unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CoinRecord, Builder> {
        /**
         * These starting values equal the defaults that encode skips, so an untouched Builder
         * encodes to zero bytes.
         */
        public int billType = 0;

        public long roomId = 0L;

        public int alter = 0;

        public String giftName = "";

        public int giftNum = 0;

        public long othUid = 0L;

        public String othName = "";

        public long upTime = 0L;

        public String desc = "";

        @Override
        public CoinRecord build() {
            // Hands every field and the collected unknown bytes to the checking constructor.
            return new CoinRecord(billType, roomId, alter, giftName, giftNum, othUid, othName, upTime, desc, super.buildUnknownFields());
        }

        public Builder billType(int billType) {
            this.billType = billType;
            return this;
        }

        public Builder roomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder alter(int alter) {
            this.alter = alter;
            return this;
        }

        /**
         * The setters do no checks; a null String is only caught when build() runs.
         */
        public Builder giftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public Builder giftNum(int giftNum) {
            this.giftNum = giftNum;
            return this;
        }

        public Builder othUid(long othUid) {
            this.othUid = othUid;
            return this;
        }

        public Builder othName(String othName) {
            this.othName = othName;
            return this;
        }

        public Builder upTime(long upTime) {
            this.upTime = upTime;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }
    }
}
