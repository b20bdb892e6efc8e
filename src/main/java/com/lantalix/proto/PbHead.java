/*
 * Holds one proto3 message of nine number, string and bytes fields plus an optional nested
 * DeviceInfo, with a Builder to assemble it and a Wire ProtoAdapter to read and write the wire
 * format. Decoding walks tags into a Builder, then build() runs the constructor's null checks.
 * Encoding goes the other way and skips every field that equals its proto3 default. newBuilder()
 * and build() carry every field across, unknown ones included, so a decoded message re-encodes
 * tags this class does not model. encodedSize and encode must test the same conditions, because
 * the size becomes the length prefix when the message is nested.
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

public final class PbHead extends Message<PbHead, PbHead.Builder> {
  /**
   * One adapter instance serves all PbHead values; each constructor hands it to the Message
   * superclass.
   */
  public static final ProtoAdapter<PbHead> ADAPTER = new ProtoAdapter_PbHead();

  private static final long serialVersionUID = 0L;

  /**
   * Fields cat through svrTime hold wire tags 1 to 7 in declaration order; the int ones travel as
   * uint32 and uid as uint64, and a zero value is left out of the encoding.
   */
  public int cat;

  public int cmd;

  public long uid;

  public int bid;

  public int mid;

  public int pam;

  public int svrTime;

  /**
   * Field 8; the constructor rejects null, so an unset token is the empty string, which is also
   * what decode yields when tag 8 is absent.
   */
  public String token;

  /**
   * Field 9, kept as opaque bytes that the adapter neither parses nor checks; ByteString.EMPTY
   * stands for unset and is not written.
   */
  public ByteString pbBody;

  /**
   * Field 10 and the only reference field allowed to be null, which marks it absent and keeps it
   * out of the encoding.
   */
  public DeviceInfo dev;

  public PbHead(int cat, int cmd, long uid, int bid, int mid, int pam,
      int svrTime, String token, ByteString pbBody, DeviceInfo dev) {
    // Starts with no unknown fields, so a value built here encodes only the ten modelled fields.
    this(cat, cmd, uid, bid, mid, pam, svrTime, token, pbBody, dev, ByteString.EMPTY);
  }

  public PbHead(int cat, int cmd, long uid, int bid, int mid, int pam,
      int svrTime, String token, ByteString pbBody, DeviceInfo dev, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cat = cat;
    this.cmd = cmd;
    this.uid = uid;
    this.bid = bid;
    this.mid = mid;
    this.pam = pam;
    this.svrTime = svrTime;
    // Null is refused rather than mapped to the default, so Builder.token(null) followed by
    // build() throws IllegalArgumentException.
    if (token == null) {
      throw new IllegalArgumentException("token == null");
    }
    this.token = token;
    if (pbBody == null) {
      throw new IllegalArgumentException("pbBody == null");
    }
    this.pbBody = pbBody;
    this.dev = dev;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cat = cat;
    builder.cmd = cmd;
    builder.uid = uid;
    builder.bid = bid;
    builder.mid = mid;
    builder.pam = pam;
    builder.svrTime = svrTime;
    builder.token = token;
    builder.pbBody = pbBody;
    builder.dev = dev;
    // Carrying unknown fields over keeps the bytes of unmodelled tags when a decoded message is
    // copied, changed and re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", cat=").append(cat);
    builder.append(", cmd=").append(cmd);
    builder.append(", uid=").append(uid);
    builder.append(", bid=").append(bid);
    builder.append(", mid=").append(mid);
    builder.append(", pam=").append(pam);
    builder.append(", svrTime=").append(svrTime);
    if (token != null) builder.append(", token=").append(Internal.sanitize(token));
    if (pbBody != null) builder.append(", pbBody=").append(pbBody);
    if (dev != null) builder.append(", dev=").append(dev);
    // The cat part is always appended first, so swapping its leading ", " for the type name turns
    // ", cat=3, cmd=5, ..." into "PbHead{cat=3, cmd=5, ...}".
    return builder.replace(0, 2, "PbHead{").append('}').toString();
  }

  /**
   * Defaults match the proto3 defaults, so a field never set here ends up equal to what decode
   * produces when its tag is absent.
   */
  public static final class Builder extends Message.Builder<PbHead, Builder> {
    public DeviceInfo dev;

    public int cat = 0;

    public int cmd = 0;

    public long uid = 0L;

    public int bid = 0;

    public int mid = 0;

    public int pam = 0;

    public int svrTime = 0;

    public String token = "";

    public ByteString pbBody = ByteString.EMPTY;

    public Builder cat(int cat) {
      this.cat = cat;
      return this;
    }

    public Builder cmd(int cmd) {
      this.cmd = cmd;
      return this;
    }

    public Builder uid(long uid) {
      this.uid = uid;
      return this;
    }

    public Builder bid(int bid) {
      this.bid = bid;
      return this;
    }

    public Builder mid(int mid) {
      this.mid = mid;
      return this;
    }

    public Builder pam(int pam) {
      this.pam = pam;
      return this;
    }

    public Builder svrTime(int svrTime) {
      this.svrTime = svrTime;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder pbBody(ByteString pbBody) {
      this.pbBody = pbBody;
      return this;
    }

    public Builder dev(DeviceInfo dev) {
      this.dev = dev;
      return this;
    }

    @Override
    public PbHead build() {
      // Passes builder state straight to the checking constructor, so a null token or pbBody fails
      // here rather than when it is set.
      return new PbHead(cat, cmd, uid, bid, mid, pam, svrTime, token, pbBody, dev, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PbHead extends ProtoAdapter<PbHead> {
    public ProtoAdapter_PbHead() {
      // Length-delimited means that, when nested, PbHead is written as a tag, a byte count from
      // encodedSize, then the bytes from encode; the string is the type URL reported for this
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, PbHead.class, "type.googleapis.com/ucmd.PbHead", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(PbHead value) {
      int size = 0;
      // Objects.equals boxes the field, so the literal must box to the same type (0 for int, 0L
      // for long); Integer 0 never equals Long 0, and a mismatch would count the field even when
      // it is zero.
      if (!Objects.equals(value.cat, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.cat);
      if (!Objects.equals(value.cmd, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.cmd);
      if (!Objects.equals(value.uid, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid);
      if (!Objects.equals(value.bid, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.bid);
      if (!Objects.equals(value.mid, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.mid);
      if (!Objects.equals(value.pam, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.pam);
      if (!Objects.equals(value.svrTime, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.svrTime);
      if (!Objects.equals(value.token, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.token);
      if (!Objects.equals(value.pbBody, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(9, value.pbBody);
      if (!Objects.equals(value.dev, null)) size += DeviceInfo.ADAPTER.encodedSizeWithTag(10, value.dev);
      // Unknown fields are kept already tag-encoded, so their raw byte length is added unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PbHead value) throws IOException {
      // Must write exactly the fields counted in encodedSize; a field written here but not counted
      // there would make a parent's length prefix wrong.
      if (!Objects.equals(value.cat, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.cat);
      if (!Objects.equals(value.cmd, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.cmd);
      if (!Objects.equals(value.uid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      if (!Objects.equals(value.bid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.bid);
      if (!Objects.equals(value.mid, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.mid);
      if (!Objects.equals(value.pam, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.pam);
      if (!Objects.equals(value.svrTime, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.svrTime);
      if (!Objects.equals(value.token, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.token);
      if (!Objects.equals(value.pbBody, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.pbBody);
      if (!Objects.equals(value.dev, null)) DeviceInfo.ADAPTER.encodeWithTag(writer, 10, value.dev);
      // Preserved unknown bytes go after the known fields, so a round trip can move them relative
      // to their place in the original input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PbHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The long returned here is the reader's marker for this message, unrelated to the token
      // field, and must be handed back to endMessageAndGetUnknownFields.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice is applied twice, so the
      // last value wins, including for dev, whose second occurrence replaces the first.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT32 decodes to an Integer, and a wire value above Integer.MAX_VALUE comes out
          // negative; for example 4294967295 becomes -1.
          case 1: builder.cat(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 2: builder.cmd(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 4: builder.bid(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 5: builder.mid(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 6: builder.pam(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 7: builder.svrTime(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 8: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.pbBody(ProtoAdapter.BYTES.decode(reader)); break;
          case 10: builder.dev(DeviceInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read past and buffered by the reader instead of failing, so
            // input with extra tags still decodes.
            reader.readUnknownField(tag);
          }
        }
      }
      // Collects the bytes buffered for unknown tags; build then copies them into the message.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PbHead redact(PbHead value) {
      // Starts from a full copy, so all number, string and bytes fields stay unchanged; only the
      // nested dev and the unknown fields are touched.
      Builder builder = value.newBuilder();
      if (builder.dev != null) builder.dev = DeviceInfo.ADAPTER.redact(builder.dev);
      // Without this, a redacted value would still carry the unmodelled bytes it was decoded with.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
