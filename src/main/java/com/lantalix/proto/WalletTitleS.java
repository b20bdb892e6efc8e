/*
 * Wraps an ordered list of WalletTitle messages and converts it to and from proto3 wire format
 * with the Wire library. Each element is stored under tag 1 as its own length-delimited record.
 * The Builder keeps a mutable list that decode appends to, and the constructor freezes it into an
 * immutable copy, so a built message's list cannot be changed through the builder.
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

public final class WalletTitleS extends Message<WalletTitleS, WalletTitleS.Builder> {
  public static final ProtoAdapter<WalletTitleS> ADAPTER = new ProtoAdapter_WalletTitleS();

  private static final long serialVersionUID = 0L;

  public List<WalletTitle> titles;

  public WalletTitleS(List<WalletTitle> titles) {
    this(titles, ByteString.EMPTY);
  }

  /**
   * immutableCopyOf copies the list, so later edits to the caller's or the builder's list do not
   * reach this message.
   */
  public WalletTitleS(List<WalletTitle> titles, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.titles = Internal.immutableCopyOf("titles", titles);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a fresh mutable copy, so titles can be added or removed there without
    // touching this message.
    builder.titles = Internal.copyOf(titles);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended, and replace on the empty buffer only inserts the
    // prefix, giving "WalletTitleS{}".
    if (!titles.isEmpty()) builder.append(", titles=").append(titles);
    return builder.replace(0, 2, "WalletTitleS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WalletTitleS, Builder> {
    public List<WalletTitle> titles;

    public Builder() {
      titles = Internal.newMutableList();
    }

    /**
     * Null elements are rejected here, but the list itself is stored, not copied, until build()
     * copies it.
     */
    public Builder titles(List<WalletTitle> titles) {
      Internal.checkElementsNotNull(titles);
      this.titles = titles;
      return this;
    }

    @Override
    public WalletTitleS build() {
      return new WalletTitleS(titles, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WalletTitleS extends ProtoAdapter<WalletTitleS> {
    public ProtoAdapter_WalletTitleS() {
      super(FieldEncoding.LENGTH_DELIMITED, WalletTitleS.class, "type.googleapis.com/ucmd.WalletTitleS", Syntax.PROTO_3, null);
    }

    /**
     * Each element adds a tag byte, its own length prefix and its encodedSize. An empty list adds
     * 0.
     */
    @Override
    public int encodedSize(WalletTitleS value) {
      return WalletTitle.ADAPTER.asRepeated().encodedSizeWithTag(1, value.titles)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WalletTitleS value) throws IOException {
      WalletTitle.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.titles);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WalletTitleS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one element, so wire order is kept. This adds to the
          // list directly and relies on the mutable list set by the Builder constructor.
          case 1: builder.titles.add(WalletTitle.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public WalletTitleS redact(WalletTitleS value) {
      Builder builder = value.newBuilder();
      // Each element goes through WalletTitle's redact, which drops its unknown fields, before
      // this message's own unknown fields are cleared.
      Internal.redactElements(builder.titles, WalletTitle.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
