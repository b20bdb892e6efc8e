/*
 * Defines a proto3 message for one member record of a family, with a builder and a wire adapter.
 * The record holds ids, role, title, status, counters, several time values and an optional nested
 * UserHead. The adapter decodes by filling a fresh Builder tag by tag and then calling build().
 * encode and encodedSize walk the same fields and skip every field still at its proto3 default.
 * newBuilder copies a message back into a builder, so changes go through a builder and build()
 * rather than onto an existing instance; unknown tags read during decode are kept and written back
 * after the known fields.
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

public final class FamilyUser extends Message<FamilyUser, FamilyUser.Builder> {
    /**
     * Single shared adapter; the constructor hands it to Message, so encoding any FamilyUser goes
     * through ProtoAdapter_FamilyUser below.
     */
    public static final ProtoAdapter<FamilyUser> ADAPTER = new ProtoAdapter_FamilyUser();

    private static final long serialVersionUID = 0L;
    /**
     * Fields are public and non-final. FamilyId and UserId go on the wire as uint64 (tags 1 and
     * 2), so a negative long still round-trips bit for bit but costs a 10-byte varint.
     */
    public long FamilyId;
    public long UserId;
    public int Role;
    public String Title;
    public int Status;
    public long Experence;
    public int GiftTimes;
    public long ApplyTime;
    public long OverTime;
    public long JoinTime;
    /**
     * Nested message on tag 13 and the only field left null by default; when null it is kept off
     * the wire and out of toString.
     */
    public UserHead user;
    public long CtTime;
    public long UpTime;

    public FamilyUser(long FamilyId, long UserId, int Role, String Title, int Status, long Experence, int GiftTimes, long ApplyTime, long OverTime, long JoinTime, UserHead user, long CtTime, long UpTime) {
        this(FamilyId, UserId, Role, Title, Status, Experence, GiftTimes, ApplyTime, OverTime, JoinTime, user, CtTime, UpTime, ByteString.EMPTY);
    }

    /**
     * Canonical constructor that the shorter constructor, Builder.build, decode and redact all end
     * in, so this is where a null Title is rejected. Example: new Builder().Title(null).build()
     * throws IllegalArgumentException.
     */
    public FamilyUser(long FamilyId, long UserId, int Role, String Title, int Status, long Experence, int GiftTimes, long ApplyTime, long OverTime, long JoinTime, UserHead user, long CtTime, long UpTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.FamilyId = FamilyId;
        this.UserId = UserId;
        this.Role = Role;
        if (Title == null) {
            throw new IllegalArgumentException("Title == null");
        } else {
            this.Title = Title;
            this.Status = Status;
            this.Experence = Experence;
            this.GiftTimes = GiftTimes;
            this.ApplyTime = ApplyTime;
            this.OverTime = OverTime;
            this.JoinTime = JoinTime;
            this.user = user;
            this.CtTime = CtTime;
            this.UpTime = UpTime;
        }
    }

    /**
     * Copies each field and the unknown-field bytes into a new builder; user is assigned by
     * reference, not copied.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.FamilyId = this.FamilyId;
        builder.UserId = this.UserId;
        builder.Role = this.Role;
        builder.Title = this.Title;
        builder.Status = this.Status;
        builder.Experence = this.Experence;
        builder.GiftTimes = this.GiftTimes;
        builder.ApplyTime = this.ApplyTime;
        builder.OverTime = this.OverTime;
        builder.JoinTime = this.JoinTime;
        builder.user = this.user;
        builder.CtTime = this.CtTime;
        builder.UpTime = this.UpTime;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Each part starts with ", " and replace(0, 2, ...) swaps the first separator for the class
     * name. FamilyId is always appended first, so that separator is always there, e.g. all
     * defaults begins "FamilyUser{FamilyId=0, UserId=0, Role=0".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", FamilyId=").append(this.FamilyId);
        builder.append(", UserId=").append(this.UserId);
        builder.append(", Role=").append(this.Role);
        if (this.Title != null) {
            builder.append(", Title=").append(Internal.sanitize(this.Title));
        }

        builder.append(", Status=").append(this.Status);
        builder.append(", Experence=").append(this.Experence);
        builder.append(", GiftTimes=").append(this.GiftTimes);
        builder.append(", ApplyTime=").append(this.ApplyTime);
        builder.append(", OverTime=").append(this.OverTime);
        builder.append(", JoinTime=").append(this.JoinTime);
        if (this.user != null) {
            builder.append(", user=").append(this.user);
        }

        builder.append(", CtTime=").append(this.CtTime);
        builder.append(", UpTime=").append(this.UpTime);
        return builder.replace(0, 2, "FamilyUser{").append('}').toString();
    }

    /**
     * Mutable staging area whose public fields can be set directly, as decode and redact do, or
     * through the chaining setters; build() validates through the message constructor.
     */
    public static final class Builder extends Message.Builder<FamilyUser, Builder> {
        public long FamilyId;
        public long UserId;
        public int Role;
        public String Title;
        public int Status;
        public long Experence;
        public int GiftTimes;
        public long ApplyTime;
        public long OverTime;
        public long JoinTime;
        public UserHead user;
        public long CtTime;
        public long UpTime;

        /**
         * Starts every scalar at its proto3 default and Title at "" so a decoded message missing a
         * tag equals one sent with the default; user stays null.
         */
        public Builder() {
            this.FamilyId = 0L;
            this.UserId = 0L;
            this.Role = 0;
            this.Title = "";
            this.Status = 0;
            this.Experence = 0L;
            this.GiftTimes = 0;
            this.ApplyTime = 0L;
            this.OverTime = 0L;
            this.JoinTime = 0L;
            this.CtTime = 0L;
            this.UpTime = 0L;
        }

        public Builder FamilyId(long FamilyId) {
            this.FamilyId = FamilyId;
            return this;
        }

        public Builder UserId(long UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder Role(int Role) {
            this.Role = Role;
            return this;
        }

        public Builder Title(String Title) {
            this.Title = Title;
            return this;
        }

        public Builder Status(int Status) {
            this.Status = Status;
            return this;
        }

        public Builder Experence(long Experence) {
            this.Experence = Experence;
            return this;
        }

        public Builder GiftTimes(int GiftTimes) {
            this.GiftTimes = GiftTimes;
            return this;
        }

        public Builder ApplyTime(long ApplyTime) {
            this.ApplyTime = ApplyTime;
            return this;
        }

        public Builder OverTime(long OverTime) {
            this.OverTime = OverTime;
            return this;
        }

        public Builder JoinTime(long JoinTime) {
            this.JoinTime = JoinTime;
            return this;
        }

        public Builder user(UserHead user) {
            this.user = user;
            return this;
        }

        public Builder CtTime(long CtTime) {
            this.CtTime = CtTime;
            return this;
        }

        public Builder UpTime(long UpTime) {
            this.UpTime = UpTime;
            return this;
        }

        /**
         * Attaches the unknown fields collected through addUnknownFields; a null Title set on the
         * builder fails here, not in the setter.
         */
        public FamilyUser build() {
            return new FamilyUser(this.FamilyId, this.UserId, this.Role, this.Title, this.Status, this.Experence, this.GiftTimes, this.ApplyTime, this.OverTime, this.JoinTime, this.user, this.CtTime, this.UpTime, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED because a nested message is written as tag, length, then bytes; the type
     * URL names ucmd.FamilyUser for packing into Any.
     */
    private static final class ProtoAdapter_FamilyUser extends ProtoAdapter<FamilyUser> {
        public ProtoAdapter_FamilyUser() {
            super(FieldEncoding.LENGTH_DELIMITED, FamilyUser.class, "type.googleapis.com/ucmd.FamilyUser", Syntax.PROTO_3, null);
        }

        /**
         * Must count exactly the bytes encode writes, since an enclosing message writes this as
         * the length prefix; each field uses the same default test as in encode. Example:
         * FamilyId=300 alone costs 1 tag byte plus 2 varint bytes, 3 in all; Role=-1 costs 1 + 10
         * because negative int32 values are sign-extended to 64 bits.
         */
        public int encodedSize(FamilyUser value) {
            int result = 0;
            if (!Objects.equals(value.FamilyId, 0L)) {
                result += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.FamilyId);
            }

            if (!Objects.equals(value.UserId, 0L)) {
                result += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.UserId);
            }

            if (!Objects.equals(value.Role, 0)) {
                result += ProtoAdapter.INT32.encodedSizeWithTag(3, value.Role);
            }

            if (!Objects.equals(value.Title, "")) {
                result += ProtoAdapter.STRING.encodedSizeWithTag(4, value.Title);
            }

            if (!Objects.equals(value.Status, 0)) {
                result += ProtoAdapter.INT32.encodedSizeWithTag(5, value.Status);
            }

            if (!Objects.equals(value.Experence, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(6, value.Experence);
            }

            if (!Objects.equals(value.GiftTimes, 0)) {
                result += ProtoAdapter.INT32.encodedSizeWithTag(7, value.GiftTimes);
            }

            if (!Objects.equals(value.ApplyTime, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(8, value.ApplyTime);
            }

            if (!Objects.equals(value.OverTime, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(9, value.OverTime);
            }

            if (!Objects.equals(value.JoinTime, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(10, value.JoinTime);
            }

            // user is tested against null, not against an empty message, so a non-null UserHead
            // with no data still costs its tag and a zero length byte.
            if (!Objects.equals(value.user, null)) {
                result += UserHead.ADAPTER.encodedSizeWithTag(13, value.user);
            }

            if (!Objects.equals(value.CtTime, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(11, value.CtTime);
            }

            if (!Objects.equals(value.UpTime, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(12, value.UpTime);
            }

            // Unknown bytes count verbatim because encode re-emits them exactly as read.
            result += value.unknownFields().size();
            return result;
        }

        /**
         * Writes tags 1 to 10, then 13, then 11 and 12; decoders match by tag, so this order
         * shapes the bytes but not their meaning.
         */
        public void encode(ProtoWriter writer, FamilyUser value) throws IOException {
            if (!Objects.equals(value.FamilyId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.FamilyId);
            }

            if (!Objects.equals(value.UserId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.UserId);
            }

            if (!Objects.equals(value.Role, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.Role);
            }

            if (!Objects.equals(value.Title, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Title);
            }

            if (!Objects.equals(value.Status, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.Status);
            }

            if (!Objects.equals(value.Experence, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.Experence);
            }

            if (!Objects.equals(value.GiftTimes, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.GiftTimes);
            }

            if (!Objects.equals(value.ApplyTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 8, value.ApplyTime);
            }

            if (!Objects.equals(value.OverTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 9, value.OverTime);
            }

            if (!Objects.equals(value.JoinTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 10, value.JoinTime);
            }

            if (!Objects.equals(value.user, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 13, value.user);
            }

            if (!Objects.equals(value.CtTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 11, value.CtTime);
            }

            if (!Objects.equals(value.UpTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 12, value.UpTime);
            }

            // Unknown fields go last, after every known tag.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag/value pairs until nextTag returns -1 at the end of this message's bytes; each
         * setter overwrites, so a tag seen twice keeps its last value.
         */
        public FamilyUser decode(ProtoReader reader) throws IOException {
            FamilyUser.Builder builder = new FamilyUser.Builder();
            // The token from beginMessage must be passed back to endMessageAndGetUnknownFields so
            // the reader closes exactly this message's scope.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // UINT64 decodes to a Long; longValue keeps the raw 64 bits, so values
                        // above Long.MAX_VALUE come back negative.
                        builder.FamilyId(ProtoAdapter.UINT64.decode(reader).longValue());
                        break;
                    case 2:
                        builder.UserId(ProtoAdapter.UINT64.decode(reader).longValue());
                        break;
                    case 3:
                        builder.Role(ProtoAdapter.INT32.decode(reader).intValue());
                        break;
                    case 4:
                        builder.Title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.Status(ProtoAdapter.INT32.decode(reader).intValue());
                        break;
                    case 6:
                        builder.Experence(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 7:
                        builder.GiftTimes(ProtoAdapter.INT32.decode(reader).intValue());
                        break;
                    case 8:
                        builder.ApplyTime(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 9:
                        builder.OverTime(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 10:
                        builder.JoinTime(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 11:
                        builder.CtTime(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 12:
                        builder.UpTime(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 13:
                        builder.user(UserHead.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are skipped and buffered by the reader, then attached
                        // to the builder when the message ends.
                        reader.readUnknownField(tag);
                }
            }
        }

        /**
         * Returns a copy with the nested user redacted through its own adapter and unknown fields
         * dropped; no field here is cleared, so every other value passes through unchanged.
         */
        public FamilyUser redact(FamilyUser value) {
            FamilyUser.Builder builder = value.newBuilder();
            if (builder.user != null) {
                builder.user = UserHead.ADAPTER.redact(builder.user);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
