/*
 * Pairs an integer state with an optional LoginInfo in a proto3 message and converts it to and
 * from protobuf bytes through Wire. Tag 2 is handled by delegating to LoginInfo.ADAPTER, so the
 * login's own null checks and skip rules apply inside it. Builder defaults State to 0 and login to
 * null, exactly the values encode omits, so an untouched builder encodes to zero bytes.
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

public final class LoginState extends Message<LoginState, LoginState.Builder> {
  public static final ProtoAdapter<LoginState> ADAPTER = new ProtoAdapter_LoginState();

  private static final long serialVersionUID = 0L;

  /**
   * Plain int, so it has no null case; 0 is the proto3 default and is never written.
   */
  public int State;

  public LoginInfo login;

  public LoginState(int State, LoginInfo login) {
    this(State, login, ByteString.EMPTY);
  }

  public LoginState(int State, LoginInfo login, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.State = State;
    this.login = login;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.State = State;
    builder.login = login;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // State is always appended, so the leading ", " that replace strips is always present; State 3
    // with no login prints "LoginState{State=3}".
    builder.append(", State=").append(State);
    if (login != null) builder.append(", login=").append(login);
    return builder.replace(0, 2, "LoginState{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginState, Builder> {
    public int State;

    public LoginInfo login;

    public Builder() {
      State = 0;
    }

    public Builder State(int State) {
      this.State = State;
      return this;
    }

    public Builder login(LoginInfo login) {
      this.login = login;
      return this;
    }

    @Override
    public LoginState build() {
      return new LoginState(State, login, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginState extends ProtoAdapter<LoginState> {
    public ProtoAdapter_LoginState() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginState.class, "type.googleapis.com/ucmd.LoginState", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoginState value) {
      int size = 0;
      // Objects.equals boxes State and compares it with Integer 0. Example: State 1 costs one tag
      // byte plus one varint byte, 2 in all; a negative State is sign-extended by INT32 into a
      // ten-byte varint.
      if (!Objects.equals(value.State, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.State);
      if (!Objects.equals(value.login, null)) size += LoginInfo.ADAPTER.encodedSizeWithTag(2, value.login);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LoginState value) throws IOException {
      if (!Objects.equals(value.State, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.State);
      // The nested login is length-prefixed using LoginInfo.ADAPTER's own size calculation.
      if (!Objects.equals(value.login, null)) LoginInfo.ADAPTER.encodeWithTag(writer, 2, value.login);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginState decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.State(ProtoAdapter.INT32.decode(reader)); break;
          // Nested bytes are decoded by LoginInfo.ADAPTER on the same reader; a repeated tag 2
          // replaces the earlier login rather than merging with it.
          case 2: builder.login(LoginInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoginState redact(LoginState value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into login, which in turn redacts its user and sdkinfo; unknown fields
      // at this level are dropped.
      if (builder.login != null) builder.login = LoginInfo.ADAPTER.redact(builder.login);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
