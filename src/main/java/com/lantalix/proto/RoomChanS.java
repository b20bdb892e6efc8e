/*
 * Wraps a repeated list of RoomChan entries as a proto3 message, handing each element's encoding,
 * decoding and redaction to RoomChan.ADAPTER. The builder list starts empty from newMutableList().
 * decode() appends to that list, and redact() rewrites the list taken from newBuilder() in place.
 * build() then passes the list to the constructor.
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

public final class RoomChanS extends Message<RoomChanS, RoomChanS.Builder> {
  public static final ProtoAdapter<RoomChanS> ADAPTER = new ProtoAdapter_RoomChanS();

  private static final long serialVersionUID = 0L;

  public List<RoomChan> chans;

  public RoomChanS(List<RoomChan> chans) {
    this(chans, ByteString.EMPTY);
  }

  public RoomChanS(List<RoomChan> chans, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chans = Internal.immutableCopyOf("chans", chans);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chans = Internal.copyOf(this.chans);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended, the replace runs on an empty buffer, and the result
    // is RoomChanS{}.
    if (!chans.isEmpty()) builder.append(", chans=").append(chans);
    return builder.replace(0, 2, "RoomChanS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomChanS, Builder> {
    public List<RoomChan> chans;

    public Builder() {
      chans = Internal.newMutableList();
    }

    /**
     * The list is checked for null elements and then kept as the given reference; build() hands
     * that same reference to the constructor.
     */
    public Builder chans(List<RoomChan> chans) {
      Internal.checkElementsNotNull(chans);
      this.chans = chans;
      return this;
    }

    @Override
    public RoomChanS build() {
      return new RoomChanS(chans, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomChanS extends ProtoAdapter<RoomChanS> {
    public ProtoAdapter_RoomChanS() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomChanS.class, "type.googleapis.com/ucmd.RoomChanS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomChanS value) {
      // Each element goes out under tag 1 as its own length-delimited record, so an empty list
      // adds zero bytes.
      return RoomChan.ADAPTER.asRepeated().encodedSizeWithTag(1, value.chans)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomChanS value) throws IOException {
      RoomChan.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.chans);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomChanS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 decodes one nested RoomChan and appends it, so element order
          // follows wire order and nothing is overwritten.
          case 1: builder.chans.add(RoomChan.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomChanS redact(RoomChanS value) {
      Builder builder = value.newBuilder();
      // Each element of builder.chans is replaced by its redacted form, so the builder's list must
      // accept changes.
      Internal.redactElements(builder.chans, RoomChan.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
