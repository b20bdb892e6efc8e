/*
 * Groups a list of MusicInfo records with one string, strId, and converts the group to and from
 * proto3 bytes. Each list element is written as its own tag-1 field through MusicInfo.ADAPTER, and
 * decode appends each tag-1 occurrence to the builder's list in arrival order before build()
 * passes the list through Internal.immutableCopyOf. Unlisted tags are kept as unknown fields, as
 * in MusicInfo.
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

public final class MusicInfoS extends Message<MusicInfoS, MusicInfoS.Builder> {
  public static final ProtoAdapter<MusicInfoS> ADAPTER = new ProtoAdapter_MusicInfoS();

  private static final long serialVersionUID = 0L;

  public List<MusicInfo> musics;

  public String strId;

  public MusicInfoS(String strId, List<MusicInfo> musics) {
    this(strId, musics, ByteString.EMPTY);
  }

  public MusicInfoS(String strId, List<MusicInfo> musics, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (strId == null) {
      throw new IllegalArgumentException("strId == null");
    }
    this.strId = strId;
    this.musics = Internal.immutableCopyOf("musics", musics);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.strId = strId;
    builder.musics = Internal.copyOf(musics);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (strId != null) builder.append(", strId=").append(Internal.sanitize(strId));
    // An empty list is left out of the text; elements print through MusicInfo.toString.
    if (!musics.isEmpty()) builder.append(", musics=").append(musics);
    return builder.replace(0, 2, "MusicInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MusicInfoS, Builder> {
    public String strId;

    public List<MusicInfo> musics;

    public Builder() {
      strId = "";
      // Starts with an empty mutable list so decode can add elements to it one by one.
      musics = Internal.newMutableList();
    }

    public Builder strId(String strId) {
      this.strId = strId;
      return this;
    }

    public Builder musics(List<MusicInfo> musics) {
      // Null elements are rejected here; the list reference itself is kept, so changes the caller
      // makes to it before build() reach the message.
      Internal.checkElementsNotNull(musics);
      this.musics = musics;
      return this;
    }

    @Override
    public MusicInfoS build() {
      return new MusicInfoS(strId, musics, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MusicInfoS extends ProtoAdapter<MusicInfoS> {
    public ProtoAdapter_MusicInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, MusicInfoS.class, "type.googleapis.com/ucmd.MusicInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MusicInfoS value) {
      int size = 0;
      // strId (tag 2) is written before musics (tag 1); protobuf readers accept fields in any
      // order, and this sum does not depend on order.
      if (!Objects.equals(value.strId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.strId);
      // An empty list adds nothing; each element adds its tag, a length prefix and its MusicInfo
      // encodedSize.
      size += MusicInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.musics);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MusicInfoS value) throws IOException {
      if (!Objects.equals(value.strId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.strId);
      MusicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.musics);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MusicInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field is a nested length-delimited MusicInfo; two occurrences a then b give
          // the list [a, b].
          case 1: builder.musics.add(MusicInfo.ADAPTER.decode(reader)); break;
          case 2: builder.strId(ProtoAdapter.STRING.decode(reader)); break;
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
    public MusicInfoS redact(MusicInfoS value) {
      Builder builder = value.newBuilder();
      // Elements are redacted too, which drops each element's own unknown fields.
      Internal.redactElements(builder.musics, MusicInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
