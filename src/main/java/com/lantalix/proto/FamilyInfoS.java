/*
 * Wraps a list of FamilyInfo messages as a single proto3 message, encoded as repeated field 1. The
 * message keeps an unmodifiable copy of the list. To change it, newBuilder copies the list into a
 * mutable Builder, and build copies it back. Encoding, sizing, decoding and redaction all go
 * through the nested adapter, which hands each element to FamilyInfo.ADAPTER and passes
 * unrecognized fields through untouched.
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

public final class FamilyInfoS extends Message<FamilyInfoS, FamilyInfoS.Builder>
{

  public static final ProtoAdapter<FamilyInfoS> ADAPTER = new ProtoAdapter_FamilyInfoS();

  private static final long serialVersionUID = 0L;

  public List<FamilyInfo> Familys;

  public FamilyInfoS(List<FamilyInfo> Familys)
  {
    this(Familys, ByteString.EMPTY);
  }

  public FamilyInfoS(List<FamilyInfo> Familys, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    // Copies into an unmodifiable list, so the instance does not change if the builder's list or
    // the caller's list is edited later.
    this.Familys = Internal.immutableCopyOf("Familys", Familys);
  }

  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    // Fresh mutable copy, so appending to the builder's list leaves this message as it was.
    builder.Familys = Internal.copyOf(this.Familys);
    builder.addUnknownFields(unknownFields());

    return builder;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (!this.Familys.isEmpty())
      builder.append(", Familys=").append(this.Familys);

    // With an empty list the replace works on an empty buffer and only inserts, giving
    // "FamilyInfoS{}". With elements, the leading ", " is swapped for the prefix.
    return builder.replace(0, 2, "FamilyInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FamilyInfoS, Builder>
  {
    public List<FamilyInfo> Familys;

    public Builder()
    {
      // Starts empty, so decode can append elements directly without calling the setter.
      this.Familys = Internal.newMutableList();
    }

    public Builder Familys(List<FamilyInfo> Familys)
    {
      // Throws if any element is null. The list is then held by reference until build copies it.
      Internal.checkElementsNotNull(Familys);
      this.Familys = Familys;
      return this;
    }

    @Override
    public FamilyInfoS build()
    {
      return new FamilyInfoS(this.Familys, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FamilyInfoS extends ProtoAdapter<FamilyInfoS>
  {
    public ProtoAdapter_FamilyInfoS()
    {
      super(FieldEncoding.LENGTH_DELIMITED, FamilyInfoS.class, "type.googleapis.com/ucmd.FamilyInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(FamilyInfoS value)
    {
      // One tag-1 record per element plus the raw unknown-field length; an empty list adds
      // nothing.
      return FamilyInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Familys) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FamilyInfoS value) throws IOException
    {
      FamilyInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Familys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FamilyInfoS decode(ProtoReader reader) throws IOException
    {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;)
      {
        switch (tag)
        {
          case 1:
            // Appends rather than replaces, so several tag-1 records build up the list in the
            // order they are read.
            builder.Familys.add(FamilyInfo.ADAPTER.decode(reader));
            break;
          default:
            reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public FamilyInfoS redact(FamilyInfoS value)
    {
      Builder builder = value.newBuilder();
      // Each element is swapped for the redacted version from FamilyInfo.ADAPTER before the
      // unknown fields are cleared.
      Internal.redactElements(builder.Familys, FamilyInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
