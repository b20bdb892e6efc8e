/*
 * Wraps a list of CommentInfo messages as one proto3 message whose only field, tag 1, is repeated
 * once per element. The constructor stores the list returned by Internal.immutableCopyOf, the
 * Builder holds a mutable list that decode fills one element at a time, and the adapter hands each
 * element to CommentInfo.ADAPTER.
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

public final class CommentInfoS extends Message<CommentInfoS, CommentInfoS.Builder> {
    public static final ProtoAdapter<CommentInfoS> ADAPTER = new ProtoAdapter_CommentInfoS();

    private static final long serialVersionUID = 0L;

    public List<CommentInfo> Comments;

    public CommentInfoS(List<CommentInfo> Comments) {
        this(Comments, ByteString.EMPTY);
    }

    public CommentInfoS(List<CommentInfo> Comments, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.Comments = Internal.immutableCopyOf("Comments", Comments);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.Comments = Internal.copyOf(Comments);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Nothing is appended for an empty list.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!Comments.isEmpty()) {
            builder.append(", Comments=").append(Comments);
        }
        // On an empty builder, replace(0, 2, ...) clamps its end to the length, so an empty list
        // prints "CommentInfoS{}".
        return builder.replace(0, 2, "CommentInfoS{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CommentInfoS, Builder> {
        public List<CommentInfo> Comments;

        /**
         * Starts with an empty mutable list so decode can add to it directly.
         */
        public Builder() {
            Comments = Internal.newMutableList();
        }

        /**
         * Rejects null elements first, then keeps the caller's list object itself, so later adds
         * through builder.Comments change that same list.
         */
        public Builder Comments(List<CommentInfo> Comments) {
            Internal.checkElementsNotNull(Comments);
            this.Comments = Comments;
            return this;
        }

        @Override
        public CommentInfoS build() {
            return new CommentInfoS(Comments, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentInfoS extends ProtoAdapter<CommentInfoS> {
        public ProtoAdapter_CommentInfoS() {
            super(FieldEncoding.LENGTH_DELIMITED, CommentInfoS.class,
                    "type.googleapis.com/ucmd.CommentInfoS", Syntax.PROTO_3, null);
        }

        /**
         * Each element is sized with its own tag and length prefix; an empty list adds nothing.
         */
        @Override
        public int encodedSize(CommentInfoS value) {
            int size = 0;
            size += CommentInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Comments);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, CommentInfoS value) throws IOException {
            CommentInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Comments);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommentInfoS decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 field appends one element, so order follows the bytes and
                    // duplicates are kept.
                    case 1: builder.Comments.add(CommentInfo.ADAPTER.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Redacts each element of the builder's list through CommentInfo.ADAPTER before
         * rebuilding, and drops unknown bytes.
         */
        @Override
        public CommentInfoS redact(CommentInfoS value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.Comments, CommentInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
