/*
 * Carries two byte-string fields, two int fields and a list of strings, and converts them to and
 * from the protobuf wire format through the Wire library. Builders start from proto3 defaults:
 * empty bytes, zero and an empty list. The adapter's decode fills a Builder tag by tag, and build
 * passes the values to the main constructor, which rejects null byte strings. The adapter skips
 * fields equal to their defaults, so a port of 0 and a missing port decode alike. Unknown tags are
 * kept and written back after the known fields.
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

public final class TopoRegistry extends Message<TopoRegistry, TopoRegistry.Builder> {
  public static final ProtoAdapter<TopoRegistry> ADAPTER = new ProtoAdapter_TopoRegistry();

  private static final long serialVersionUID = 0L;

  /**
   * 服务注册的IP
   */
  public ByteString svrip;

  /**
   * 服务注册的端口
   */
  public int port;

  /**
   * 服务类型
   */
  public ByteString type;

  /**
   * 对端处理消息权限
   */
  public int power;

  /**
   * 可能跳转到的类型
   */
  public List<String> totype;

  public TopoRegistry(ByteString svrip, int port, ByteString type, int power,
      List<String> totype) {
    this(svrip, port, type, power, totype, ByteString.EMPTY);
  }

  /**
   * port and power are primitives and need no null check; svrip and type do, because the Builder
   * setters accept null.
   */
  public TopoRegistry(ByteString svrip, int port, ByteString type, int power,
      List<String> totype, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (svrip == null) {
      throw new IllegalArgumentException("svrip == null");
    }
    this.svrip = svrip;
    this.port = port;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.power = power;
    // The message gets its own list through Internal.immutableCopyOf, separate from the list the
    // builder keeps filling.
    this.totype = Internal.immutableCopyOf("totype", totype);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.svrip = svrip;
    builder.port = port;
    builder.type = type;
    builder.power = power;
    // The builder receives its own mutable copy, so editing it leaves this message's list
    // untouched.
    builder.totype = Internal.copyOf(totype);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (svrip != null) builder.append(", svrip=").append(svrip);
    // port and power are printed even when 0, so the builder is never empty and the ", " replaced
    // below always exists.
    builder.append(", port=").append(port);
    if (type != null) builder.append(", type=").append(type);
    builder.append(", power=").append(power);
    if (!totype.isEmpty()) builder.append(", totype=").append(Internal.sanitize(totype));
    return builder.replace(0, 2, "TopoRegistry{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TopoRegistry, Builder> {
    public ByteString svrip;

    public int port;

    public ByteString type;

    public int power;

    public List<String> totype;

    public Builder() {
      svrip = ByteString.EMPTY;
      port = 0;
      type = ByteString.EMPTY;
      power = 0;
      totype = Internal.newMutableList();
    }

    /**
     * 服务注册的IP
     */
    public Builder svrip(ByteString svrip) {
      this.svrip = svrip;
      return this;
    }

    /**
     * 服务注册的端口
     */
    public Builder port(int port) {
      this.port = port;
      return this;
    }

    /**
     * 服务类型
     */
    public Builder type(ByteString type) {
      this.type = type;
      return this;
    }

    /**
     * 对端处理消息权限
     */
    public Builder power(int power) {
      this.power = power;
      return this;
    }

    /**
     * 可能跳转到的类型
     */
    public Builder totype(List<String> totype) {
      // Null elements are rejected here, when the list is set, rather than at build time.
      Internal.checkElementsNotNull(totype);
      this.totype = totype;
      return this;
    }

    @Override
    public TopoRegistry build() {
      return new TopoRegistry(svrip, port, type, power, totype, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TopoRegistry extends ProtoAdapter<TopoRegistry> {
    public ProtoAdapter_TopoRegistry() {
      super(FieldEncoding.LENGTH_DELIMITED, TopoRegistry.class, "type.googleapis.com/ucmd.TopoRegistry", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(TopoRegistry value) {
      int size = 0;
      if (!Objects.equals(value.svrip, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.svrip);
      // Example: port 8080 needs a two-byte varint, so with its one-byte key it adds 3 bytes; a
      // negative int32 takes the full ten-byte varint.
      if (!Objects.equals(value.port, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.port);
      if (!Objects.equals(value.type, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.type);
      if (!Objects.equals(value.power, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.power);
      // An empty list adds nothing; each element costs its own key, length and data bytes under
      // tag 5.
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.totype);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, TopoRegistry value) throws IOException {
      if (!Objects.equals(value.svrip, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.svrip);
      if (!Objects.equals(value.port, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.port);
      if (!Objects.equals(value.type, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.type);
      if (!Objects.equals(value.power, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.power);
      // Every list entry is written as a separate tag 5 field, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.totype);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopoRegistry decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.svrip(ProtoAdapter.BYTES.decode(reader)); break;
          case 2: builder.port(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.type(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.power(ProtoAdapter.INT32.decode(reader)); break;
          // Elements are appended straight to the builder's list in arrival order, bypassing the
          // totype setter.
          case 5: builder.totype.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public TopoRegistry redact(TopoRegistry value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; none of the five fields is masked.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
