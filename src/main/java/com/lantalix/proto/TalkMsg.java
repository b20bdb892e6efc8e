/*
 * Holds one chat message as a proto3 message for the Wire runtime: a numeric type, a text string
 * and seven optional nested payloads, plus any unknown fields carried over from decoding. Values
 * reach an instance through Builder, whose build() passes them to the full constructor, and that
 * constructor rejects a null text. The nested ProtoAdapter_TalkMsg reads wire data into a Builder
 * and writes a message back, skipping each field that holds its default. A message with all
 * defaults and no unknown fields therefore encodes to zero bytes.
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

final public class TalkMsg extends Message<TalkMsg, TalkMsg.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single adapter used for sizing, encoding, decoding and redacting; the constructor also hands
   * it to Message so the base class can serialize instances.
   */
  public static final ProtoAdapter<TalkMsg> ADAPTER = new ProtoAdapter_TalkMsg();

  /**
   * Boxed as Long so the adapter can compare it with the autoboxed type field through
   * Objects.equals; a type of 0 is never written.
   */
  public static final Long DEFAULT_TYPE = 0L;

  /**
   * 消息类型
   */
  public long type;

  /**
   * Proto3 default for text: Builder starts from it, and the adapter leaves text off the wire when
   * it equals this value.
   */
  public static final String DEFAULT_TEXT = "";

  /**
   * 文本消息
   */
  public String text;

  /**
   * 图像消息
   */
  public PhotoInfo photo;

  /**
   * 音频消息
   */
  public AudioInfo audio;

  /**
   * 视频消息
   */
  public VideoInfo video;

  /**
   * 文件消息
   */
  public FileInfo file;

  /**
   * 超链消息
   */
  public HyperlinkInfo hyperlink;

  /**
   * 贴士
   */
  public TipInfo tip;

  /**
   * 统一超链
   */
  public LinkText linkText;

  public TalkMsg(long type, String text, PhotoInfo photo, AudioInfo audio, VideoInfo video,
      FileInfo file, HyperlinkInfo hyperlink, TipInfo tip, LinkText linkText) {
    this(type, text, photo, audio, video, file, hyperlink, tip, linkText, ByteString.EMPTY);
  }

  public TalkMsg(long type, String text, PhotoInfo photo, AudioInfo audio, VideoInfo video,
      FileInfo file, HyperlinkInfo hyperlink, TipInfo tip, LinkText linkText, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    // Only text is checked here; the nested payloads may be null, which the adapter treats as
    // absent. Calling build() after Builder.text(null) therefore throws IllegalArgumentException
    // at this point.
    if (text == null) {
      throw new IllegalArgumentException("text == null");
    }
    this.text = text;
    this.photo = photo;
    this.audio = audio;
    this.video = video;
    this.file = file;
    this.hyperlink = hyperlink;
    this.tip = tip;
    this.linkText = linkText;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so an edited copy can be built
   * without touching this instance; nested payload objects are assigned by reference, not copied.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.text = text;
    builder.photo = photo;
    builder.audio = audio;
    builder.video = video;
    builder.file = file;
    builder.hyperlink = hyperlink;
    builder.tip = tip;
    builder.linkText = linkText;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry, the first included, starts with ", ", and type is always appended, so the final
    // replace of the first two characters always finds that prefix.
    builder.append(", type=").append(type);
    if (text != null) builder.append(", text=").append(Internal.sanitize(text));
    if (photo != null) builder.append(", photo=").append(photo);
    if (audio != null) builder.append(", audio=").append(audio);
    if (video != null) builder.append(", video=").append(video);
    if (file != null) builder.append(", file=").append(file);
    if (hyperlink != null) builder.append(", hyperlink=").append(hyperlink);
    if (tip != null) builder.append(", tip=").append(tip);
    if (linkText != null) builder.append(", linkText=").append(linkText);
    // Example: type 1 and text "hi" build ", type=1, text=hi", which becomes "TalkMsg{type=1,
    // text=hi}".
    return builder.replace(0, 2, "TalkMsg{").append('}').toString();
  }

  /**
   * Mutable staging object; each setter returns this for chaining, and build() applies the
   * constructor's null check on text.
   */
  public static final class Builder extends Message.Builder<TalkMsg, Builder> {
    public long type;

    public String text;

    public PhotoInfo photo;

    public AudioInfo audio;

    public VideoInfo video;

    public FileInfo file;

    public HyperlinkInfo hyperlink;

    public TipInfo tip;

    public LinkText linkText;

    /**
     * Starts from the proto3 defaults, 0 and empty text, so a decode that never sees tag 1 or 2
     * still produces valid values; payloads start null, meaning absent.
     */
    public Builder() {
      type = DEFAULT_TYPE;
      text = DEFAULT_TEXT;
    }

    /**
     * 消息类型
     */
    public Builder type(long type) {
      this.type = type;
      return this;
    }

    /**
     * 文本消息
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    /**
     * 图像消息
     */
    public Builder photo(PhotoInfo photo) {
      this.photo = photo;
      return this;
    }

    /**
     * 音频消息
     */
    public Builder audio(AudioInfo audio) {
      this.audio = audio;
      return this;
    }

    /**
     * 视频消息
     */
    public Builder video(VideoInfo video) {
      this.video = video;
      return this;
    }

    /**
     * 文件消息
     */
    public Builder file(FileInfo file) {
      this.file = file;
      return this;
    }

    /**
     * 超链消息
     */
    public Builder hyperlink(HyperlinkInfo hyperlink) {
      this.hyperlink = hyperlink;
      return this;
    }

    /**
     * 贴士
     */
    public Builder tip(TipInfo tip) {
      this.tip = tip;
      return this;
    }

    /**
     * 统一超链
     */
    public Builder linkText(LinkText linkText) {
      this.linkText = linkText;
      return this;
    }

    @Override
    public TalkMsg build() {
      return new TalkMsg(type, text, photo, audio, video, file, hyperlink, tip, linkText, super.buildUnknownFields());
    }
  }

  /**
   * Maps TalkMsg to and from the wire as a length-delimited proto3 message, with tags 1 to 9 in
   * field-declaration order.
   */
  private static final class ProtoAdapter_TalkMsg extends ProtoAdapter<TalkMsg> {
    public ProtoAdapter_TalkMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, TalkMsg.class, "type.googleapis.com/ucmd.TalkMsg", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(TalkMsg value) {
      int size = 0;
      // Each field adds its tag and value only when it differs from its default, under the same
      // conditions encode uses, so the size matches the bytes written. Example: type 1 costs 2
      // bytes (tag byte plus one-byte varint) and text "abc" costs 5 (tag, length, three bytes), 7
      // in all before unknown fields.
      if (!Objects.equals(value.type, DEFAULT_TYPE)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.type);
      if (!Objects.equals(value.text, DEFAULT_TEXT)) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.text);
      // Nested payloads count only when non-null; their own adapters supply the size, including
      // the length prefix.
      if (!Objects.equals(value.photo, null)) size += PhotoInfo.ADAPTER.encodedSizeWithTag(3, value.photo);
      if (!Objects.equals(value.audio, null)) size += AudioInfo.ADAPTER.encodedSizeWithTag(4, value.audio);
      if (!Objects.equals(value.video, null)) size += VideoInfo.ADAPTER.encodedSizeWithTag(5, value.video);
      if (!Objects.equals(value.file, null)) size += FileInfo.ADAPTER.encodedSizeWithTag(6, value.file);
      if (!Objects.equals(value.hyperlink, null)) size += HyperlinkInfo.ADAPTER.encodedSizeWithTag(7, value.hyperlink);
      if (!Objects.equals(value.tip, null)) size += TipInfo.ADAPTER.encodedSizeWithTag(8, value.tip);
      if (!Objects.equals(value.linkText, null)) size += LinkText.ADAPTER.encodedSizeWithTag(9, value.linkText);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, TalkMsg value) throws IOException {
      // Writes fields in ascending tag order under the same tests as encodedSize; changing a
      // condition in one method and not the other would make the reported size disagree with the
      // output.
      if (!Objects.equals(value.type, DEFAULT_TYPE)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.type);
      if (!Objects.equals(value.text, DEFAULT_TEXT)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      if (!Objects.equals(value.photo, null)) PhotoInfo.ADAPTER.encodeWithTag(writer, 3, value.photo);
      if (!Objects.equals(value.audio, null)) AudioInfo.ADAPTER.encodeWithTag(writer, 4, value.audio);
      if (!Objects.equals(value.video, null)) VideoInfo.ADAPTER.encodeWithTag(writer, 5, value.video);
      if (!Objects.equals(value.file, null)) FileInfo.ADAPTER.encodeWithTag(writer, 6, value.file);
      if (!Objects.equals(value.hyperlink, null)) HyperlinkInfo.ADAPTER.encodeWithTag(writer, 7, value.hyperlink);
      if (!Objects.equals(value.tip, null)) TipInfo.ADAPTER.encodeWithTag(writer, 8, value.tip);
      if (!Objects.equals(value.linkText, null)) LinkText.ADAPTER.encodeWithTag(writer, 9, value.linkText);
      // Unknown bytes are written last, after all known fields, as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TalkMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed back to endMessageAndGetUnknownFields to close this
      // message's scope and collect its unknown fields.
      long token = reader.beginMessage();
      // nextTag() returns -1 once this message's bytes are used up. A tag that appears twice calls
      // its setter again, so the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.photo(PhotoInfo.ADAPTER.decode(reader)); break;
          case 4: builder.audio(AudioInfo.ADAPTER.decode(reader)); break;
          case 5: builder.video(VideoInfo.ADAPTER.decode(reader)); break;
          case 6: builder.file(FileInfo.ADAPTER.decode(reader)); break;
          case 7: builder.hyperlink(HyperlinkInfo.ADAPTER.decode(reader)); break;
          case 8: builder.tip(TipInfo.ADAPTER.decode(reader)); break;
          case 9: builder.linkText(LinkText.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are recorded by the reader rather than dropped, so they come back
            // from endMessageAndGetUnknownFields and are re-emitted on encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public TalkMsg redact(TalkMsg value) {
      // Works on a copy, so the input is left untouched. type and text are kept unchanged, while
      // each non-null payload is replaced by its own adapter's redacted form.
      Builder builder = value.newBuilder();
      if (builder.photo != null) builder.photo = PhotoInfo.ADAPTER.redact(builder.photo);
      if (builder.audio != null) builder.audio = AudioInfo.ADAPTER.redact(builder.audio);
      if (builder.video != null) builder.video = VideoInfo.ADAPTER.redact(builder.video);
      if (builder.file != null) builder.file = FileInfo.ADAPTER.redact(builder.file);
      if (builder.hyperlink != null) builder.hyperlink = HyperlinkInfo.ADAPTER.redact(builder.hyperlink);
      if (builder.tip != null) builder.tip = TipInfo.ADAPTER.redact(builder.tip);
      if (builder.linkText != null) builder.linkText = LinkText.ADAPTER.redact(builder.linkText);
      // Unknown bytes are dropped entirely from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
