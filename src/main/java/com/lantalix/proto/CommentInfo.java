/*
 * Holds one comment record as a proto3 message handled by the Wire runtime. The constructor takes
 * all thirteen values plus leftover unknown bytes, the nested Builder gathers values one field at
 * a time, and the nested adapter converts between objects and wire bytes. Decoding reads tagged
 * fields into a fresh Builder and calls build, so decoded instances pass the same constructor
 * check as ones made in code. Encoding skips every field equal to its proto3 default (zero, empty
 * string or null reference) and then appends the unknown bytes. encodedSize must make exactly the
 * same skips as encode.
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

public final class CommentInfo extends Message<CommentInfo, CommentInfo.Builder> {
    /**
     * Shared codec, passed to the base class by every constructor call and used by other messages
     * that nest this one.
     */
    public static final ProtoAdapter<CommentInfo> ADAPTER = new ProtoAdapter_CommentInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Nullable nested message: null means absent, so it is left out of both encoding and toString.
     */
    public UserHead Publisher;

    public UserHead RpyUser;

    /**
     * Never null on a constructed instance, because the constructor rejects null; the Builder
     * starts it at the empty string.
     */
    public String Content;

    /**
     * Written as INT32, so a negative count is sign-extended on the wire and takes ten value
     * bytes.
     */
    public int ComNum;

    public int LikeNum;

    /**
     * Id fields are written as UINT64 varints, so a negative long still round-trips but costs the
     * full ten value bytes.
     */
    public long MomentId;

    public long CommentId;

    public long ToCommentId;

    public long UserId;

    public long ToUserId;

    public long RpyUserId;

    /**
     * Written as INT64 under tag 15; UpTime uses tag 16.
     */
    public long CtTime;

    public long UpTime;

    public CommentInfo(long MomentId, long CommentId, long ToCommentId, long UserId,
                       long ToUserId, long RpyUserId, String Content,
                       int ComNum, int LikeNum, long CtTime,
                       long UpTime, UserHead Publisher, UserHead RpyUser) {
        // Starts with no unknown bytes, for instances built directly in code rather than decoded.
        this(MomentId, CommentId, ToCommentId, UserId, ToUserId, RpyUserId, Content,
                ComNum, LikeNum, CtTime, UpTime, Publisher, RpyUser, ByteString.EMPTY);
    }

    public CommentInfo(long MomentId, long CommentId, long ToCommentId,
                       long UserId, long ToUserId, long RpyUserId, String Content,
                       int ComNum, int LikeNum, long CtTime, long UpTime, UserHead Publisher, UserHead RpyUser,
                       ByteString unknownFields) {
        // The Wire base class keeps the leftover bytes so unknownFields() can return them for
        // re-encoding.
        super(ADAPTER, unknownFields);
        this.MomentId = MomentId;
        this.CommentId = CommentId;
        this.ToCommentId = ToCommentId;
        this.UserId = UserId;
        this.ToUserId = ToUserId;
        this.RpyUserId = RpyUserId;
        // Checking here covers every path, since both Builder.build() and decode end in this
        // constructor.
        if (Content == null) {
            throw new IllegalArgumentException("Content == null");
        }
        this.Content = Content;
        this.ComNum = ComNum;
        this.LikeNum = LikeNum;
        this.CtTime = CtTime;
        this.UpTime = UpTime;
        this.Publisher = Publisher;
        this.RpyUser = RpyUser;
    }

    /**
     * Copies all thirteen fields and the unknown bytes into a new Builder, so build() on an
     * unchanged builder yields a message with the same values; redact depends on this.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.MomentId = MomentId;
        builder.CommentId = CommentId;
        builder.ToCommentId = ToCommentId;
        builder.UserId = UserId;
        builder.ToUserId = ToUserId;
        builder.RpyUserId = RpyUserId;
        builder.Content = Content;
        builder.ComNum = ComNum;
        builder.LikeNum = LikeNum;
        builder.CtTime = CtTime;
        builder.UpTime = UpTime;
        builder.Publisher = Publisher;
        builder.RpyUser = RpyUser;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", MomentId=").append(MomentId);
        builder.append(", CommentId=").append(CommentId);
        builder.append(", ToCommentId=").append(ToCommentId);
        builder.append(", UserId=").append(UserId);
        builder.append(", ToUserId=").append(ToUserId);
        builder.append(", RpyUserId=").append(RpyUserId);
        if (Content != null) {
            builder.append(", Content=").append(Internal.sanitize(Content));
        }
        builder.append(", ComNum=").append(ComNum);
        builder.append(", LikeNum=").append(LikeNum);
        builder.append(", CtTime=").append(CtTime);
        builder.append(", UpTime=").append(UpTime);
        if (Publisher != null) {
            builder.append(", Publisher=").append(Publisher);
        }
        if (RpyUser != null) {
            builder.append(", RpyUser=").append(RpyUser);
        }
        // Every part is appended with a leading ", " and the first two characters are then
        // replaced by the class name and brace; MomentId is always appended first, so those two
        // characters always exist. Example: MomentId 5, CommentId 0 gives "CommentInfo{MomentId=5,
        // CommentId=0, ...}".
        return builder.replace(0, 2, "CommentInfo{").append('}').toString();
    }

    /**
     * Mutable accumulator whose public fields hold pending values; each setter returns this for
     * chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CommentInfo, Builder> {
        public UserHead Publisher;
        public UserHead RpyUser;
        public String Content;
        public long MomentId;
        public long CommentId;
        public long ToCommentId;
        public long UserId;
        public long ToUserId;
        public long RpyUserId;
        public int ComNum;
        public int LikeNum;
        public long CtTime;
        public long UpTime;

        /**
         * Every field starts at its proto3 default, which is also what decode leaves for fields
         * absent from the bytes; Content starts as "" rather than null so build() succeeds without
         * setting it.
         */
        public Builder() {
            MomentId = 0L;
            CommentId = 0L;
            ToCommentId = 0L;
            UserId = 0L;
            ToUserId = 0L;
            RpyUserId = 0L;
            Content = "";
            ComNum = 0;
            LikeNum = 0;
            CtTime = 0L;
            UpTime = 0L;
            Publisher = null;
            RpyUser = null;
        }

        public Builder MomentId(long MomentId) {
            this.MomentId = MomentId;
            return this;
        }

        public Builder CommentId(long CommentId) {
            this.CommentId = CommentId;
            return this;
        }

        public Builder ToCommentId(long ToCommentId) {
            this.ToCommentId = ToCommentId;
            return this;
        }

        public Builder UserId(long UserId) {
            this.UserId = UserId;
            return this;
        }

        public Builder ToUserId(long ToUserId) {
            this.ToUserId = ToUserId;
            return this;
        }

        public Builder RpyUserId(long RpyUserId) {
            this.RpyUserId = RpyUserId;
            return this;
        }

        /**
         * Accepts null, but build() then throws IllegalArgumentException from the constructor.
         */
        public Builder Content(String Content) {
            this.Content = Content;
            return this;
        }

        public Builder ComNum(int ComNum) {
            this.ComNum = ComNum;
            return this;
        }

        public Builder LikeNum(int LikeNum) {
            this.LikeNum = LikeNum;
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

        public Builder Publisher(UserHead Publisher) {
            this.Publisher = Publisher;
            return this;
        }

        public Builder RpyUser(UserHead RpyUser) {
            this.RpyUser = RpyUser;
            return this;
        }

        /**
         * Passes the collected unknown bytes on, so tags this class does not know survive a
         * decode-then-encode cycle.
         */
        @Override
        public CommentInfo build() {
            return new CommentInfo(MomentId, CommentId, ToCommentId, UserId, ToUserId, RpyUserId, Content,
                    ComNum, LikeNum, CtTime, UpTime, Publisher, RpyUser, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentInfo extends ProtoAdapter<CommentInfo> {
        public ProtoAdapter_CommentInfo() {
            // LENGTH_DELIMITED because a message is written as a length-prefixed byte run when
            // nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, CommentInfo.class,
                    "type.googleapis.com/ucmd.CommentInfo", Syntax.PROTO_3, null);
        }

        /**
         * Must mirror encode field for field, or the length prefix a parent message writes won't
         * match the bytes that follow. Example: only MomentId = 1 set gives one tag byte plus one
         * value byte = 2, plus the unknown bytes.
         */
        @Override
        public int encodedSize(CommentInfo value) {
            int size = 0;
            if (!Objects.equals(value.MomentId, 0L)) {
                size += UINT64.encodedSizeWithTag(1, value.MomentId);
            }
            if (!Objects.equals(value.CommentId, 0L)) {
                size += UINT64.encodedSizeWithTag(2, value.CommentId);
            }
            if (!Objects.equals(value.ToCommentId, 0L)) {
                size += UINT64.encodedSizeWithTag(3, value.ToCommentId);
            }
            if (!Objects.equals(value.UserId, 0L)) {
                size += UINT64.encodedSizeWithTag(4, value.UserId);
            }
            if (!Objects.equals(value.ToUserId, 0L)) {
                size += UINT64.encodedSizeWithTag(5, value.ToUserId);
            }
            if (!Objects.equals(value.RpyUserId, 0L)) {
                // RpyUserId (tag 7) is handled before Content (tag 6), so fields are not emitted
                // in tag order; decode matches tags in any order, so reading is unaffected.
                size += UINT64.encodedSizeWithTag(7, value.RpyUserId);
            }
            if (!Objects.equals(value.Content, "")) {
                size += STRING.encodedSizeWithTag(6, value.Content);
            }
            if (!Objects.equals(value.ComNum, 0)) {
                size += INT32.encodedSizeWithTag(8, value.ComNum);
            }
            if (!Objects.equals(value.LikeNum, 0)) {
                size += INT32.encodedSizeWithTag(9, value.LikeNum);
            }
            if (!Objects.equals(value.CtTime, 0L)) {
                // Tag 15 still fits in a one-byte key, while tags 16, 21 and 22 need two bytes,
                // since the key is the tag shifted left three bits plus the wire type.
                size += INT64.encodedSizeWithTag(15, value.CtTime);
            }
            if (!Objects.equals(value.UpTime, 0L)) {
                size += INT64.encodedSizeWithTag(16, value.UpTime);
            }
            // Only a null reference is skipped; a present but empty UserHead still costs its key
            // and a zero length byte.
            if (!Objects.equals(value.Publisher, null)) {
                size += UserHead.ADAPTER.encodedSizeWithTag(21, value.Publisher);
            }
            if (!Objects.equals(value.RpyUser, null)) {
                size += UserHead.ADAPTER.encodedSizeWithTag(22, value.RpyUser);
            }
            // Unknown bytes count at their raw size because encode writes them back unchanged.
            size += value.unknownFields().size();
            return size;
        }

        /**
         * Writes fields in the same order and under the same conditions as encodedSize, then
         * appends the unknown bytes unchanged.
         */
        @Override
        public void encode(ProtoWriter writer, CommentInfo value) throws IOException {
            if (!Objects.equals(value.MomentId, 0L)) {
                UINT64.encodeWithTag(writer, 1, value.MomentId);
            }
            if (!Objects.equals(value.CommentId, 0L)) {
                UINT64.encodeWithTag(writer, 2, value.CommentId);
            }
            if (!Objects.equals(value.ToCommentId, 0L)) {
                UINT64.encodeWithTag(writer, 3, value.ToCommentId);
            }
            if (!Objects.equals(value.UserId, 0L)) {
                UINT64.encodeWithTag(writer, 4, value.UserId);
            }
            if (!Objects.equals(value.ToUserId, 0L)) {
                UINT64.encodeWithTag(writer, 5, value.ToUserId);
            }
            if (!Objects.equals(value.RpyUserId, 0L)) {
                UINT64.encodeWithTag(writer, 7, value.RpyUserId);
            }
            if (!Objects.equals(value.Content, "")) {
                STRING.encodeWithTag(writer, 6, value.Content);
            }
            if (!Objects.equals(value.ComNum, 0)) {
                INT32.encodeWithTag(writer, 8, value.ComNum);
            }
            if (!Objects.equals(value.LikeNum, 0)) {
                INT32.encodeWithTag(writer, 9, value.LikeNum);
            }
            if (!Objects.equals(value.CtTime, 0L)) {
                INT64.encodeWithTag(writer, 15, value.CtTime);
            }
            if (!Objects.equals(value.UpTime, 0L)) {
                INT64.encodeWithTag(writer, 16, value.UpTime);
            }
            if (!Objects.equals(value.Publisher, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 21, value.Publisher);
            }
            if (!Objects.equals(value.RpyUser, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 22, value.RpyUser);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Starts from Builder defaults, so any field missing from the bytes keeps its zero or
         * empty value; a tag seen twice calls the setter again, so the last value wins, nested
         * UserHead fields included.
         */
        @Override
        public CommentInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token lets endMessageAndGetUnknownFields close exactly this message after the
            // loop, even though nested UserHead decodes run inside it.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.MomentId(UINT64.decode(reader)); break;
                    case 2: builder.CommentId(UINT64.decode(reader)); break;
                    case 3: builder.ToCommentId(UINT64.decode(reader)); break;
                    case 4: builder.UserId(UINT64.decode(reader)); break;
                    case 5: builder.ToUserId(UINT64.decode(reader)); break;
                    case 7: builder.RpyUserId(UINT64.decode(reader)); break;
                    case 6: builder.Content(STRING.decode(reader)); break;
                    case 8: builder.ComNum(INT32.decode(reader)); break;
                    case 9: builder.LikeNum(INT32.decode(reader)); break;
                    case 15: builder.CtTime(INT64.decode(reader)); break;
                    case 16: builder.UpTime(INT64.decode(reader)); break;
                    case 21: builder.Publisher(UserHead.ADAPTER.decode(reader)); break;
                    case 22: builder.RpyUser(UserHead.ADAPTER.decode(reader)); break;
                    // Unrecognized tags are skipped here but kept by the reader, then attached to
                    // the builder after the loop.
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Keeps every scalar field and Content as is, replaces each non-null UserHead with that
         * adapter's redacted form, and drops the unknown bytes.
         */
        @Override
        public CommentInfo redact(CommentInfo value) {
            Builder builder = value.newBuilder();
            if (builder.Publisher != null) {
                builder.Publisher = UserHead.ADAPTER.redact(builder.Publisher);
            }
            if (builder.RpyUser != null) {
                builder.RpyUser = UserHead.ADAPTER.redact(builder.RpyUser);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
