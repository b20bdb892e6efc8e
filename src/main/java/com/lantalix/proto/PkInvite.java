/*
 * Holds a pkId, a RoomSummary, an int score, owner and inviter UserHead values and an int status,
 * and converts them to and from protobuf bytes through the nested adapter under field numbers 1 to
 * 6. Null objects and zero numbers are skipped when sizing and encoding, and the Builder starts
 * from those same defaults, so a missing field decodes back to null or 0. newBuilder and build
 * carry a message, unknown fields included, through an edit. redact instead rewrites the three
 * nested objects with their own adapters and drops unknown fields.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class PkInvite extends Message<PkInvite, PkInvite.Builder> {
    public static final ProtoAdapter<PkInvite> ADAPTER = new PkInvite.ProtoAdapter_PkInvite();
    private static final long serialVersionUID = 0L;
    public long pkId;
    public RoomSummary rsummary;
    public int score;
    public UserHead owner;
    public UserHead inviter;
    public int status;

    public PkInvite(long pkId, RoomSummary rsummary, int score, UserHead owner, UserHead inviter, int status) {
        this(pkId, rsummary, score, owner, inviter, status, ByteString.EMPTY);
    }

    /**
     * Fields are assigned as given with no null checks, so any of the three object fields may be
     * null and is then omitted when encoded.
     */
    public PkInvite(long pkId, RoomSummary rsummary, int score, UserHead owner, UserHead inviter, int status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pkId = pkId;
        this.rsummary = rsummary;
        this.score = score;
        this.owner = owner;
        this.inviter = inviter;
        this.status = status;
    }

    public PkInvite.Builder newBuilder() {
        PkInvite.Builder builder = new PkInvite.Builder();
        builder.pkId = this.pkId;
        builder.rsummary = this.rsummary;
        builder.score = this.score;
        builder.owner = this.owner;
        builder.inviter = this.inviter;
        builder.status = this.status;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", pkId=");
        builder.append(this.pkId);
        if (this.rsummary != null) {
            builder.append(", rsummary=");
            builder.append(this.rsummary);
        }

        builder.append(", score=");
        builder.append(this.score);
        if (this.owner != null) {
            builder.append(", owner=");
            builder.append(this.owner);
        }

        if (this.inviter != null) {
            builder.append(", inviter=");
            builder.append(this.inviter);
        }

        builder.append(", status=");
        builder.append(this.status);
        // pkId, score and status always print, so the buffer is never empty before replace swaps
        // its leading ", " for the prefix. The three object fields print only when non-null; pkId
        // 3, score 0, status 1 and no objects give PkInvite{pkId=3, score=0, status=1}.
        return builder.replace(0, 2, "PkInvite{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PkInvite, PkInvite.Builder> {
        public long pkId;
        public RoomSummary rsummary;
        public int score;
        public UserHead owner;
        public UserHead inviter;
        public int status;

        /**
         * Sets the numeric defaults to the zero values that encode omits; the object fields stay
         * null.
         */
        public Builder() {
            this.pkId = 0L;
            this.score = 0;
            this.status = 0;
        }

        public PkInvite.Builder pkId(long pkId) {
            this.pkId = pkId;
            return this;
        }

        public PkInvite.Builder rsummary(RoomSummary rsummary) {
            this.rsummary = rsummary;
            return this;
        }

        public PkInvite.Builder score(int score) {
            this.score = score;
            return this;
        }

        public PkInvite.Builder owner(UserHead owner) {
            this.owner = owner;
            return this;
        }

        public PkInvite.Builder inviter(UserHead inviter) {
            this.inviter = inviter;
            return this;
        }

        public PkInvite.Builder status(int status) {
            this.status = status;
            return this;
        }

        public PkInvite build() {
            return new PkInvite(this.pkId, this.rsummary, this.score, this.owner, this.inviter, this.status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkInvite extends ProtoAdapter<PkInvite> {
        public ProtoAdapter_PkInvite() {
            super(FieldEncoding.LENGTH_DELIMITED, PkInvite.class, "type.googleapis.com/ucmd.PkInvite", Syntax.PROTO_3, null);
        }

        public int encodedSize(PkInvite value) {
            // Terms follow the same null and zero tests as encode, in the same field order, and
            // must change together with it. For score 40 the field-3 term is 2 bytes, key 24 plus
            // one varint byte; score 200 needs a two-byte varint and costs 3.
            return (Objects.equals(value.pkId, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(1, value.pkId)) + (Objects.equals(value.rsummary, null) ? 0 : RoomSummary.ADAPTER.encodedSizeWithTag(2, value.rsummary)) + (Objects.equals(value.score, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.score)) + (Objects.equals(value.owner, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(4, value.owner)) + (Objects.equals(value.inviter, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(5, value.inviter)) + (Objects.equals(value.status, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.status)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PkInvite value) throws IOException {
            if (!Objects.equals(value.pkId, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pkId);
            }

            if (!Objects.equals(value.rsummary, null)) {
                RoomSummary.ADAPTER.encodeWithTag(writer, 2, value.rsummary);
            }

            // Only the default value is left out: a negative score is still written, as a 10-byte
            // varint.
            if (!Objects.equals(value.score, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.score);
            }

            if (!Objects.equals(value.owner, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 4, value.owner);
            }

            // owner and inviter share UserHead.ADAPTER but keep separate field numbers, 4 and 5,
            // which is what tells them apart on decode.
            if (!Objects.equals(value.inviter, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 5, value.inviter);
            }

            if (!Objects.equals(value.status, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.status);
            }

            writer.writeBytes(value.unknownFields());
        }

        public PkInvite decode(ProtoReader reader) throws IOException {
            PkInvite.Builder builder = new PkInvite.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                // A field seen twice keeps its last value, since each case calls the setter and
                // overwrites.
                switch (tag) {
                    case 1:
                        builder.pkId(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 2:
                        builder.rsummary(RoomSummary.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.score(ProtoAdapter.INT32.decode(reader).intValue());
                        break;
                    case 4:
                        builder.owner(UserHead.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.inviter(UserHead.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.status(ProtoAdapter.INT32.decode(reader).intValue());
                        break;
                    default:
                        // Unknown tags, including 7 and above, are buffered and end up in the
                        // built message's unknownFields, which encode writes back after field 6.
                        reader.readUnknownField(tag);
                }
            }
        }

        public PkInvite redact(PkInvite value) {
            PkInvite.Builder builder = value.newBuilder();
            // Each nested object is redacted by its own adapter, and only when present; pkId,
            // score and status pass through unchanged.
            if (builder.rsummary != null) {
                builder.rsummary = RoomSummary.ADAPTER.redact(builder.rsummary);
            }

            if (builder.owner != null) {
                builder.owner = UserHead.ADAPTER.redact(builder.owner);
            }

            if (builder.inviter != null) {
                builder.inviter = UserHead.ADAPTER.redact(builder.inviter);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
