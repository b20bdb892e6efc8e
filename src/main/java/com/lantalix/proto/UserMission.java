/*
 * Holds a user id, three int fields and a repeated int list, and turns them to and from protobuf
 * bytes with the Wire library. Values are set on the Builder. build() passes them and any
 * unknown-field bytes to the constructor, and newBuilder() copies them back out for edits. The
 * shared ADAPTER does the byte work. encodedSize and encode walk tags 1 to 5 in the same order and
 * skip zero scalars, while decode fills a fresh Builder tag by tag and keeps tags it does not know
 * as unknown fields.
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

public final class UserMission extends Message<UserMission, UserMission.Builder> {
  public static final ProtoAdapter<UserMission> ADAPTER = new ProtoAdapter_UserMission();

  private static final long serialVersionUID = 0L;

  public long userId;

  public int missionId;

  public int mission;

  public int curMicro;

  public List<Integer> preMicros;

  public UserMission(long userId, int missionId, int mission, int curMicro,
      List<Integer> preMicros) {
    this(userId, missionId, mission, curMicro, preMicros, ByteString.EMPTY);
  }

  public UserMission(long userId, int missionId, int mission, int curMicro,
      List<Integer> preMicros, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.missionId = missionId;
    this.mission = mission;
    this.curMicro = curMicro;
    this.preMicros = Internal.immutableCopyOf("preMicros", preMicros);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.missionId = missionId;
    builder.mission = mission;
    builder.curMicro = curMicro;
    // Internal.copyOf gives the Builder a list it can add to, because the message's own list comes
    // from Internal.immutableCopyOf.
    builder.preMicros = Internal.copyOf(preMicros);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", missionId=").append(missionId);
    builder.append(", mission=").append(mission);
    builder.append(", curMicro=").append(curMicro);
    // An empty preMicros is left out of the text, while the four scalars are printed even when
    // zero.
    if (!preMicros.isEmpty()) builder.append(", preMicros=").append(preMicros);
    // Every append starts with ", ", and userId is always appended first, so replace(0, 2, ...)
    // swaps that leading separator for the class name: userId 7 with everything else zero and an
    // empty list gives UserMission{userId=7, missionId=0, mission=0, curMicro=0}.
    return builder.replace(0, 2, "UserMission{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserMission, Builder> {
    public long userId;

    public int missionId;

    public int mission;

    public int curMicro;

    public List<Integer> preMicros;

    public Builder() {
      userId = 0L;
      missionId = 0;
      mission = 0;
      curMicro = 0;
      preMicros = Internal.newMutableList();
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder missionId(int missionId) {
      this.missionId = missionId;
      return this;
    }

    public Builder mission(int mission) {
      this.mission = mission;
      return this;
    }

    public Builder curMicro(int curMicro) {
      this.curMicro = curMicro;
      return this;
    }

    /**
     * After the null-element check the list reference itself is stored, so changes to the caller's
     * list still show up until build() runs.
     */
    public Builder preMicros(List<Integer> preMicros) {
      Internal.checkElementsNotNull(preMicros);
      this.preMicros = preMicros;
      return this;
    }

    @Override
    public UserMission build() {
      // buildUnknownFields() gathers the bytes added through addUnknownFields, such as those
      // decode collects, so they travel into the message and encode writes them again.
      return new UserMission(userId, missionId, mission, curMicro, preMicros, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserMission extends ProtoAdapter<UserMission> {
    public ProtoAdapter_UserMission() {
      super(FieldEncoding.LENGTH_DELIMITED, UserMission.class, "type.googleapis.com/ucmd.UserMission", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserMission value) {
      int size = 0;
      // Objects.equals boxes userId to a Long, so the literal must stay 0L; a plain 0 would box to
      // Integer, never match, and tag 1 would be counted even for zero. Each line must use the
      // same tag, adapter and zero test as encode, because this total frames the message when it
      // is nested. Example: userId 300 costs one key byte plus two varint bytes, 3 in all.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.missionId, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.missionId);
      if (!Objects.equals(value.mission, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.mission);
      if (!Objects.equals(value.curMicro, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.curMicro);
      // The packed list has no zero test: an empty list adds nothing, otherwise one key, a length
      // and each value's varint.
      size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(5, value.preMicros);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserMission value) throws IOException {
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.missionId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.missionId);
      if (!Objects.equals(value.mission, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mission);
      if (!Objects.equals(value.curMicro, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.curMicro);
      // All of preMicros goes out under a single tag 5 as one packed block.
      ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 5, value.preMicros);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserMission decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; fields absent from the bytes keep the
      // Builder's zero defaults, and for a scalar tag seen twice the later value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 2: builder.missionId(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 3: builder.mission(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 4: builder.curMicro(ProtoAdapter.INT32.decode(reader).intValue()); break;
          // Each decoded value is appended, so tag-5 entries pile up in order rather than
          // replacing each other.
          case 5: builder.preMicros.add(ProtoAdapter.INT32.decode(reader)); break;
          // Tags other than 1 to 5 are read and kept rather than dropped, so re-encoding the
          // result carries them along.
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserMission redact(UserMission value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; every declared field, userId included, passes through
      // unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
