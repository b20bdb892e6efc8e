/*
 * Carries a third-party account's login profile as a proto3 message for Wire: an integer account
 * type, six strings and an integer gender, plus unknown fields kept from decoding. Builder
 * collects values, starting from the proto3 defaults, and build() passes them to the full
 * constructor, which rejects null for any of the six strings. The nested adapter writes only
 * fields that differ from their defaults and reads tags 1 to 8 back into a Builder. Its redaction
 * drops only the unknown fields, so every string, tokenId included, stays in a redacted copy.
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

//第三方登录信息
final public class ThirdLogin extends Message<ThirdLogin, ThirdLogin.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single adapter for sizing, encoding, decoding and redacting; the constructor also registers it
   * with Message.
   */
  public static final ProtoAdapter<ThirdLogin> ADAPTER = new ProtoAdapter_ThirdLogin();

  /**
   * Boxed as Integer, like DEFAULT_GENDER, so Objects.equals can compare it with the autoboxed int
   * field; an accType of 0 is left off the wire.
   */
  public static final Integer DEFAULT_ACCTYPE = 0;

  /**
   * The empty-string defaults serve twice: Builder starts from them, and the adapter skips any
   * string equal to its default.
   */
  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_AVATAR = "";

  public static final String DEFAULT_OPENID = "";

  public static final String DEFAULT_TOKENID = "";

  /**
   * 第三方账号类型
   */
  public int accType;

  public static final String DEFAULT_PROVINCE = "";

  /**
   * 第三方登录昵称
   */
  public String userName;

  /**
   * 第三方登录头像
   */
  public String avatar;

  /**
   * 第三方登录openId
   */
  public String openId;

  /**
   * 第三方登录tokenId
   */
  public String tokenId;

  public static final String DEFAULT_CITY = "";

  public static final Integer DEFAULT_GENDER = 0;

  /**
   * 第三方登录省份
   */
  public String Province;

  /**
   * 第三方登录城市
   */
  public String City;

  /**
   * 第三方登录性别
   */
  public int gender;

  public ThirdLogin(int accType, String userName, String avatar, String openId, String tokenId,
      String Province, String City, int gender) {
    this(accType, userName, avatar, openId, tokenId, Province, City, gender, ByteString.EMPTY);
  }

  public ThirdLogin(int accType, String userName, String avatar, String openId, String tokenId,
      String Province, String City, int gender, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accType = accType;
    // Each of the six strings must be non-null. The checks run in parameter order, so the
    // exception names the first null one. The two ints need no check.
    if (userName == null) {
      throw new IllegalArgumentException("userName == null");
    }
    this.userName = userName;
    if (avatar == null) {
      throw new IllegalArgumentException("avatar == null");
    }
    this.avatar = avatar;
    if (openId == null) {
      throw new IllegalArgumentException("openId == null");
    }
    this.openId = openId;
    if (tokenId == null) {
      throw new IllegalArgumentException("tokenId == null");
    }
    this.tokenId = tokenId;
    if (Province == null) {
      throw new IllegalArgumentException("Province == null");
    }
    this.Province = Province;
    if (City == null) {
      throw new IllegalArgumentException("City == null");
    }
    this.City = City;
    this.gender = gender;
  }

  /**
   * Copies all eight fields and the unknown bytes into a new Builder, so a changed copy can be
   * built while this instance stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accType = accType;
    builder.userName = userName;
    builder.avatar = avatar;
    builder.openId = openId;
    builder.tokenId = tokenId;
    builder.Province = Province;
    builder.City = City;
    builder.gender = gender;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both ints are always appended, accType first, so the buffer always opens with the ", "
    // prefix that the final replace turns into "ThirdLogin{".
    builder.append(", accType=").append(accType);
    if (userName != null) builder.append(", userName=").append(Internal.sanitize(userName));
    if (avatar != null) builder.append(", avatar=").append(Internal.sanitize(avatar));
    if (openId != null) builder.append(", openId=").append(Internal.sanitize(openId));
    if (tokenId != null) builder.append(", tokenId=").append(Internal.sanitize(tokenId));
    if (Province != null) builder.append(", Province=").append(Internal.sanitize(Province));
    if (City != null) builder.append(", City=").append(Internal.sanitize(City));
    builder.append(", gender=").append(gender);
    // Example: accType 2, userName "a", other strings empty and gender 1 print
    // ThirdLogin{accType=2, userName=a, avatar=, openId=, tokenId=, Province=, City=, gender=1}.
    // Empty strings are not null, so they still appear.
    return builder.replace(0, 2, "ThirdLogin{").append('}').toString();
  }

  /**
   * Mutable staging object with chaining setters; nothing is validated until build() calls the
   * constructor.
   */
  public static final class Builder extends Message.Builder<ThirdLogin, Builder> {
    public int accType;

    public String userName;

    public String avatar;

    public String openId;

    public String tokenId;

    public String Province;

    public String City;

    public int gender;

    /**
     * Defaults match the wire defaults, so a decode that lacks any tag still supplies non-null
     * strings and build() succeeds.
     */
    public Builder() {
      accType = DEFAULT_ACCTYPE;
      userName = DEFAULT_USERNAME;
      avatar = DEFAULT_AVATAR;
      openId = DEFAULT_OPENID;
      tokenId = DEFAULT_TOKENID;
      Province = DEFAULT_PROVINCE;
      City = DEFAULT_CITY;
      gender = DEFAULT_GENDER;
    }

    /**
     * 第三方账号类型
     */
    public Builder accType(int accType) {
      this.accType = accType;
      return this;
    }

    /**
     * 第三方登录昵称
     */
    public Builder userName(String userName) {
      this.userName = userName;
      return this;
    }

    /**
     * 第三方登录头像
     */
    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * 第三方登录openId
     */
    public Builder openId(String openId) {
      this.openId = openId;
      return this;
    }

    /**
     * 第三方登录tokenId
     */
    public Builder tokenId(String tokenId) {
      this.tokenId = tokenId;
      return this;
    }

    /**
     * 第三方登录省份
     */
    public Builder Province(String Province) {
      this.Province = Province;
      return this;
    }

    /**
     * 第三方登录城市
     */
    public Builder City(String City) {
      this.City = City;
      return this;
    }

    /**
     * 第三方登录性别
     */
    public Builder gender(int gender) {
      this.gender = gender;
      return this;
    }

    @Override
    public ThirdLogin build() {
      // Hands over any unknown bytes gathered through addUnknownFields, for example during decode.
      return new ThirdLogin(accType, userName, avatar, openId, tokenId, Province, City, gender, super.buildUnknownFields());
    }
  }

  /**
   * Maps ThirdLogin to and from the wire as a length-delimited proto3 message, with tags 1 to 8 in
   * field order.
   */
  private static final class ProtoAdapter_ThirdLogin extends ProtoAdapter<ThirdLogin> {
    public ProtoAdapter_ThirdLogin() {
      super(FieldEncoding.LENGTH_DELIMITED, ThirdLogin.class, "type.googleapis.com/ucmd.ThirdLogin", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ThirdLogin value) {
      int size = 0;
      // Example: accType 1 adds 2 bytes (tag plus one-byte varint), openId "xyz" adds 5 (tag,
      // length, three bytes), and empty strings or zero ints add nothing. INT32 writes a negative
      // int as a 10-byte varint, so a negative gender costs 11 bytes.
      if (!Objects.equals(value.accType, DEFAULT_ACCTYPE)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.accType);
      if (!Objects.equals(value.userName, DEFAULT_USERNAME)) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.userName);
      if (!Objects.equals(value.avatar, DEFAULT_AVATAR)) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar);
      if (!Objects.equals(value.openId, DEFAULT_OPENID)) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.openId);
      if (!Objects.equals(value.tokenId, DEFAULT_TOKENID)) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.tokenId);
      if (!Objects.equals(value.Province, DEFAULT_PROVINCE)) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.Province);
      if (!Objects.equals(value.City, DEFAULT_CITY)) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.City);
      if (!Objects.equals(value.gender, DEFAULT_GENDER)) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.gender);
      // Unknown fields are held already encoded, so their raw byte count is added as is.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ThirdLogin value) throws IOException {
      // Uses the same conditions and order as encodedSize; the two must change together or the
      // computed size will not match the output.
      if (!Objects.equals(value.accType, DEFAULT_ACCTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.accType);
      if (!Objects.equals(value.userName, DEFAULT_USERNAME)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.userName);
      if (!Objects.equals(value.avatar, DEFAULT_AVATAR)) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
      if (!Objects.equals(value.openId, DEFAULT_OPENID)) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.openId);
      if (!Objects.equals(value.tokenId, DEFAULT_TOKENID)) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tokenId);
      if (!Objects.equals(value.Province, DEFAULT_PROVINCE)) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.Province);
      if (!Objects.equals(value.City, DEFAULT_CITY)) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.City);
      if (!Objects.equals(value.gender, DEFAULT_GENDER)) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.gender);
      // Unknown bytes follow all known fields, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ThirdLogin decode(ProtoReader reader) throws IOException {
      // A default Builder means any tag missing from the input leaves its field at the default.
      Builder builder = new Builder();
      // The token ties this message's scope to the later endMessageAndGetUnknownFields call.
      long token = reader.beginMessage();
      // Loops until nextTag() returns -1; a repeated tag calls its setter again, so the last value
      // read is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.userName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.openId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.tokenId(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.Province(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.City(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.gender(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are kept by the reader and returned as unknown fields rather than
            // lost.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ThirdLogin redact(ThirdLogin value) {
      // Only unknown fields are removed; every known field, strings included, is copied unchanged
      // into the result.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
