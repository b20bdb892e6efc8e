/*
 * Defines a protobuf message, built with the Wire library, that holds an ordered list of link
 * nodes, plus the nested Node message for each entry. Each node has text, a color, an int type and
 * a jump URL. Messages are immutable and are made through their Builder classes. Each message has
 * a static ADAPTER that encodes it to bytes, decodes it back and redacts it. LinkText's adapter
 * writes the node list under field 4 and hands each element to Node's adapter. Field tags the code
 * does not know are kept as unknownFields and written out again on encode, so they survive a
 * decode/encode round trip.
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

/**
 * Top-level message whose only declared field is the repeated node list, carried on the wire as
 * field 4.
 */
public final class LinkText extends Message<LinkText, LinkText.Builder> {
  /**
   * Shared adapter used by the constructor, by encoding and by decoding. It is created during
   * class initialisation, before any instance exists.
   */
  public static final ProtoAdapter<LinkText> ADAPTER = new ProtoAdapter_LinkText();

  private static final long serialVersionUID = 0L;

  /**
   * 内容链接
   */
  public List<Node> list;

  /**
   * Convenience constructor for a message built in code, with no unknown fields attached.
   */
  public LinkText(List<Node> list) {
    this(list, ByteString.EMPTY);
  }

  public LinkText(List<Node> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list passes through Internal.immutableCopyOf, so callers should treat the stored list as
    // read-only and make changes through newBuilder().
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own list through Internal.copyOf, so callers add to the builder's list
    // rather than the message's list.
    builder.list = Internal.copyOf(list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended, so replace(0, 2, ...) acts on an empty buffer and
    // the result is "LinkText{}".
    if (!list.isEmpty()) builder.append(", list=").append(list);
    // The two characters replaced are the leading ", " of the first field: ", list=[...]" becomes
    // "LinkText{list=[...]}".
    return builder.replace(0, 2, "LinkText{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LinkText, Builder> {
    public List<Node> list;

    public Builder() {
      // Starts with a mutable list so that decode can add nodes one at a time without calling the
      // list() setter.
      list = Internal.newMutableList();
    }

    /**
     * 内容链接
     */
    public Builder list(List<Node> list) {
      // Rejects null elements before storing the list. The list is stored as given, so the
      // caller's list and the builder's list are the same object until build().
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public LinkText build() {
      // Attaches any unknown fields that were collected in the builder, such as those gathered
      // during decode.
      return new LinkText(list, super.buildUnknownFields());
    }
  }

  /**
   * One link entry, encoded with field numbers 1, 2, 3 and 5. No field 4 is declared here.
   */
  public static final class Node extends Message<Node, Node.Builder> {
    public static final ProtoAdapter<Node> ADAPTER = new ProtoAdapter_Node();

    private static final long serialVersionUID = 0L;

    /**
     * 链接文字
     */
    public String text;

    /**
     * 链接文字颜色
     */
    public String color;

    /**
     * 内容跳转配置参数类型
     */
    public int textType;

    /**
     * 跳转链接地址
     */
    public String jumpUrl;

    public Node(String text, String color, int textType, String jumpUrl) {
      this(text, color, textType, jumpUrl, ByteString.EMPTY);
    }

    /**
     * text, color and jumpUrl must not be null, otherwise this throws IllegalArgumentException.
     * The Builder setters accept null, so setting any of these three to null makes build() fail
     * here.
     */
    public Node(String text, String color, int textType, String jumpUrl, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      if (text == null) {
        throw new IllegalArgumentException("text == null");
      }
      this.text = text;
      if (color == null) {
        throw new IllegalArgumentException("color == null");
      }
      this.color = color;
      this.textType = textType;
      if (jumpUrl == null) {
        throw new IllegalArgumentException("jumpUrl == null");
      }
      this.jumpUrl = jumpUrl;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.color = color;
      builder.textType = textType;
      builder.jumpUrl = jumpUrl;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (text != null) builder.append(", text=").append(Internal.sanitize(text));
      if (color != null) builder.append(", color=").append(Internal.sanitize(color));
      builder.append(", textType=").append(textType);
      if (jumpUrl != null) builder.append(", jumpUrl=").append(Internal.sanitize(jumpUrl));
      return builder.replace(0, 2, "Node{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Node, Builder> {
      public String text;

      public String color;

      public int textType;

      public String jumpUrl;

      /**
       * Starts from the proto3 defaults, an empty string or 0, so that build() works even when no
       * setter is called.
       */
      public Builder() {
        text = "";
        color = "";
        textType = 0;
        jumpUrl = "";
      }

      /**
       * 链接文字
       */
      public Builder text(String text) {
        this.text = text;
        return this;
      }

      /**
       * 链接文字颜色
       */
      public Builder color(String color) {
        this.color = color;
        return this;
      }

      /**
       * 内容跳转配置参数类型
       */
      public Builder textType(int textType) {
        this.textType = textType;
        return this;
      }

      /**
       * 跳转链接地址
       */
      public Builder jumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
      }

      @Override
      public Node build() {
        // Every field is passed to the checking constructor, so a null set through a setter shows
        // up only at this point.
        return new Node(text, color, textType, jumpUrl, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Node extends ProtoAdapter<Node> {
      public ProtoAdapter_Node() {
        // Registers Node as a length-delimited proto3 message under this type URL, with no source
        // file recorded.
        super(FieldEncoding.LENGTH_DELIMITED, LinkText.Node.class, "type.googleapis.com/ucmd.LinkText.Node", Syntax.PROTO_3, null);
      }

      @Override
      public int encodedSize(Node value) {
        int size = 0;
        // Fields equal to the proto3 default are skipped. For example, text "ab" costs 1 tag byte,
        // 1 length byte and 2 data bytes, 4 bytes in all, while textType 0 adds nothing.
        if (!Objects.equals(value.text, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text);
        if (!Objects.equals(value.color, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.color);
        if (!Objects.equals(value.textType, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.textType);
        if (!Objects.equals(value.jumpUrl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.jumpUrl);
        // Unknown fields are counted by their raw byte size, because encode writes them back
        // unchanged.
        size += value.unknownFields().size();
        return size;
      }

      @Override
      public void encode(ProtoWriter writer, Node value) throws IOException {
        // The skip conditions and tags must match encodedSize exactly, because the computed size
        // is what gets written as the length prefix.
        if (!Objects.equals(value.text, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        if (!Objects.equals(value.color, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.color);
        if (!Objects.equals(value.textType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.textType);
        if (!Objects.equals(value.jumpUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.jumpUrl);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Node decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Reads tags until nextTag returns -1 at the end of this message. If a tag appears more
        // than once, the last value read wins, because each setter overwrites.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.color(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.textType(ProtoAdapter.INT32.decode(reader)); break;
            // Field 5 maps to jumpUrl. A field 4 inside a Node is not recognised, so it falls
            // through to the unknown-field branch.
            case 5: builder.jumpUrl(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              // Unrecognised tags are buffered by the reader rather than dropped, and are
              // collected after the loop.
              reader.readUnknownField(tag);
            }
          }
        }
        // Must run after the loop with the token from beginMessage so that the reader leaves this
        // message's scope.
        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
        return builder.build();
      }

      @Override
      public Node redact(Node value) {
        Builder builder = value.newBuilder();
        // Node has no fields marked for redaction, so redacting only removes the unknown fields.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_LinkText extends ProtoAdapter<LinkText> {
    public ProtoAdapter_LinkText() {
      super(FieldEncoding.LENGTH_DELIMITED, LinkText.class, "type.googleapis.com/ucmd.LinkText", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LinkText value) {
      int size = 0;
      // The repeated adapter writes one tagged entry for each node under field 4. An empty list
      // adds 0 bytes.
      size += Node.ADAPTER.asRepeated().encodedSizeWithTag(4, value.list);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LinkText value) throws IOException {
      // Nodes are written in list order, followed by the raw unknown-field bytes, matching the
      // size computed in encodedSize.
      Node.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LinkText decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 4 decodes a single Node and appends it, so the wire order of
          // the entries becomes the list order.
          case 4: builder.list.add(Node.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LinkText redact(LinkText value) {
      Builder builder = value.newBuilder();
      // Redacts each node in the builder's list with Node's adapter, then drops LinkText's own
      // unknown fields.
      Internal.redactElements(builder.list, Node.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
