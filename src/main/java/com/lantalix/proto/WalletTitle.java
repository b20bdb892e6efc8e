/*
 * Holds two 32-bit integers and two strings and maps them to and from proto3 wire format with the
 * Wire library, following the same Builder, constructor and nested-adapter pattern as the other
 * message classes here. Zero integers and empty strings are left out when encoding, and the
 * Builder starts from those same defaults when decoding. Tags that are not recognized are carried
 * along as unknown fields.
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

public final class WalletTitle extends Message<WalletTitle, WalletTitle.Builder> {
  public static final ProtoAdapter<WalletTitle> ADAPTER = new ProtoAdapter_WalletTitle();

  private static final long serialVersionUID = 0L;

  public int TitleId;

  public int CoinNum;

  public String Title;

  public String BgColor;

  public WalletTitle(int TitleId, int CoinNum, String Title, String BgColor) {
    this(TitleId, CoinNum, Title, BgColor, ByteString.EMPTY);
  }

  /**
   * Only the two strings are null-checked, and the ints take any value, negative ones included.
   */
  public WalletTitle(int TitleId, int CoinNum, String Title, String BgColor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.TitleId = TitleId;
    this.CoinNum = CoinNum;
    if (Title == null) {
      throw new IllegalArgumentException("Title == null");
    }
    this.Title = Title;
    if (BgColor == null) {
      throw new IllegalArgumentException("BgColor == null");
    }
    this.BgColor = BgColor;
  }

  /**
   * Unknown fields are copied too, so a message rebuilt from this builder encodes them again.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.TitleId = TitleId;
    builder.CoinNum = CoinNum;
    builder.Title = Title;
    builder.BgColor = BgColor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // TitleId and CoinNum are always appended, so the buffer is never empty when its leading ", "
    // is replaced. With TitleId 5 and CoinNum 0, the result begins "WalletTitle{TitleId=5,
    // CoinNum=0".
    StringBuilder builder = new StringBuilder();
    builder.append(", TitleId=").append(TitleId);
    builder.append(", CoinNum=").append(CoinNum);
    if (Title != null) builder.append(", Title=").append(Internal.sanitize(Title));
    if (BgColor != null) builder.append(", BgColor=").append(Internal.sanitize(BgColor));
    return builder.replace(0, 2, "WalletTitle{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WalletTitle, Builder> {
    public int TitleId;

    public int CoinNum;

    public String Title;

    public String BgColor;

    /**
     * Defaults match what encode omits, so decoding bytes that hold no fields gives empty strings
     * rather than nulls, and the constructor's checks pass.
     */
    public Builder() {
      TitleId = 0;
      CoinNum = 0;
      Title = "";
      BgColor = "";
    }

    public Builder TitleId(int TitleId) {
      this.TitleId = TitleId;
      return this;
    }

    public Builder CoinNum(int CoinNum) {
      this.CoinNum = CoinNum;
      return this;
    }

    /**
     * Accepts null without complaint, and build() then throws IllegalArgumentException. The same
     * applies to BgColor.
     */
    public Builder Title(String Title) {
      this.Title = Title;
      return this;
    }

    public Builder BgColor(String BgColor) {
      this.BgColor = BgColor;
      return this;
    }

    @Override
    public WalletTitle build() {
      return new WalletTitle(TitleId, CoinNum, Title, BgColor, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED makes a nested WalletTitle, such as each element of WalletTitleS, go out as a
   * length prefix followed by its bytes.
   */
  private static final class ProtoAdapter_WalletTitle extends ProtoAdapter<WalletTitle> {
    public ProtoAdapter_WalletTitle() {
      super(FieldEncoding.LENGTH_DELIMITED, WalletTitle.class, "type.googleapis.com/ucmd.WalletTitle", Syntax.PROTO_3, null);
    }

    /**
     * The skip conditions must mirror encode, because this value becomes the length prefix when
     * the message is nested. INT32 writes a negative number as a 10-byte varint, so CoinNum -1
     * costs 1 tag byte + 10 = 11 bytes, while CoinNum 1 costs 2.
     */
    @Override
    public int encodedSize(WalletTitle value) {
      return (Objects.equals(value.TitleId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.TitleId))
          + (Objects.equals(value.CoinNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.CoinNum))
          + (Objects.equals(value.Title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.Title))
          + (Objects.equals(value.BgColor, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.BgColor))
          + value.unknownFields().size();
    }

    /**
     * Writes tags 1 to 4 in order, leaving out zero and empty values, then the stored unknown
     * bytes without change.
     */
    @Override
    public void encode(ProtoWriter writer, WalletTitle value) throws IOException {
      if (!Objects.equals(value.TitleId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.TitleId);
      if (!Objects.equals(value.CoinNum, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.CoinNum);
      if (!Objects.equals(value.Title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Title);
      if (!Objects.equals(value.BgColor, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.BgColor);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WalletTitle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, and missing tags keep the Builder defaults.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.TitleId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.CoinNum(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.Title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.BgColor(ProtoAdapter.STRING.decode(reader)); break;
          // Records the skipped bytes, so endMessageAndGetUnknownFields returns them to the
          // builder.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Keeps all four values and drops only the unknown fields.
     */
    @Override
    public WalletTitle redact(WalletTitle value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
