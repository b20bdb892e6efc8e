/*
 * Pairs one optional ArrowInfo with a list of ArrowInfo entries and converts them to and from the
 * protobuf wire format, handing each entry's bytes to ArrowInfo.ADAPTER. The Builder starts with
 * self null and an empty list. The adapter's decode fills it tag by tag, and build passes both to
 * the constructor, which stores the list through Internal.immutableCopyOf. Unknown tags are kept
 * on decode and written back after the known fields.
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

public final class TopoRegistryRsp extends Message<TopoRegistryRsp, TopoRegistryRsp.Builder> {
  public static final ProtoAdapter<TopoRegistryRsp> ADAPTER = new ProtoAdapter_TopoRegistryRsp();

  private static final long serialVersionUID = 0L;

  /**
   * 自身信息
   */
  public ArrowInfo self;

  /**
   * 与自身相连的可跳转的所有对端信息
   */
  public List<ArrowInfo> arrows;

  public TopoRegistryRsp(ArrowInfo self, List<ArrowInfo> arrows) {
    this(self, arrows, ByteString.EMPTY);
  }

  public TopoRegistryRsp(ArrowInfo self, List<ArrowInfo> arrows, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // self has no null check; null means field 1 is absent on the wire.
    this.self = self;
    this.arrows = Internal.immutableCopyOf("arrows", arrows);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.self = self;
    builder.arrows = Internal.copyOf(arrows);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // If self is null and arrows is empty, the builder is empty and replace still yields
    // "TopoRegistryRsp{}".
    if (self != null) builder.append(", self=").append(self);
    if (!arrows.isEmpty()) builder.append(", arrows=").append(arrows);
    return builder.replace(0, 2, "TopoRegistryRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TopoRegistryRsp, Builder> {
    public ArrowInfo self;

    public List<ArrowInfo> arrows;

    public Builder() {
      arrows = Internal.newMutableList();
    }

    /**
     * 自身信息
     */
    public Builder self(ArrowInfo self) {
      this.self = self;
      return this;
    }

    /**
     * 与自身相连的可跳转的所有对端信息
     */
    public Builder arrows(List<ArrowInfo> arrows) {
      Internal.checkElementsNotNull(arrows);
      this.arrows = arrows;
      return this;
    }

    @Override
    public TopoRegistryRsp build() {
      return new TopoRegistryRsp(self, arrows, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TopoRegistryRsp extends ProtoAdapter<TopoRegistryRsp> {
    public ProtoAdapter_TopoRegistryRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, TopoRegistryRsp.class, "type.googleapis.com/ucmd.TopoRegistryRsp", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(TopoRegistryRsp value) {
      int size = 0;
      // self is left out only when it is null; a non-null ArrowInfo is always written, even one
      // whose own fields are all defaults.
      if (!Objects.equals(value.self, null)) size += ArrowInfo.ADAPTER.encodedSizeWithTag(1, value.self);
      // Each arrow becomes its own length-delimited field 2, so three arrows add three keys, three
      // lengths and their encoded bodies.
      size += ArrowInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.arrows);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, TopoRegistryRsp value) throws IOException {
      if (!Objects.equals(value.self, null)) ArrowInfo.ADAPTER.encodeWithTag(writer, 1, value.self);
      ArrowInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.arrows);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopoRegistryRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated field 1 replaces the earlier self instead of merging with it.
          case 1: builder.self(ArrowInfo.ADAPTER.decode(reader)); break;
          // Entries are appended in arrival order straight to the builder's list.
          case 2: builder.arrows.add(ArrowInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public TopoRegistryRsp redact(TopoRegistryRsp value) {
      Builder builder = value.newBuilder();
      // Redaction is applied to self and to every arrow through ArrowInfo's adapter, and then
      // unknown fields at this level are dropped.
      if (builder.self != null) builder.self = ArrowInfo.ADAPTER.redact(builder.self);
      Internal.redactElements(builder.arrows, ArrowInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
