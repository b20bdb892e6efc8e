/*
 * Holds a repeated list of PhotoInfo messages and converts it to and from protobuf wire bytes
 * through the nested adapter, which the static ADAPTER field exposes to other messages. Decoding
 * fills a fresh Builder one record at a time and then calls build, which fixes the list;
 * newBuilder goes the other way so an existing message can be edited and rebuilt. Fields the
 * adapter does not know are carried in unknownFields and written back after the photos.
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

public final class PhotoInfoS extends Message<PhotoInfoS, PhotoInfoS.Builder> {
    public static final ProtoAdapter<PhotoInfoS> ADAPTER = new PhotoInfoS.ProtoAdapter_PhotoInfoS();
    private static final long serialVersionUID = 0L;
    public List<PhotoInfo> photos;

    public PhotoInfoS(List<PhotoInfo> photos) {
        this(photos, ByteString.EMPTY);
    }

    public PhotoInfoS(List<PhotoInfo> photos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps its own read-only list, so adding to the builder's list after build
        // does not show through here.
        this.photos = Internal.immutableCopyOf("photos", photos);
    }

    public PhotoInfoS.Builder newBuilder() {
        PhotoInfoS.Builder builder = new PhotoInfoS.Builder();
        // The builder gets a mutable copy, so adding to it leaves this message's list untouched.
        builder.photos = Internal.copyOf(this.photos);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.photos.isEmpty()) {
            builder.append(", photos=");
            builder.append(this.photos);
        }

        // Each part starts with ", " and replace swaps those two characters for the prefix; with
        // no photos the buffer is empty, the end index is clamped to 0 and the result is
        // PhotoInfoS{}.
        return builder.replace(0, 2, "PhotoInfoS{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PhotoInfoS, PhotoInfoS.Builder> {
        public List<PhotoInfo> photos = Internal.newMutableList();

        public Builder() {
        }

        public PhotoInfoS.Builder photos(List<PhotoInfo> photos) {
            Internal.checkElementsNotNull(photos);
            // Stores the caller's list itself; it is only copied later, in the constructor that
            // build calls.
            this.photos = photos;
            return this;
        }

        public PhotoInfoS build() {
            return new PhotoInfoS(this.photos, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PhotoInfoS extends ProtoAdapter<PhotoInfoS> {
        public ProtoAdapter_PhotoInfoS() {
            super(FieldEncoding.LENGTH_DELIMITED, PhotoInfoS.class, "type.googleapis.com/ucmd.PhotoInfoS", Syntax.PROTO_3, null);
        }

        public int encodedSize(PhotoInfoS value) {
            // Each photo is sized as its own field-1 record of tag, length and body; an empty list
            // adds 0, and the total must match what encode writes.
            return PhotoInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.photos) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PhotoInfoS value) throws IOException {
            PhotoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.photos);
            writer.writeBytes(value.unknownFields());
        }

        public PhotoInfoS decode(ProtoReader reader) throws IOException {
            PhotoInfoS.Builder builder = new PhotoInfoS.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                if (tag == 1) {
                    // Each field-1 record holds one photo, so repeated records are appended in
                    // arrival order.
                    builder.photos.add(PhotoInfo.ADAPTER.decode(reader));
                } else {
                    reader.readUnknownField(tag);
                }
            }
        }

        public PhotoInfoS redact(PhotoInfoS value) {
            PhotoInfoS.Builder builder = value.newBuilder();
            // Works on the builder's copy from newBuilder, so the original message's list is not
            // changed.
            Internal.redactElements(builder.photos, PhotoInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
