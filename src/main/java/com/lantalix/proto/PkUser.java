/*
 * Carries a nested UserHead and an int coin count as a proto3 message, with a builder and a Wire
 * adapter that sizes, encodes, decodes and redacts it. Encoding skips any field at its default
 * (null user, zero coin), then appends the unknown fields kept from an earlier decode, so a
 * message that is read and re-encoded keeps tags this class has no case for. Decoding starts from
 * the builder defaults, so a field missing from the input comes back as null or 0.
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

public final class PkUser extends Message<PkUser, PkUser.Builder> {
  public static final ProtoAdapter<PkUser> ADAPTER = new ProtoAdapter_PkUser();

  private static final long serialVersionUID = 0L;

  public static final int DEFAULT_COIN = 0;

  public UserHead user;

  /**
   * 禅币数
   */
  public int coin;

  public PkUser(UserHead user, int coin) {
    this(user, coin, ByteString.EMPTY);
  }

  public PkUser(UserHead user, int coin, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user = user;
    this.coin = coin;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user = user;
    builder.coin = coin;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    builder.append(", coin=").append(coin);
    // Coin is always appended, so the first two characters are always ", ". Replacing them turns
    // ", coin=5" into "PkUser{coin=5}".
    return builder.replace(0, 2, "PkUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkUser, Builder> {
    public UserHead user;

    public int coin;

    public Builder() {
      coin = 0;
    }

    public Builder user(UserHead user) {
      this.user = user;
      return this;
    }

    public Builder coin(int coin) {
      this.coin = coin;
      return this;
    }

    @Override
    public PkUser build() {
      return new PkUser(user, coin, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkUser extends ProtoAdapter<PkUser> {
    public ProtoAdapter_PkUser() {
      super(FieldEncoding.LENGTH_DELIMITED, PkUser.class, "type.googleapis.com/ucmd.PkUser", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(PkUser value) {
      int size = 0;
      // These conditions must match the ones in encode exactly, because this size becomes the
      // length prefix when the message is nested, and a mismatch would corrupt the bytes around
      // it. For example, coin 0 adds nothing, while coin 5 adds one tag byte plus one varint byte.
      size += !Objects.equals(value.user, null) ? UserHead.ADAPTER.encodedSizeWithTag(1, value.user) : 0;
      size += !Objects.equals(value.coin, DEFAULT_COIN) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.coin) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PkUser value) throws IOException {
      if (!Objects.equals(value.user, null)) {
        // 1
        UserHead.ADAPTER.encodeWithTag(writer, 1, value.user);
      }
      if (!Objects.equals(value.coin, DEFAULT_COIN)) {
        // 2
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.coin);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If tag 1 or tag 2 appears more than
      // once, each later value overwrites the earlier one, so the last wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user(UserHead.ADAPTER.decode(reader)); break;
          case 2: builder.coin(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PkUser redact(PkUser value) {
      Builder builder = value.newBuilder();
      // Coin passes through unchanged and the nested user is redacted. Unknown fields are cleared,
      // so the result holds only the known, redacted fields.
      if (builder.user != null) builder.user = UserHead.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
