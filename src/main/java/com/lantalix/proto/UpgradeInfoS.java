/*
 * Groups a list of UpgradeInfo entries and two optional UpgradeInfo messages into one proto3
 * message, and hands each nested size, encode, decode and redact step to UpgradeInfo.ADAPTER. The
 * list is field 1 and may occur any number of times on the wire. latestAnd and latestIos are
 * fields 2 and 3, and null means absent. Decode appends each field-1 entry to the Builder's list
 * in arrival order, and redaction recurses into every nested message.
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
import java.util.Objects;

import okio.ByteString;

public final class UpgradeInfoS extends Message<UpgradeInfoS, UpgradeInfoS.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpgradeInfoS> ADAPTER = new ProtoAdapter_UpgradeInfoS();

  /**
   * Never null in a built instance; an empty list writes nothing.
   */
  public List<UpgradeInfo> upinfos;

  /**
   * Null when absent; unlike the strings in UpgradeInfo, there is no default object here.
   */
  public UpgradeInfo latestAnd;

  public UpgradeInfo latestIos;

  public UpgradeInfoS(List<UpgradeInfo> upinfos, UpgradeInfo latestAnd, UpgradeInfo latestIos) {
    this(upinfos, latestAnd, latestIos, ByteString.EMPTY);
  }

  public UpgradeInfoS(List<UpgradeInfo> upinfos, UpgradeInfo latestAnd, UpgradeInfo latestIos,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.upinfos = Internal.immutableCopyOf("upinfos", upinfos);
    this.latestAnd = latestAnd;
    this.latestIos = latestIos;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.upinfos = Internal.copyOf(upinfos);
    builder.latestAnd = latestAnd;
    builder.latestIos = latestIos;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // With an empty list and both messages null, nothing is appended. The replace below still
    // works because its end index is clamped to the buffer length, and it yields UpgradeInfoS{}.
    StringBuilder builder = new StringBuilder();
    if (!upinfos.isEmpty()) {
      builder.append(", upinfos=");
      builder.append(upinfos);
    }
    if (latestAnd != null) {
      builder.append(", latestAnd=");
      builder.append(latestAnd);
    }
    if (latestIos != null) {
      builder.append(", latestIos=");
      builder.append(latestIos);
    }
    return builder.replace(0, 2, "UpgradeInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpgradeInfoS, Builder> {
    public List<UpgradeInfo> upinfos;

    public UpgradeInfo latestAnd;

    public UpgradeInfo latestIos;

    public Builder() {
      // Starts with a mutable list because decode adds to builder.upinfos directly rather than
      // calling the setter.
      upinfos = Internal.newMutableList();
    }

    /**
     * Checks the list for null elements, then keeps the caller's list itself, so changes made to
     * it before build() show up in the message.
     */
    public Builder upinfos(List<UpgradeInfo> upinfos) {
      Internal.checkElementsNotNull(upinfos);
      this.upinfos = upinfos;
      return this;
    }

    public Builder latestAnd(UpgradeInfo latestAnd) {
      this.latestAnd = latestAnd;
      return this;
    }

    public Builder latestIos(UpgradeInfo latestIos) {
      this.latestIos = latestIos;
      return this;
    }

    @Override
    public UpgradeInfoS build() {
      return new UpgradeInfoS(upinfos, latestAnd, latestIos, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UpgradeInfoS extends ProtoAdapter<UpgradeInfoS> {
    public ProtoAdapter_UpgradeInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, UpgradeInfoS.class, "type.googleapis.com/ucmd.UpgradeInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UpgradeInfoS value) {
      int size = 0;
      // asRepeated writes one tag-1 record per element, each prefixed with that entry's
      // encodedSize. An empty list adds 0 bytes, so it needs no emptiness check.
      size += UpgradeInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.upinfos);
      // Objects.equals with null is a null test; an absent message costs no bytes.
      if (!Objects.equals(value.latestAnd, null)) size += UpgradeInfo.ADAPTER.encodedSizeWithTag(2, value.latestAnd);
      if (!Objects.equals(value.latestIos, null)) size += UpgradeInfo.ADAPTER.encodedSizeWithTag(3, value.latestIos);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UpgradeInfoS value) throws IOException {
      UpgradeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.upinfos);
      if (!Objects.equals(value.latestAnd, null)) UpgradeInfo.ADAPTER.encodeWithTag(writer, 2, value.latestAnd);
      if (!Objects.equals(value.latestIos, null)) UpgradeInfo.ADAPTER.encodeWithTag(writer, 3, value.latestIos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpgradeInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one element, so the list keeps wire order; a second tag 2 or 3
          // replaces the earlier message.
          case 1: builder.upinfos.add(UpgradeInfo.ADAPTER.decode(reader)); break;
          case 2: builder.latestAnd(UpgradeInfo.ADAPTER.decode(reader)); break;
          case 3: builder.latestIos(UpgradeInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UpgradeInfoS redact(UpgradeInfoS value) {
      Builder builder = value.newBuilder();
      // Redacts each entry in place in the builder's list, then the two single messages, then
      // drops this level's unknown fields.
      Internal.redactElements(builder.upinfos, UpgradeInfo.ADAPTER);
      if (builder.latestAnd != null) builder.latestAnd = UpgradeInfo.ADAPTER.redact(builder.latestAnd);
      if (builder.latestIos != null) builder.latestIos = UpgradeInfo.ADAPTER.redact(builder.latestIos);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
