/*
 * Holds a proto3 message with ten scalar fields and a repeated list of ChoiceInfo messages, and
 * converts it to and from the wire format using the Wire library. The constructors store the
 * scalars, reject null strings and pass the list through Internal.immutableCopyOf; Builder gathers
 * values, with a mutable list for the choices, and build() gives them plus buffered unknown fields
 * to that constructor, while newBuilder() turns a message back into a Builder. The nested adapter
 * published as ADAPTER writes scalars only when they differ from their proto3 defaults (0, 0L or
 * ""), writes each choice under tag 31 through ChoiceInfo.ADAPTER, and on decode routes every tag
 * number to the matching Builder field.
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

public final class AskInfo extends Message<AskInfo, AskInfo.Builder> {
  public static final ProtoAdapter<AskInfo> ADAPTER = new ProtoAdapter_AskInfo();

  private static final long serialVersionUID = 0L;

  public long AskId;

  public int ucmd_AskKind;

  public int RightId;

  public int RightNum;

  public int AnswerNum;

  public int StemKind;

  public String StemDesc;

  public String StemUrl;

  public int ChoiceKind;

  public int ChoiceNum;

  public List<ChoiceInfo> Choices;

  /**
   * For messages with no unknown fields; delegates with ByteString.EMPTY.
   */
  public AskInfo(long AskId, int ucmd_AskKind, int RightId, int RightNum, int AnswerNum, int StemKind, String StemDesc, String StemUrl, int ChoiceKind,
                 int ChoiceNum, List<ChoiceInfo> Choices) {
    this(AskId, ucmd_AskKind, RightId, RightNum, AnswerNum, StemKind, StemDesc, StemUrl, ChoiceKind, ChoiceNum, Choices, ByteString.EMPTY);
  }

  public AskInfo(long AskId, int ucmd_AskKind, int RightId, int RightNum, int AnswerNum, int StemKind, String StemDesc, String StemUrl, int ChoiceKind,
      int ChoiceNum, List<ChoiceInfo> Choices, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.AskId = AskId;
    this.ucmd_AskKind = ucmd_AskKind;
    this.RightId = RightId;
    this.RightNum = RightNum;
    this.AnswerNum = AnswerNum;
    this.StemKind = StemKind;
    // StemDesc and StemUrl must be non-null; the Builder defaults them to "", so they fail here
    // only when a caller set null on purpose.
    if (StemDesc == null) {
      throw new IllegalArgumentException("StemDesc == null");
    }
    this.StemDesc = StemDesc;
    if (StemUrl == null) {
      throw new IllegalArgumentException("StemUrl == null");
    }
    this.StemUrl = StemUrl;
    this.ChoiceKind = ChoiceKind;
    this.ChoiceNum = ChoiceNum;
    this.Choices = Internal.immutableCopyOf("Choices", Choices);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.AskId = AskId;
    builder.ucmd_AskKind = ucmd_AskKind;
    builder.RightId = RightId;
    builder.RightNum = RightNum;
    builder.AnswerNum = AnswerNum;
    builder.StemKind = StemKind;
    builder.StemDesc = StemDesc;
    builder.StemUrl = StemUrl;
    builder.ChoiceKind = ChoiceKind;
    builder.ChoiceNum = ChoiceNum;
    // The Builder gets its list through Internal.copyOf rather than sharing the message's list
    // field directly.
    builder.Choices = Internal.copyOf(Choices);
    // Unknown fields are carried over so re-encoding after edits keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", AskId=");
    builder.append(AskId);
    // ucmd_AskKind is printed under the label AskKind, not its field name.
    builder.append(", AskKind=");
    builder.append(ucmd_AskKind);
    builder.append(", RightId=");
    builder.append(RightId);
    builder.append(", RightNum=");
    builder.append(RightNum);
    builder.append(", AnswerNum=");
    builder.append(AnswerNum);
    builder.append(", StemKind=");
    builder.append(StemKind);
    if (StemDesc != null) {
      builder.append(", StemDesc=");
      // String values are passed through Internal.sanitize before printing.
      builder.append(Internal.sanitize(StemDesc));
    }
    if (StemUrl != null) {
      builder.append(", StemUrl=");
      builder.append(Internal.sanitize(StemUrl));
    }
    builder.append(", ChoiceKind=");
    builder.append(ChoiceKind);
    builder.append(", ChoiceNum=");
    builder.append(ChoiceNum);
    // An empty Choices list is left out of the text entirely.
    if (!Choices.isEmpty()) {
      builder.append(", Choices=");
      builder.append(Choices);
    }
    // AskId is always appended first, so the leading ", " always exists and is replaced by
    // "AskInfo{", giving e.g. "AskInfo{AskId=5, AskKind=0, ...}".
    return builder.replace(0, 2, "AskInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AskInfo, Builder> {
    public long AskId = 0L;

    public int ucmd_AskKind = 0;

    public int RightId = 0;

    public int RightNum = 0;

    public int AnswerNum = 0;

    public int StemKind = 0;

    public String StemDesc = "";

    public String StemUrl = "";

    public int ChoiceKind = 0;

    public int ChoiceNum = 0;

    /**
     * Scalar defaults equal the proto3 defaults the adapter skips; the list starts mutable so
     * decode can append to it directly.
     */
    public List<ChoiceInfo> Choices = Internal.newMutableList();

    public Builder AskId(long AskId) {
      this.AskId = AskId;
      return this;
    }

    public Builder ucmd_AskKind(int ucmd_AskKind) {
      this.ucmd_AskKind = ucmd_AskKind;
      return this;
    }

    public Builder RightId(int RightId) {
      this.RightId = RightId;
      return this;
    }

    public Builder RightNum(int RightNum) {
      this.RightNum = RightNum;
      return this;
    }

    public Builder AnswerNum(int AnswerNum) {
      this.AnswerNum = AnswerNum;
      return this;
    }

    public Builder StemKind(int StemKind) {
      this.StemKind = StemKind;
      return this;
    }

    public Builder StemDesc(String StemDesc) {
      this.StemDesc = StemDesc;
      return this;
    }

    public Builder StemUrl(String StemUrl) {
      this.StemUrl = StemUrl;
      return this;
    }

    public Builder ChoiceKind(int ChoiceKind) {
      this.ChoiceKind = ChoiceKind;
      return this;
    }

    public Builder ChoiceNum(int ChoiceNum) {
      this.ChoiceNum = ChoiceNum;
      return this;
    }

    public Builder Choices(List<ChoiceInfo> Choices) {
      // Rejects null elements, then stores the given list object itself in the Builder.
      Internal.checkElementsNotNull(Choices);
      this.Choices = Choices;
      return this;
    }

    @Override
    public AskInfo build() {
      return new AskInfo(AskId, ucmd_AskKind, RightId, RightNum, AnswerNum, StemKind, StemDesc, StemUrl, ChoiceKind, ChoiceNum, Choices, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AskInfo extends ProtoAdapter<AskInfo> {
    public ProtoAdapter_AskInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AskInfo.class, "type.googleapis.com/ucmd.AskInfo", 
            Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AskInfo value) {
      // Tag numbers run in groups (1 to 5, 11 to 13, 21 to 22, 31) and each scalar counts only
      // when non-default, mirroring encode; for example AskId=300 alone costs one tag byte plus a
      // two-byte varint, 3 in all. The repeated adapter adds one tagged, length-prefixed entry per
      // choice and nothing for an empty list.
      return (Objects.equals(value.AskId, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(1, value.AskId))
          + (Objects.equals(value.ucmd_AskKind, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.ucmd_AskKind))
          + (Objects.equals(value.RightId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.RightId))
          + (Objects.equals(value.RightNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.RightNum))
          + (Objects.equals(value.AnswerNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.AnswerNum))
          + (Objects.equals(value.StemKind, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(11, value.StemKind))
          + (Objects.equals(value.StemDesc, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(12, value.StemDesc))
          + (Objects.equals(value.StemUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(13, value.StemUrl))
          + (Objects.equals(value.ChoiceKind, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(21, value.ChoiceKind))
          + (Objects.equals(value.ChoiceNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(22, value.ChoiceNum))
          + ChoiceInfo.ADAPTER.asRepeated().encodedSizeWithTag(31, value.Choices)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AskInfo value) throws IOException {
      if (!Objects.equals(value.AskId, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.AskId);
      }
      if (!Objects.equals(value.ucmd_AskKind, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ucmd_AskKind);
      }
      if (!Objects.equals(value.RightId, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.RightId);
      }
      if (!Objects.equals(value.RightNum, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.RightNum);
      }
      if (!Objects.equals(value.AnswerNum, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.AnswerNum);
      }
      if (!Objects.equals(value.StemKind, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 11, value.StemKind);
      }
      if (!Objects.equals(value.StemDesc, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.StemDesc);
      }
      if (!Objects.equals(value.StemUrl, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.StemUrl);
      }
      if (!Objects.equals(value.ChoiceKind, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 21, value.ChoiceKind);
      }
      if (!Objects.equals(value.ChoiceNum, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 22, value.ChoiceNum);
      }
      // Choices are written after all scalars, one entry per element in list order.
      ChoiceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 31, value.Choices);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AskInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a scalar tag seen twice keeps the later
      // value because its setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.AskId(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 2: {
            builder.ucmd_AskKind(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.RightId(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            builder.RightNum(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 5: {
            builder.AnswerNum(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 11: {
            builder.StemKind(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 12: {
            builder.StemDesc(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 13: {
            builder.StemUrl(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 21: {
            builder.ChoiceKind(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 22: {
            builder.ChoiceNum(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 31: {
            // Each tag-31 entry decodes one ChoiceInfo and appends it, so choices accumulate in
            // input order instead of replacing each other.
            builder.Choices.add(ChoiceInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // The unrecognised field is consumed here and later returned by
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AskInfo redact(AskInfo value) {
      Builder builder = value.newBuilder();
      // Besides dropping this message's unknown fields, each nested choice is redacted by
      // ChoiceInfo's own adapter.
      Internal.redactElements(builder.Choices, ChoiceInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
