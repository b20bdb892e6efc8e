/*
 * Holds an ordered list of LoveLettle messages and converts it to and from protobuf bytes.
 * Instances are assembled through Builder, whose list is copied into an unmodifiable list on
 * build(). newBuilder() copies the list back out, so edits to a builder never reach an existing
 * instance. The nested adapter writes each element as field 1, then any unknown fields kept from
 * decoding, and reads the same layout back through a Builder.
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

public final class LoveLettleS extends Message<LoveLettleS, LoveLettleS.Builder> {
  public static final ProtoAdapter<LoveLettleS> ADAPTER = new ProtoAdapter_LoveLettleS();

  private static final long serialVersionUID = 0L;

  public List<LoveLettle> lettles;

  public LoveLettleS(List<LoveLettle> lettles) {
    this(lettles, ByteString.EMPTY);
  }

  public LoveLettleS(List<LoveLettle> lettles, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so changing the caller's list afterwards does not alter this
    // message.
    this.lettles = Internal.immutableCopyOf("lettles", lettles);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lettles = Internal.copyOf(lettles);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!lettles.isEmpty()) builder.append(", lettles=").append(lettles);
    // Every appended part starts with ", ", so replacing the first two characters gives e.g.
    // "LoveLettleS{lettles=[...]}"; an empty list leaves the builder empty, replace clamps its end
    // to the length, and the result is "LoveLettleS{}".
    return builder.replace(0, 2, "LoveLettleS{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<LoveLettleS, Builder> {
    public List<LoveLettle> lettles;

    public Builder() {
      lettles = Internal.newMutableList();
    }

    public Builder lettles(List<LoveLettle> lettles) {
      // Rejects null elements, then keeps the caller's list itself; build() is where the immutable
      // copy is made.
      Internal.checkElementsNotNull(lettles);
      this.lettles = lettles;
      return this;
    }

    @Override
    public LoveLettleS build() {
      return new LoveLettleS(lettles, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveLettleS extends ProtoAdapter<LoveLettleS> {
    public ProtoAdapter_LoveLettleS() {
      super(FieldEncoding.LENGTH_DELIMITED, LoveLettleS.class, "type.googleapis.com/ucmd.LoveLettleS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoveLettleS value) {
      return LoveLettle.ADAPTER.asRepeated().encodedSizeWithTag(1, value.lettles)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoveLettleS value) throws IOException {
      LoveLettle.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.lettles);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveLettleS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each field-1 record appends one element, so repeated records accumulate in wire order.
          case 1: builder.lettles.add(LoveLettle.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoveLettleS redact(LoveLettleS value) {
      Builder builder = value.newBuilder();
      // Redacts every element through LoveLettle's adapter, then drops unknown fields.
      Internal.redactElements(builder.lettles, LoveLettle.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
