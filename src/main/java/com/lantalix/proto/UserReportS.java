/*
 * Wraps a repeated list of UserReport records as a proto3 message under field 1, with unknown wire
 * fields kept beside it. The constructor stores an unmodifiable copy and newBuilder hands out a
 * mutable copy, so builder edits never reach an existing message. The adapter writes each report
 * as its own field-1 record, decode appends them in wire order, and redact replaces each element
 * with its redacted form.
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

public final class UserReportS extends Message<UserReportS, UserReportS.Builder> {
  public static final ProtoAdapter<UserReportS> ADAPTER = new ProtoAdapter_UserReportS();

  private static final long serialVersionUID = 0L;

  public List<UserReport> reports;

  public UserReportS(List<UserReport> reports) {
    this(reports, ByteString.EMPTY);
  }

  public UserReportS(List<UserReport> reports, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.reports = Internal.immutableCopyOf("reports", reports);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh copy keeps edits to the builder's list away from this message's unmodifiable one.
    builder.reports = Internal.copyOf(reports);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!reports.isEmpty()) builder.append(", reports=").append(reports);
    // With no reports the buffer is empty and replace only inserts the prefix, giving
    // "UserReportS{}".
    return builder.replace(0, 2, "UserReportS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserReportS, Builder> {
    public List<UserReport> reports;

    public Builder() {
      reports = Internal.newMutableList();
    }

    public Builder reports(List<UserReport> reports) {
      Internal.checkElementsNotNull(reports);
      // The list is stored by reference after its elements are checked for null; build makes the
      // copy.
      this.reports = reports;
      return this;
    }

    @Override
    public UserReportS build() {
      return new UserReportS(reports, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserReportS extends ProtoAdapter<UserReportS> {
    public ProtoAdapter_UserReportS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserReportS.class, "type.googleapis.com/ucmd.UserReportS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserReportS value) {
      int size = 0;
      // Each report adds one key byte (0x0A), a length prefix and its encoded body; two reports of
      // 10 bytes each give 24 bytes, an empty list 0.
      size += UserReport.ADAPTER.asRepeated().encodedSizeWithTag(1, value.reports);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserReportS value) throws IOException {
      UserReport.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.reports);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserReportS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each field-1 record becomes one element appended to the builder's list.
          case 1: builder.reports.add(UserReport.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserReportS redact(UserReportS value) {
      Builder builder = value.newBuilder();
      // Replaces the elements of the builder's copy in place, so the original message's list is
      // untouched.
      Internal.redactElements(builder.reports, UserReport.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
