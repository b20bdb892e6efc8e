/*
 * Wraps a repeated list of UserRelation records as a proto3 message under field 1, alongside
 * unknown wire fields. The constructor stores an unmodifiable copy, while the Builder holds a
 * mutable list that decode appends to and build copies again. The adapter writes each element as
 * its own field-1 record, reads them back in order, and redact rebuilds the list with each element
 * redacted.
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

public final class UserRelationS extends Message<UserRelationS, UserRelationS.Builder> {
  public static final ProtoAdapter<UserRelationS> ADAPTER = new ProtoAdapter_UserRelationS();

  private static final long serialVersionUID = 0L;

  /**
   * 多个关系结构
   */
  public List<UserRelation> relations;

  public UserRelationS(List<UserRelation> relations) {
    this(relations, ByteString.EMPTY);
  }

  public UserRelationS(List<UserRelation> relations, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Because this is a copy, later changes to the caller's list do not reach this message.
    this.relations = Internal.immutableCopyOf("relations", relations);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy so edits before build leave this message unchanged.
    builder.relations = Internal.copyOf(relations);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!relations.isEmpty()) builder.append(", relations=").append(relations);
    // With an empty list nothing was appended, and replace on an empty buffer just inserts the
    // prefix, giving "UserRelationS{}".
    return builder.replace(0, 2, "UserRelationS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserRelationS, Builder> {
    public List<UserRelation> relations;

    public Builder() {
      relations = Internal.newMutableList();
    }

    /**
     * 多个关系结构
     */
    public Builder relations(List<UserRelation> relations) {
      // Only the elements are checked; the list itself is kept by reference, so changes made to it
      // before build still count.
      Internal.checkElementsNotNull(relations);
      this.relations = relations;
      return this;
    }

    @Override
    public UserRelationS build() {
      return new UserRelationS(relations, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserRelationS extends ProtoAdapter<UserRelationS> {
    public ProtoAdapter_UserRelationS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserRelationS.class, "type.googleapis.com/ucmd.UserRelationS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserRelationS value) {
      int size = 0;
      // Each element costs one key byte (0x0A, field 1 length-delimited), its length prefix and
      // its body; two 10-byte relations give 2 × 12 = 24 bytes, and an empty list adds nothing.
      size += UserRelation.ADAPTER.asRepeated().encodedSizeWithTag(1, value.relations);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserRelationS value) throws IOException {
      UserRelation.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.relations);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserRelationS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every field-1 occurrence appends one element, so the list keeps wire order.
          case 1: builder.relations.add(UserRelation.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserRelationS redact(UserRelationS value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.relations, UserRelation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
