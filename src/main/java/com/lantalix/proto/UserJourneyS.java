/*
 * Wraps a list of UserJourney messages as repeated proto3 field 1 and moves it to and from the
 * wire format through Wire. Encoding delegates each element to UserJourney.ADAPTER as its own
 * tag-1, length-delimited record, then appends the unknown fields kept from decoding. Decoding
 * appends one journey per tag-1 record into a Builder's mutable list, and build copies that list
 * into an unmodifiable one. Redaction runs each element through UserJourney.ADAPTER, which only
 * drops that element's unknown fields.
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

public final class UserJourneyS extends Message<UserJourneyS, UserJourneyS.Builder> {
  public static final ProtoAdapter<UserJourneyS> ADAPTER = new ProtoAdapter_UserJourneyS();

  private static final long serialVersionUID = 0L;

  public List<UserJourney> journeys;

  public UserJourneyS(List<UserJourney> journeys) {
    this(journeys, ByteString.EMPTY);
  }

  public UserJourneyS(List<UserJourney> journeys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The constructor stores an immutable copy, so a builder list that keeps changing after build
    // does not alter this message.
    this.journeys = Internal.immutableCopyOf("journeys", journeys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy is given to the builder, so editing builder.journeys does not touch this
    // message's list.
    builder.journeys = Internal.copyOf(this.journeys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list leaves the buffer empty; replace then clamps its end to 0 and the result is
    // "UserJourneyS{}".
    if (!journeys.isEmpty()) builder.append(", journeys=").append(journeys);
    return builder.replace(0, 2, "UserJourneyS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserJourneyS, Builder> {
    public List<UserJourney> journeys;

    public Builder() {
      journeys = Internal.newMutableList();
    }

    public Builder journeys(List<UserJourney> journeys) {
      // Null elements are rejected here; the list reference itself is kept, not copied, until
      // build runs.
      Internal.checkElementsNotNull(journeys);
      this.journeys = journeys;
      return this;
    }

    @Override
    public UserJourneyS build() {
      return new UserJourneyS(journeys, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserJourneyS extends ProtoAdapter<UserJourneyS> {
    public ProtoAdapter_UserJourneyS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserJourneyS.class, "type.googleapis.com/ucmd.UserJourneyS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserJourneyS value) {
      // An empty list adds 0 bytes; each element adds its tag, its length prefix and its own
      // encodedSize.
      return UserJourney.ADAPTER.asRepeated().encodedSizeWithTag(1, value.journeys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserJourneyS value) throws IOException {
      UserJourney.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.journeys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserJourneyS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tag-1 records accumulate in read order; they are never merged into one
          // element.
          case 1: builder.journeys.add(UserJourney.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserJourneyS redact(UserJourneyS value) {
      Builder builder = value.newBuilder();
      // Each element is redacted in the builder's copy before the outer unknown fields are
      // cleared.
      Internal.redactElements(builder.journeys, UserJourney.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
