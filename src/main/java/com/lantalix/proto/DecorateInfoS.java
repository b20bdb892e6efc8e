/*
 * Wraps an ordered list of DecorateInfo messages as repeated field 1 and converts it to and from
 * protobuf bytes. Encoding writes each element as its own length-delimited field 1 record through
 * DecorateInfo's adapter. Decoding appends one element per field 1 record to the Builder's list
 * and then calls build.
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

public final class DecorateInfoS extends Message<DecorateInfoS, DecorateInfoS.Builder> {
  public static final ProtoAdapter<DecorateInfoS> ADAPTER = new ProtoAdapter_DecorateInfoS();

  private static final long serialVersionUID = 0L;

  /**
   * 装饰对象
   */
  public List<DecorateInfo> decos;

  public DecorateInfoS(List<DecorateInfo> decos) {
    this(decos, ByteString.EMPTY);
  }

  public DecorateInfoS(List<DecorateInfo> decos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.decos = Internal.immutableCopyOf("decos", decos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.decos = Internal.copyOf(this.decos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended, and StringBuilder.replace clamps the end index to
    // the length 0, so the result is "DecorateInfoS{}".
    if (!decos.isEmpty()) {
      builder.append(", decos=");
      builder.append(decos);
    }
    return builder.replace(0, 2, "DecorateInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DecorateInfoS, Builder> {
    public List<DecorateInfo> decos;

    public Builder() {
      // Starts empty and mutable so that decode can add elements one at a time.
      decos = Internal.newMutableList();
    }

    /**
     * 装饰对象
     */
    public Builder decos(List<DecorateInfo> decos) {
      // Rejects null elements up front, but the list is stored by reference, so changes the caller
      // makes to it before build reach this builder.
      Internal.checkElementsNotNull(decos);
      this.decos = decos;
      return this;
    }

    @Override
    public DecorateInfoS build() {
      return new DecorateInfoS(decos, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DecorateInfoS extends ProtoAdapter<DecorateInfoS> {
    public ProtoAdapter_DecorateInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, DecorateInfoS.class, "type.googleapis.com/ucmd.DecorateInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DecorateInfoS value) {
        // An empty list adds no bytes, so in that case only the unknown fields count.
        int size = 0;
        // 序列化对象列表
      size += DecorateInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.decos);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DecorateInfoS value) throws IOException {
      // Writes one tag-1 record per element in list order, each prefixed with that element's
      // encoded size.
      DecorateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.decos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DecorateInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Field 1 records need not be next to each other; each one found is appended in the order it
      // is read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // 反序列化
            builder.decos.add(DecorateInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // These are the wrapper's own unknown bytes; each element keeps its own unknown bytes inside
      // its DecorateInfo.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DecorateInfoS redact(DecorateInfoS value) {
      Builder builder = value.newBuilder();
        // 敏感字段过滤
      Internal.redactElements(builder.decos, DecorateInfo.ADAPTER);
      // Element redaction goes through DecorateInfo's redact, which drops only each element's
      // unknown bytes, and this line drops the wrapper's.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
