/*
 * Wraps a list of MomentInfo entries as a proto3 message with a single repeated field under tag 1.
 * Its adapter encodes the list by delegating each element to MomentInfo.ADAPTER. It decodes by
 * appending one entry per tag-1 record and keeps unknown tags so they are written back on
 * re-encoding.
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

public final class MomentInfoS extends Message<MomentInfoS, MomentInfoS.Builder> {
  public static final ProtoAdapter<MomentInfoS> ADAPTER = new ProtoAdapter_MomentInfoS();

  private static final long serialVersionUID = 0L;

  public List<MomentInfo> Moments;

  /**
   * Creates a message that has no unknown fields.
   */
  public MomentInfoS(List<MomentInfo> Moments) {
    this(Moments, ByteString.EMPTY);
  }

  public MomentInfoS(List<MomentInfo> Moments, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so changes to the passed list after construction do not reach the
    // message.
    this.Moments = Internal.immutableCopyOf("Moments", Moments);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.Moments = Internal.copyOf(Moments);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!Moments.isEmpty()) builder.append(", Moments=").append(Moments);
    // With no moments the buffer is empty. replace clamps its end to the buffer's length, so the
    // result is "MomentInfoS{}".
    return builder.replace(0, 2, "MomentInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MomentInfoS, Builder> {
    public List<MomentInfo> Moments;

    public Builder() {
      // Mutable so the decoder can append each decoded entry directly.
      Moments = Internal.newMutableList();
    }

    /**
     * Rejects a list with null entries; the list is kept by reference until build() copies it.
     */
    public Builder Moments(List<MomentInfo> Moments) {
      Internal.checkElementsNotNull(Moments);
      this.Moments = Moments;
      return this;
    }

    @Override
    public MomentInfoS build() {
      return new MomentInfoS(Moments, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MomentInfoS extends ProtoAdapter<MomentInfoS> {
    public ProtoAdapter_MomentInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, MomentInfoS.class, "type.googleapis.com/ucmd.MomentInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MomentInfoS value) {
      // Sums each entry's tag-1 record and the raw unknown bytes; an empty list with no unknown
      // fields gives 0.
      return MomentInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Moments)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MomentInfoS value) throws IOException {
      MomentInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Moments);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MomentInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes into a complete MomentInfo, nested fields included, and
          // entries are appended in the order they arrive.
          case 1: builder.Moments.add(MomentInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MomentInfoS redact(MomentInfoS value) {
      Builder builder = value.newBuilder();
      // Redacts every moment through MomentInfo's adapter, which in turn redacts each entry's
      // photos, video and publisher.
      Internal.redactElements(builder.Moments, MomentInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
