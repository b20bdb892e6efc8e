/*
 * Wraps a list of DeviceInfo records as one proto3 message whose single field, tag 1, repeats once
 * per device. Encoding, decoding and redaction hand each element to DeviceInfo.ADAPTER, so its
 * default-skipping and non-null string rules apply per device. Unrecognised tags are kept and
 * written back after the list.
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

public final class DeviceInfoS extends Message<DeviceInfoS, DeviceInfoS.Builder> {
  public static final ProtoAdapter<DeviceInfoS> ADAPTER = new ProtoAdapter_DeviceInfoS();

  private static final long serialVersionUID = 0L;

  public List<DeviceInfo> devs;

  public DeviceInfoS(List<DeviceInfo> devs) {
    // Use this when there are no unknown fields to carry.
    this(devs, ByteString.EMPTY);
  }

  public DeviceInfoS(List<DeviceInfo> devs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.devs = Internal.immutableCopyOf("devs", devs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.devs = Internal.copyOf(this.devs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!devs.isEmpty()) builder.append(", devs=").append(devs);
    // With an empty list the buffer is empty, and replace clamps its end index to the length,
    // giving "DeviceInfoS{}".
    return builder.replace(0, 2, "DeviceInfoS{").append('}').toString();
  }

  private static final class ProtoAdapter_DeviceInfoS extends ProtoAdapter<DeviceInfoS> {
    public ProtoAdapter_DeviceInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, DeviceInfoS.class, "type.googleapis.com/ucmd.DeviceInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DeviceInfoS value) {
      // Each element is written under its own tag-1 key with its own length prefix, since message
      // fields are never packed; an empty list adds nothing.
      return DeviceInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.devs) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceInfoS value) throws IOException {
      DeviceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.devs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 occurrence decodes one DeviceInfo and appends it, so element order on the
          // wire is kept. This needs the builder's list to be mutable.
          case 1: builder.devs.add(DeviceInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DeviceInfoS redact(DeviceInfoS value) {
      Builder builder = value.newBuilder();
      // Each element goes through DeviceInfo's redact, which drops that element's unknown fields
      // too.
      Internal.redactElements(builder.devs, DeviceInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DeviceInfoS, Builder> {
    public List<DeviceInfo> devs;

    public Builder() {
      // Starts with a mutable list so decode can append into it directly.
      devs = Internal.newMutableList();
    }

    public Builder devs(List<DeviceInfo> devs) {
      // The caller's list becomes the builder's list itself, so later appends to builder.devs land
      // in that list.
      Internal.checkElementsNotNull(devs);
      this.devs = devs;
      return this;
    }

    @Override
    public DeviceInfoS build() {
      return new DeviceInfoS(devs, super.buildUnknownFields());
    }
  }
}
