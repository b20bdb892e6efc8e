/*
 * Holds one channel entry (an int id and two strings) as an immutable proto3 message. It has a
 * Builder for assembling instances and a nested adapter for the wire form. Decoding fills a
 * Builder and calls build(), which runs the four-argument constructor, so every path applies the
 * same non-null checks on the strings. Fields holding their proto3 default are left off the wire.
 * Unrecognised tags are kept as unknown fields and written back on encode.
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
import java.util.Objects;

import okio.ByteString;

public final class RoomChan extends Message<RoomChan, RoomChan.Builder> {
  public static final ProtoAdapter<RoomChan> ADAPTER = new ProtoAdapter_RoomChan();

  private static final long serialVersionUID = 0L;

  public int chanId;

  public String chanName;

  public String chanIcon;

  public RoomChan(int chanId, String chanName, String chanIcon) {
    this(chanId, chanName, chanIcon, ByteString.EMPTY);
  }

  /**
   * Both strings must be non-null, so an unset string field is represented by "" rather than null.
   */
  public RoomChan(int chanId, String chanName, String chanIcon, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chanId = chanId;
    if (chanName == null) {
      throw new IllegalArgumentException("chanName == null");
    }
    this.chanName = chanName;
    if (chanIcon == null) {
      throw new IllegalArgumentException("chanIcon == null");
    }
    this.chanIcon = chanIcon;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chanId = chanId;
    builder.chanName = chanName;
    builder.chanIcon = chanIcon;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and the final replace swaps the first two characters for the
    // prefix: chanId=5, chanName="a", chanIcon="b" gives RoomChan{chanId=5, chanName=a,
    // chanIcon=b}.
    builder.append(", chanId=").append(chanId);
    if (chanName != null) builder.append(", chanName=").append(Internal.sanitize(chanName));
    if (chanIcon != null) builder.append(", chanIcon=").append(Internal.sanitize(chanIcon));
    return builder.replace(0, 2, "RoomChan{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomChan, Builder> {
    public int chanId;

    public String chanName;

    public String chanIcon;

    /**
     * These match the defaults the adapter skips, so a field absent from the input decodes to the
     * same value.
     */
    public Builder() {
      chanId = 0;
      chanName = "";
      chanIcon = "";
    }

    public Builder chanId(int chanId) {
      this.chanId = chanId;
      return this;
    }

    /**
     * There is no null check here; a null only fails later, when build() reaches the constructor's
     * IllegalArgumentException.
     */
    public Builder chanName(String chanName) {
      this.chanName = chanName;
      return this;
    }

    public Builder chanIcon(String chanIcon) {
      this.chanIcon = chanIcon;
      return this;
    }

    @Override
    public RoomChan build() {
      return new RoomChan(chanId, chanName, chanIcon, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomChan extends ProtoAdapter<RoomChan> {
    public ProtoAdapter_RoomChan() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomChan.class, "type.googleapis.com/ucmd.RoomChan", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomChan value) {
      // Each term must use the same skip test as encode(), or a parent's length prefix would not
      // match the bytes written. For chanId=0, chanName="", chanIcon="x", only tag 3 and the
      // unknown fields are counted.
      return (!Objects.equals(value.chanId, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.chanId) : 0)
          + (!Objects.equals(value.chanName, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.chanName) : 0)
          + (!Objects.equals(value.chanIcon, "") ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.chanIcon) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomChan value) throws IOException {
      if (!Objects.equals(value.chanId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.chanId);
      if (!Objects.equals(value.chanName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.chanName);
      if (!Objects.equals(value.chanIcon, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.chanIcon);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomChan decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; a repeated scalar tag overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.chanId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.chanName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.chanIcon(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomChan redact(RoomChan value) {
      // No field here is marked for redaction, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
