/*
 * Holds one proto3 message with three optional nested message fields, a MomentInfo under tag 1 and
 * two CommentInfo values under tags 2 and 3, and converts it to and from protobuf wire bytes. A
 * Builder collects field values and unrecognized wire fields, and build() turns them into a
 * MomentMsg. ADAPTER writes only the non-null fields, in tag order, followed by the saved unknown
 * bytes. Decoding fills a fresh Builder tag by tag, while redaction rebuilds the message with
 * redacted nested values and no unknown fields.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class MomentMsg extends Message<MomentMsg, MomentMsg.Builder> {
  /**
   * The single shared adapter, handed to the superclass constructor so every instance encodes and
   * decodes through ProtoAdapter_MomentMsg.
   */
  public static final ProtoAdapter<MomentMsg> ADAPTER = new ProtoAdapter_MomentMsg();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, where null means absent and nothing is written; the fields are public and non-final, so
   * they can change after construction.
   */
  public MomentInfo moment;

  public CommentInfo mycom;

  public CommentInfo rpyme;

  public MomentMsg(MomentInfo moment, CommentInfo mycom, CommentInfo rpyme) {
    this(moment, mycom, rpyme, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for tags this class does not read, so that re-encoding passes them
   * through unchanged.
   */
  public MomentMsg(MomentInfo moment, CommentInfo mycom, CommentInfo rpyme, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.moment = moment;
    this.mycom = mycom;
    this.rpyme = rpyme;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.moment = moment;
    builder.mycom = mycom;
    builder.rpyme = rpyme;
    // Copying the unknown fields into the builder means a message rebuilt from it still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (moment != null) builder.append(", moment=").append(moment);
    if (mycom != null) builder.append(", mycom=").append(mycom);
    if (rpyme != null) builder.append(", rpyme=").append(rpyme);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the prefix; with only mycom set, ", mycom=X" becomes "MomentMsg{mycom=X}", and
    // with nothing set the empty buffer gives "MomentMsg{}".
    return builder.replace(0, 2, "MomentMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MomentMsg, Builder> {
    public MomentInfo moment;

    public CommentInfo mycom;

    public CommentInfo rpyme;

    public Builder() {
    }

    public Builder moment(MomentInfo moment) {
      this.moment = moment;
      return this;
    }

    public Builder mycom(CommentInfo mycom) {
      this.mycom = mycom;
      return this;
    }

    public Builder rpyme(CommentInfo rpyme) {
      this.rpyme = rpyme;
      return this;
    }

    @Override
    public MomentMsg build() {
      return new MomentMsg(moment, mycom, rpyme, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MomentMsg extends ProtoAdapter<MomentMsg> {
    public ProtoAdapter_MomentMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, MomentMsg.class, "type.googleapis.com/ucmd.MomentMsg", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MomentMsg value) {
      // The sum of the tagged sizes of the present fields plus the raw unknown bytes; it must
      // match what encode writes, because the enclosing length prefix is taken from it.
      return (Objects.equals(value.moment, null) ? 0 : MomentInfo.ADAPTER.encodedSizeWithTag(1, value.moment))
          + (Objects.equals(value.mycom, null) ? 0 : CommentInfo.ADAPTER.encodedSizeWithTag(2, value.mycom))
          + (Objects.equals(value.rpyme, null) ? 0 : CommentInfo.ADAPTER.encodedSizeWithTag(3, value.rpyme))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MomentMsg value) throws IOException {
      if (!Objects.equals(value.moment, null)) MomentInfo.ADAPTER.encodeWithTag(writer, 1, value.moment);
      if (!Objects.equals(value.mycom, null)) CommentInfo.ADAPTER.encodeWithTag(writer, 2, value.mycom);
      if (!Objects.equals(value.rpyme, null)) CommentInfo.ADAPTER.encodeWithTag(writer, 3, value.rpyme);
      // Unknown bytes are appended verbatim after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MomentMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message opened by beginMessage; if a tag repeats, the
      // setter overwrites the value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.moment(MomentInfo.ADAPTER.decode(reader)); break;
          case 2: builder.mycom(CommentInfo.ADAPTER.decode(reader)); break;
          case 3: builder.rpyme(CommentInfo.ADAPTER.decode(reader)); break;
          default: {
            // Skipped tags are buffered by the reader and returned by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      // The call must come after the loop and use the token from beginMessage, which closes this
      // nested message.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MomentMsg redact(MomentMsg value) {
      Builder builder = value.newBuilder();
      // Nested values are redacted recursively rather than dropped, while unknown fields are
      // cleared because their contents cannot be inspected.
      if (builder.moment != null) builder.moment = MomentInfo.ADAPTER.redact(builder.moment);
      if (builder.mycom != null) builder.mycom = CommentInfo.ADAPTER.redact(builder.mycom);
      if (builder.rpyme != null) builder.rpyme = CommentInfo.ADAPTER.redact(builder.rpyme);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
