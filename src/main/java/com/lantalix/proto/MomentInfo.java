/*
 * Defines an immutable proto3 message for one moment entry: numeric counters, three strings that
 * must not be null, a repeated PhotoInfo list, and optional VideoInfo and UserHead sub-messages.
 * Callers fill a Builder and call build(), which runs the validating constructor; newBuilder()
 * goes the other way so a copy can be edited. The nested adapter converts instances to and from
 * wire bytes and keeps unrecognised tags in unknownFields, so they survive a decode and re-encode.
 * redact() returns a copy with nested messages redacted and unknown fields dropped.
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

public final class MomentInfo extends Message<MomentInfo, MomentInfo.Builder> {
  /**
   * Shared codec for this type; it is handed to the Message superclass here, and MomentInfoS uses
   * it to encode and decode its nested entries.
   */
  public static final ProtoAdapter<MomentInfo> ADAPTER = new ProtoAdapter_MomentInfo();

  private static final long serialVersionUID = 0L;

  public long MomentId;

  public long UserId;

  public int Status;

  public String Title;

  public String Content;

  public String Area;

  /**
   * Never null on a constructed instance, because the constructor stores an immutable copy;
   * toString and the adapter call methods on it without a null check.
   */
  public List<PhotoInfo> Photos;

  /**
   * Null means the sub-message is absent; the adapter writes tag 10 only when this is set.
   */
  public VideoInfo Video;

  public int TopIndex;

  public int ReadNum;

  public int ComNum;

  public int LikeNum;

  public int ShareNum;

  public long PubTime;

  public long RecomTime;

  public boolean IsLike;

  /**
   * Null means absent; the adapter writes tag 21 only when this is set.
   */
  public UserHead Publisher;

  public long roomId;

  /**
   * Copies every builder field but checks only the three strings. A builder left at its defaults
   * still builds, because the Builder constructor starts those strings as "" rather than null.
   */
  public MomentInfo(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.MomentId = builder.MomentId;
    this.UserId = builder.UserId;
    this.Status = builder.Status;
    // The adapter compares these strings against "" and then encodes them, so a null has to be
    // stopped here; the exception message names the offending field.
    if (builder.Title == null) {
      throw new IllegalArgumentException("builder.Title == null");
    }
    this.Title = builder.Title;
    if (builder.Content == null) {
      throw new IllegalArgumentException("builder.Content == null");
    }
    this.Content = builder.Content;
    if (builder.Area == null) {
      throw new IllegalArgumentException("builder.Area == null");
    }
    this.Area = builder.Area;
    // The immutable copy detaches the message from the builder's list, so adding photos to the
    // builder after build() does not change this instance.
    this.Photos = Internal.immutableCopyOf("Photos", builder.Photos);
    this.Video = builder.Video;
    this.TopIndex = builder.TopIndex;
    this.ReadNum = builder.ReadNum;
    this.ComNum = builder.ComNum;
    this.LikeNum = builder.LikeNum;
    this.ShareNum = builder.ShareNum;
    this.PubTime = builder.PubTime;
    this.RecomTime = builder.RecomTime;
    this.IsLike = builder.IsLike;
    this.Publisher = builder.Publisher;
    this.roomId = builder.roomId;
  }

  /**
   * Returns a mutable builder seeded with every field, so a caller can change one value and build
   * a new message while this one stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.MomentId = MomentId;
    builder.UserId = UserId;
    builder.Status = Status;
    builder.Title = Title;
    builder.Content = Content;
    builder.Area = Area;
    // A mutable copy is needed because the stored list is immutable, and redact() rewrites
    // builder.Photos in place.
    builder.Photos = Internal.copyOf(Photos);
    builder.Video = Video;
    builder.TopIndex = TopIndex;
    builder.ReadNum = ReadNum;
    builder.ComNum = ComNum;
    builder.LikeNum = LikeNum;
    builder.ShareNum = ShareNum;
    builder.PubTime = PubTime;
    builder.RecomTime = RecomTime;
    builder.IsLike = IsLike;
    builder.Publisher = Publisher;
    builder.roomId = roomId;
    // Carries unrecognised tags across, so a rebuilt message still writes them back out.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", MomentId=").append(MomentId);
    builder.append(", UserId=").append(UserId);
    builder.append(", Status=").append(Status);
    if (Title != null) builder.append(", Title=").append(Internal.sanitize(Title));
    if (Content != null) builder.append(", Content=").append(Internal.sanitize(Content));
    if (Area != null) builder.append(", Area=").append(Internal.sanitize(Area));
    // Empty lists, null strings and null sub-messages are left out. Number and boolean fields are
    // always printed, even when they are zero or false.
    if (!Photos.isEmpty()) builder.append(", Photos=").append(Photos);
    if (Video != null) builder.append(", Video=").append(Video);
    builder.append(", TopIndex=").append(TopIndex);
    builder.append(", ReadNum=").append(ReadNum);
    builder.append(", ComNum=").append(ComNum);
    builder.append(", LikeNum=").append(LikeNum);
    builder.append(", ShareNum=").append(ShareNum);
    builder.append(", PubTime=").append(PubTime);
    builder.append(", RecomTime=").append(RecomTime);
    builder.append(", IsLike=").append(IsLike);
    if (Publisher != null) builder.append(", Publisher=").append(Publisher);
    builder.append(", roomId=").append(roomId);
    // Every part starts with ", ", and MomentId is always appended first, so a leading separator
    // is always present. Replacing the first two characters turns ", MomentId=5, ..." into
    // "MomentInfo{MomentId=5, ...}".
    return builder.replace(0, 2, "MomentInfo{").append('}').toString();
  }

  /**
   * Mutable staging area, filled by callers or by the decoder; build() hands it to the MomentInfo
   * constructor, which validates and copies it.
   */
  public static final class Builder extends Message.Builder<MomentInfo, Builder> {
    public long MomentId;

    public long UserId;

    public int Status;

    public String Title;

    public String Content;

    public String Area;

    public List<PhotoInfo> Photos;

    public VideoInfo Video;

    public int TopIndex;

    public int ReadNum;

    public int ComNum;

    public int LikeNum;

    public int ShareNum;

    public long PubTime;

    public long RecomTime;

    public boolean IsLike;

    public UserHead Publisher;

    public long roomId;

    /**
     * Starts every field at its proto3 default, so an unset field encodes to nothing. Video and
     * Publisher stay null, which means absent.
     */
    public Builder() {
      MomentId = 0L;
      UserId = 0L;
      Status = 0;
      Title = "";
      Content = "";
      Area = "";
      // Starts with a mutable list because the decoder appends each tag-9 record directly to it.
      Photos = Internal.newMutableList();
      TopIndex = 0;
      ReadNum = 0;
      ComNum = 0;
      LikeNum = 0;
      ShareNum = 0;
      PubTime = 0L;
      RecomTime = 0L;
      IsLike = false;
      roomId = 0L;
    }

    public Builder MomentId(long MomentId) {
      this.MomentId = MomentId;
      return this;
    }

    public Builder UserId(long UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder Status(int Status) {
      this.Status = Status;
      return this;
    }

    public Builder Title(String Title) {
      this.Title = Title;
      return this;
    }

    public Builder Content(String Content) {
      this.Content = Content;
      return this;
    }

    public Builder Area(String Area) {
      this.Area = Area;
      return this;
    }

    /**
     * Rejects a list that holds null elements. The list is stored by reference, so later changes
     * made by the caller still show up until build() copies it.
     */
    public Builder Photos(List<PhotoInfo> Photos) {
      Internal.checkElementsNotNull(Photos);
      this.Photos = Photos;
      return this;
    }

    public Builder Video(VideoInfo Video) {
      this.Video = Video;
      return this;
    }

    public Builder TopIndex(int TopIndex) {
      this.TopIndex = TopIndex;
      return this;
    }

    public Builder ReadNum(int ReadNum) {
      this.ReadNum = ReadNum;
      return this;
    }

    public Builder ComNum(int ComNum) {
      this.ComNum = ComNum;
      return this;
    }

    public Builder LikeNum(int LikeNum) {
      this.LikeNum = LikeNum;
      return this;
    }

    public Builder ShareNum(int ShareNum) {
      this.ShareNum = ShareNum;
      return this;
    }

    public Builder PubTime(long PubTime) {
      this.PubTime = PubTime;
      return this;
    }

    public Builder RecomTime(long RecomTime) {
      this.RecomTime = RecomTime;
      return this;
    }

    public Builder IsLike(boolean IsLike) {
      this.IsLike = IsLike;
      return this;
    }

    public Builder Publisher(UserHead Publisher) {
      this.Publisher = Publisher;
      return this;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * Attaches any unknown fields gathered through addUnknownFields before constructing the
     * message.
     */
    @Override
    public MomentInfo build() {
      return new MomentInfo(this, super.buildUnknownFields());
    }
  }

  /**
   * Wire codec for this message. Field numbers 3, 4, 16 and 19 have no case, so data under those
   * tags is kept as unknown.
   */
  private static final class ProtoAdapter_MomentInfo extends ProtoAdapter<MomentInfo> {
    public ProtoAdapter_MomentInfo() {
      // Length-delimited is the framing a message uses when nested inside another; the type URL
      // identifies this message when it is packed as a protobuf Any.
      super(FieldEncoding.LENGTH_DELIMITED, MomentInfo.class, "type.googleapis.com/ucmd.MomentInfo", Syntax.PROTO_3, null);
    }

    // Proto3: fields holding their default value are not written.
    @Override
    public int encodedSize(MomentInfo value) {
      // Must test exactly the same conditions and tags as encode, because enclosing messages write
      // this size as the length prefix in front of the bytes encode produces.
      int size = 0;
      if (value.MomentId != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.MomentId);
      if (value.UserId != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.UserId);
      if (value.Status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.Status);
      if (!Objects.equals(value.Title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.Title);
      if (!Objects.equals(value.Content, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.Content);
      if (!Objects.equals(value.Area, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.Area);
      // No guard is needed here: the repeated adapter adds nothing for an empty list and sizes
      // each element as its own tag-9 record.
      size += PhotoInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.Photos);
      if (value.Video != null) size += VideoInfo.ADAPTER.encodedSizeWithTag(10, value.Video);
      if (value.TopIndex != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.TopIndex);
      if (value.ReadNum != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.ReadNum);
      if (value.ComNum != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.ComNum);
      if (value.LikeNum != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.LikeNum);
      if (value.ShareNum != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.ShareNum);
      if (value.PubTime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.PubTime);
      if (value.RecomTime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(18, value.RecomTime);
      // A false IsLike is the default and is skipped. A message whose fields all hold defaults,
      // IsLike false included, sizes to 0 plus its unknown bytes.
      if (value.IsLike) size += ProtoAdapter.BOOL.encodedSizeWithTag(20, value.IsLike);
      if (value.Publisher != null) size += UserHead.ADAPTER.encodedSizeWithTag(21, value.Publisher);
      if (value.roomId != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(22, value.roomId);
      // Unknown fields are held as already-encoded bytes, so their byte count adds directly to the
      // total.
      return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MomentInfo value) throws IOException {
      // Fields are written in ascending tag order. The decoder's switch accepts them in any order.
      if (value.MomentId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.MomentId);
      if (value.UserId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.UserId);
      if (value.Status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.Status);
      if (!Objects.equals(value.Title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.Title);
      if (!Objects.equals(value.Content, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.Content);
      if (!Objects.equals(value.Area, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.Area);
      // Each photo is written as a separate tag-9 record, which the decoder reads back one element
      // at a time.
      PhotoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.Photos);
      if (value.Video != null) VideoInfo.ADAPTER.encodeWithTag(writer, 10, value.Video);
      if (value.TopIndex != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.TopIndex);
      if (value.ReadNum != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.ReadNum);
      if (value.ComNum != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.ComNum);
      if (value.LikeNum != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.LikeNum);
      if (value.ShareNum != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.ShareNum);
      if (value.PubTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.PubTime);
      if (value.RecomTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.RecomTime);
      if (value.IsLike) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.IsLike);
      if (value.Publisher != null) UserHead.ADAPTER.encodeWithTag(writer, 21, value.Publisher);
      if (value.roomId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 22, value.roomId);
      // Appends the preserved unknown bytes unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MomentInfo decode(ProtoReader reader) throws IOException {
      // A fresh Builder supplies the defaults for any field absent from the input, since proto3
      // omits default values when writing.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, whose bounds were fixed by
      // beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.MomentId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.UserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.Status(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.Title(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.Content(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.Area(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated field: each tag-9 record appends one photo. The scalar and sub-message cases
          // instead replace the previous value, so the last occurrence wins.
          case 9: builder.Photos.add(PhotoInfo.ADAPTER.decode(reader)); break;
          case 10: builder.Video(VideoInfo.ADAPTER.decode(reader)); break;
          case 11: builder.TopIndex(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.ReadNum(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.ComNum(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.LikeNum(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.ShareNum(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.PubTime(ProtoAdapter.INT64.decode(reader)); break;
          case 18: builder.RecomTime(ProtoAdapter.INT64.decode(reader)); break;
          case 20: builder.IsLike(ProtoAdapter.BOOL.decode(reader)); break;
          case 21: builder.Publisher(UserHead.ADAPTER.decode(reader)); break;
          case 22: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognised tags are read and buffered rather than causing a failure, then attached
          // through endMessageAndGetUnknownFields.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MomentInfo redact(MomentInfo value) {
      // Works on a builder copy so the input message is left untouched; scalar and string fields
      // carry over unchanged.
      Builder builder = value.newBuilder();
      // Replaces each photo in the copied list with its redacted form.
      Internal.redactElements(builder.Photos, PhotoInfo.ADAPTER);
      if (builder.Video != null) builder.Video = VideoInfo.ADAPTER.redact(builder.Video);
      if (builder.Publisher != null) builder.Publisher = UserHead.ADAPTER.redact(builder.Publisher);
      // Unknown fields are dropped, so the redacted message carries only declared fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
