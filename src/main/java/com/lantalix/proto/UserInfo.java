/*
 * Holds one user record as an immutable protobuf message and converts it to and from the proto3
 * wire format through the Wire library. Callers fill a Builder, whose constructor starts every
 * field at its proto3 default. build() passes the Builder and any kept unknown bytes to the
 * UserInfo constructor, which rejects null strings and freezes the two lists.
 * ProtoAdapter_UserInfo, shared through ADAPTER, computes encoded sizes, writes each field that
 * differs from its default, and decodes by feeding each tag into a fresh Builder. newBuilder()
 * reverses build() so a message can be edited into a new copy, and the nested ulove value is
 * always handled by LoveInfo.ADAPTER.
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
 * Each typed field mirrors a Builder field of the same name and is filled only by the constructor
 * below. The Message superclass keeps the adapter and the unknown-field bytes, so encoding an
 * instance always routes through ADAPTER. Field numbers used on the wire run 1 to 38, 40 to 49,
 * then 51 and 52; 39 and 50 are not modeled and arrive as unknown fields.
 */
public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
    /**
     * Passed to the superclass by every constructor call, so size, encode, decode and redact for
     * any UserInfo go through this single ProtoAdapter_UserInfo instance.
     */
    public static final ProtoAdapter<UserInfo> ADAPTER;

    /**
     * Declared explicitly so Java serialization uses this fixed value instead of deriving one from
     * the class shape.
     */
    private static final long serialVersionUID = 0L;

    static {
        // Must run before any instance is built, because the constructor hands ADAPTER to super
        // and would otherwise pass null.
        ADAPTER = new ProtoAdapter_UserInfo();
    }

    /**
     * Tag 3, int32 on the wire. A negative value such as -1 is sign-extended to 64 bits and costs
     * ten bytes plus the tag.
     */
    public int accState;

    public int age;

    /**
     * Tag 46, int64; zero is the unset value and is left off the wire.
     */
    public long banTime;

    public int charmNum;

    public int coinNum;

    /**
     * Tag 27, written as a fixed eight-byte double. Only +0.0 counts as unset, because
     * Double.equals tells -0.0 apart from 0.0, so -0.0 is written.
     */
    public double bCoinNum;

    public int friendNum;

    /**
     * Tag 6. Never null right after construction; an empty string counts as unset and is not
     * written.
     */
    public String nickName;

    public int welthNum;

    public String signature;

    public int attenNum;

    public int verify;

    /**
     * Tag 37, unmodifiable once built. Each element goes out as its own tag-37 record, so order is
     * kept and duplicates are allowed.
     */
    public List<String> album;

    /**
     * Tag 43 and the only field that may legitimately be null. Null means absent; any non-null
     * LoveInfo is written, even one holding only defaults.
     */
    public LoveInfo ulove;

    public String region;

    /**
     * Tag 40. Numbered below realName and idCard, yet encode writes it after them.
     */
    public int relation;

    public long relationTime;

    public int ticketNum;

    public int tall;

    /**
     * Tag 51, one of the two fields numbered past 49; its tag takes two bytes on the wire.
     */
    public String realName;

    public long relationVal;

    /**
     * Tag 5, uint64. The value is written as raw 64-bit varint bits, so a negative long still
     * costs ten bytes and reads back unchanged.
     */
    public long phoneId;

    public String audiobio;

    public int viewNum;

    public int loveNum;

    /**
     * Tag 14, int64; zero is treated as unset and omitted.
     */
    public long birthday;

    /**
     * Tag 41, bool. Only true reaches the wire, since false is the default.
     */
    public boolean todaylove;

    public int strangeMsg;

    public long loveId;

    public int areaId;

    public long loginTime;

    public int fansNum;

    /**
     * Tag 52; like realName it is written just after tag 38.
     */
    public String idCard;

    public int walletId;

    public int levelid;

    public int online;

    public String avatar;

    /**
     * Tag 2, uint64.
     */
    public long acctId;

    public long regTime;

    public int gender;

    public int goldNum;

    public int missionId;

    public String area;

    /**
     * Tag 44, uint64.
     */
    public long mentorId;

    /**
     * Tag 38, unmodifiable once built. Written packed: one length-prefixed block of varints rather
     * than one record per element.
     */
    public List<Integer> decos;

    /**
     * Tag 18, uint64.
     */
    public long roomId;

    public long offlineTime;

    /**
     * Tag 1, uint64. toString appends it first and without a condition, and relies on that.
     */
    public long userId;

    public int giftNum;

    public int pointNum;

    /**
     * Copies every Builder field into this message. The eight String fields are checked for null
     * as they are copied, so a null aborts construction with IllegalArgumentException partway
     * through and the object never escapes. The byteString argument holds unknown tags, either
     * from Builder.buildUnknownFields() or from the decoder's leftover bytes.
     */
    public UserInfo(final Builder builder, final ByteString byteString) {
        // super must come first; it records ADAPTER and the unknown bytes that encode later
        // appends after the known fields.
        super(UserInfo.ADAPTER, byteString);
        this.userId = builder.userId;
        this.acctId = builder.acctId;
        this.accState = builder.accState;
        this.areaId = builder.areaId;
        this.phoneId = builder.phoneId;
        // The Builder starts nickName at "", so this fires only after an explicit null, e.g. new
        // Builder().nickName(null).build() throws with the message builder.nickName == null.
        if (builder.nickName == null) {
            throw new IllegalArgumentException("builder.nickName == null");
        }
        this.nickName = builder.nickName;
        if (builder.avatar == null) {
            throw new IllegalArgumentException("builder.avatar == null");
        }
        this.avatar = builder.avatar;
        if (builder.region == null) {
            throw new IllegalArgumentException("builder.region == null");
        }
        this.region = builder.region;
        this.age = builder.age;
        if (builder.signature == null) {
            throw new IllegalArgumentException("builder.signature == null");
        }
        this.signature = builder.signature;
        if (builder.audiobio == null) {
            throw new IllegalArgumentException("builder.audiobio == null");
        }
        this.audiobio = builder.audiobio;
        this.gender = builder.gender;
        this.tall = builder.tall;
        this.birthday = builder.birthday;
        if (builder.area == null) {
            throw new IllegalArgumentException("builder.area == null");
        }
        this.area = builder.area;
        this.walletId = builder.walletId;
        this.online = builder.online;
        this.roomId = builder.roomId;
        this.loveId = builder.loveId;
        this.attenNum = builder.attenNum;
        this.fansNum = builder.fansNum;
        this.friendNum = builder.friendNum;
        this.giftNum = builder.giftNum;
        this.loveNum = builder.loveNum;
        this.goldNum = builder.goldNum;
        this.coinNum = builder.coinNum;
        this.bCoinNum = builder.bCoinNum;
        this.welthNum = builder.welthNum;
        this.charmNum = builder.charmNum;
        this.levelid = builder.levelid;
        this.ticketNum = builder.ticketNum;
        this.pointNum = builder.pointNum;
        this.viewNum = builder.viewNum;
        this.missionId = builder.missionId;
        this.verify = builder.verify;
        this.strangeMsg = builder.strangeMsg;
        // immutableCopyOf gives the message its own unmodifiable list, so later changes to the
        // builder's list do not show through in the built message.
        this.album = Internal.immutableCopyOf("album", builder.album);
        this.decos = Internal.immutableCopyOf("decos", builder.decos);
        if (builder.realName == null) {
            throw new IllegalArgumentException("builder.realName == null");
        }
        this.realName = builder.realName;
        if (builder.idCard == null) {
            throw new IllegalArgumentException("builder.idCard == null");
        }
        this.idCard = builder.idCard;
        this.relation = builder.relation;
        this.todaylove = builder.todaylove;
        this.relationVal = builder.relationVal;
        // Kept by reference with no null check, because tag 43 may be absent; LoveInfo is itself a
        // message, so sharing the instance is expected.
        this.ulove = builder.ulove;
        this.mentorId = builder.mentorId;
        this.regTime = builder.regTime;
        this.banTime = builder.banTime;
        this.loginTime = builder.loginTime;
        this.offlineTime = builder.offlineTime;
        this.relationTime = builder.relationTime;
    }

    /**
     * Inverse of build(): every field, both lists and the unknown bytes are copied back, so
     * calling build() on the unchanged result reproduces the same field values.
     */
    @Override
    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.userId = this.userId;
        builder.acctId = this.acctId;
        builder.accState = this.accState;
        builder.areaId = this.areaId;
        builder.phoneId = this.phoneId;
        builder.nickName = this.nickName;
        builder.avatar = this.avatar;
        builder.region = this.region;
        builder.age = this.age;
        builder.signature = this.signature;
        builder.audiobio = this.audiobio;
        builder.gender = this.gender;
        builder.tall = this.tall;
        builder.birthday = this.birthday;
        builder.area = this.area;
        builder.walletId = this.walletId;
        builder.online = this.online;
        builder.roomId = this.roomId;
        builder.loveId = this.loveId;
        builder.attenNum = this.attenNum;
        builder.fansNum = this.fansNum;
        builder.friendNum = this.friendNum;
        builder.giftNum = this.giftNum;
        builder.loveNum = this.loveNum;
        builder.goldNum = this.goldNum;
        builder.coinNum = this.coinNum;
        builder.bCoinNum = this.bCoinNum;
        builder.welthNum = this.welthNum;
        builder.charmNum = this.charmNum;
        builder.levelid = this.levelid;
        builder.ticketNum = this.ticketNum;
        builder.pointNum = this.pointNum;
        builder.viewNum = this.viewNum;
        builder.missionId = this.missionId;
        builder.verify = this.verify;
        builder.strangeMsg = this.strangeMsg;
        // copyOf produces mutable lists for the builder, so adding to builder.album or
        // builder.decos leaves this message's unmodifiable lists as they were.
        builder.album = Internal.copyOf(this.album);
        builder.decos = Internal.copyOf(this.decos);
        builder.realName = this.realName;
        builder.idCard = this.idCard;
        builder.relation = this.relation;
        builder.todaylove = this.todaylove;
        builder.relationVal = this.relationVal;
        // Shares the same LoveInfo object; it is not deep-copied.
        builder.ulove = this.ulove;
        builder.mentorId = this.mentorId;
        builder.regTime = this.regTime;
        builder.banTime = this.banTime;
        builder.loginTime = this.loginTime;
        builder.offlineTime = this.offlineTime;
        builder.relationTime = this.relationTime;
        // Carries unknown tags across, so an edit-and-rebuild keeps them and encode writes them
        // out again.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Every entry is appended with a leading ", " and the first two characters are then replaced
     * with "UserInfo{". Because userId is appended first and without a condition, those two
     * characters are always its separator. Example: a default message prints "UserInfo{userId=0,
     * acctId=0, accState=0, ..." and ends with "relationTime=0}", with the strings shown as empty
     * and both lists and ulove left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(", userId=").append(this.userId);
        sb.append(", acctId=").append(this.acctId);
        sb.append(", accState=").append(this.accState);
        sb.append(", areaId=").append(this.areaId);
        sb.append(", phoneId=").append(this.phoneId);
        // The null guards on strings matter only if a public field is reassigned after
        // construction, since the constructor rejects null strings.
        if (this.nickName != null) {
            sb.append(", nickName=").append(Internal.sanitize(this.nickName));
        }
        if (this.avatar != null) {
            sb.append(", avatar=").append(Internal.sanitize(this.avatar));
        }
        if (this.region != null) {
            sb.append(", region=").append(Internal.sanitize(this.region));
        }
        sb.append(", age=").append(this.age);
        if (this.signature != null) {
            sb.append(", signature=").append(Internal.sanitize(this.signature));
        }
        if (this.audiobio != null) {
            sb.append(", audiobio=").append(Internal.sanitize(this.audiobio));
        }
        sb.append(", gender=").append(this.gender);
        sb.append(", tall=").append(this.tall);
        sb.append(", birthday=").append(this.birthday);
        if (this.area != null) {
            sb.append(", area=").append(Internal.sanitize(this.area));
        }
        sb.append(", walletId=").append(this.walletId);
        sb.append(", online=").append(this.online);
        sb.append(", roomId=").append(this.roomId);
        sb.append(", loveId=").append(this.loveId);
        sb.append(", attenNum=").append(this.attenNum);
        sb.append(", fansNum=").append(this.fansNum);
        sb.append(", friendNum=").append(this.friendNum);
        sb.append(", giftNum=").append(this.giftNum);
        sb.append(", loveNum=").append(this.loveNum);
        sb.append(", goldNum=").append(this.goldNum);
        sb.append(", coinNum=").append(this.coinNum);
        sb.append(", bCoinNum=").append(this.bCoinNum);
        sb.append(", welthNum=").append(this.welthNum);
        sb.append(", charmNum=").append(this.charmNum);
        sb.append(", levelid=").append(this.levelid);
        sb.append(", ticketNum=").append(this.ticketNum);
        sb.append(", pointNum=").append(this.pointNum);
        sb.append(", viewNum=").append(this.viewNum);
        sb.append(", missionId=").append(this.missionId);
        sb.append(", verify=").append(this.verify);
        sb.append(", strangeMsg=").append(this.strangeMsg);
        // Lists are printed only when non-empty, unlike the numeric fields, which print even when
        // zero.
        if (!this.album.isEmpty()) {
            sb.append(", album=").append(Internal.sanitize(this.album));
        }
        if (!this.decos.isEmpty()) {
            // Appended without sanitize because the list holds only integers.
            sb.append(", decos=").append(this.decos);
        }
        if (this.realName != null) {
            sb.append(", realName=").append(Internal.sanitize(this.realName));
        }
        if (this.idCard != null) {
            sb.append(", idCard=").append(Internal.sanitize(this.idCard));
        }
        sb.append(", relation=").append(this.relation);
        sb.append(", todaylove=").append(this.todaylove);
        sb.append(", relationVal=").append(this.relationVal);
        if (this.ulove != null) {
            // Delegates to LoveInfo's own toString and is skipped when tag 43 is absent.
            sb.append(", ulove=").append(this.ulove);
        }
        sb.append(", mentorId=").append(this.mentorId);
        sb.append(", regTime=").append(this.regTime);
        sb.append(", banTime=").append(this.banTime);
        sb.append(", loginTime=").append(this.loginTime);
        sb.append(", offlineTime=").append(this.offlineTime);
        sb.append(", relationTime=").append(this.relationTime);
        // replace(0, 2, ...) overwrites the ", " before userId; for userId 5 the start ",
        // userId=5" becomes "UserInfo{userId=5".
        return sb.replace(0, 2, "UserInfo{").append('}').toString();
    }

    /**
     * Mutable staging area for one UserInfo. Every field is public, each setter assigns and
     * returns this for chaining, and nothing is validated until build() runs the UserInfo
     * constructor.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UserInfo, Builder> {

        public int age;

        public long banTime;

        public int charmNum;

        public int coinNum;

        public double bCoinNum;

        public int friendNum;

        /**
         * Starts at "". Null may be assigned here, but build() will then throw.
         */
        public String nickName;

        public int welthNum;

        public String signature;

        public int attenNum;

        public int verify;

        /**
         * Starts as a mutable list so the decoder can append elements directly. A list passed to
         * album(...) is stored as given, not copied, until build() copies it.
         */
        public List<String> album;

        /**
         * Starts null, meaning tag 43 is absent.
         */
        public LoveInfo ulove;

        public String region;

        public int relation;

        public long relationTime;

        public int ticketNum;

        public int tall;

        public String realName;

        public long relationVal;

        public long phoneId;

        public String audiobio;

        public int viewNum;

        public int loveNum;

        public long birthday;

        public boolean todaylove;

        public int strangeMsg;

        public long loveId;

        public int areaId;

        public long loginTime;

        public int fansNum;

        public String idCard;

        public int walletId;

        public int levelid;

        public int online;

        public String avatar;

        public long acctId;

        public long regTime;

        public int gender;

        public int goldNum;

        public int missionId;

        public String area;

        public long mentorId;

        /**
         * Starts mutable for the same reason as album; the decoder appends one int per pass.
         */
        public List<Integer> decos;

        public long roomId;

        public long offlineTime;

        public long userId;

        public int giftNum;

        public int pointNum;

        public int accState;

        /**
         * Sets each field to its proto3 default (0, 0L, 0.0, false, "", an empty list or null).
         * These are exactly the values the adapter omits, so a fresh Builder built and encoded
         * produces zero bytes.
         */
        public Builder() {
            this.userId = 0L;
            this.acctId = 0L;
            this.accState = 0;
            this.areaId = 0;
            this.phoneId = 0L;
            this.nickName = "";
            this.avatar = "";
            this.region = "";
            this.age = 0;
            this.signature = "";
            this.audiobio = "";
            this.gender = 0;
            this.tall = 0;
            this.birthday = 0L;
            this.area = "";
            this.walletId = 0;
            this.online = 0;
            this.roomId = 0L;
            this.loveId = 0L;
            this.attenNum = 0;
            this.fansNum = 0;
            this.friendNum = 0;
            this.giftNum = 0;
            this.loveNum = 0;
            this.goldNum = 0;
            this.coinNum = 0;
            this.bCoinNum = 0.0;
            this.welthNum = 0;
            this.charmNum = 0;
            this.levelid = 0;
            this.ticketNum = 0;
            this.pointNum = 0;
            this.viewNum = 0;
            this.missionId = 0;
            this.verify = 0;
            this.strangeMsg = 0;
            // Must stay mutable: decode calls add on album and decos rather than going through
            // their setters.
            this.album = Internal.newMutableList();
            this.decos = Internal.newMutableList();
            this.realName = "";
            this.idCard = "";
            this.relation = 0;
            this.todaylove = false;
            this.relationVal = 0L;
            this.ulove = null;
            this.mentorId = 0L;
            this.regTime = 0L;
            this.banTime = 0L;
            this.loginTime = 0L;
            this.offlineTime = 0L;
            this.relationTime = 0L;
        }

        /**
         * buildUnknownFields collects bytes added through addUnknownFields; the constructor then
         * applies the null checks and freezes the lists.
         */
        @Override
        public UserInfo build() {
            return new UserInfo(this, super.buildUnknownFields());
        }

        public Builder userId(final long userId) {
            this.userId = userId;
            return this;
        }

        public Builder acctId(final long acctId) {
            this.acctId = acctId;
            return this;
        }

        public Builder accState(final int accState) {
            this.accState = accState;
            return this;
        }

        public Builder areaId(final int areaId) {
            this.areaId = areaId;
            return this;
        }

        public Builder phoneId(final long phoneId) {
            this.phoneId = phoneId;
            return this;
        }

        /**
         * No null check here; a null is caught only when build() runs. The same holds for every
         * String setter.
         */
        public Builder nickName(final String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder avatar(final String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder region(final String region) {
            this.region = region;
            return this;
        }

        public Builder age(final int age) {
            this.age = age;
            return this;
        }

        public Builder signature(final String signature) {
            this.signature = signature;
            return this;
        }

        public Builder audiobio(final String audiobio) {
            this.audiobio = audiobio;
            return this;
        }

        public Builder gender(final int gender) {
            this.gender = gender;
            return this;
        }

        public Builder tall(final int tall) {
            this.tall = tall;
            return this;
        }

        public Builder birthday(final long birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder area(final String area) {
            this.area = area;
            return this;
        }

        public Builder walletId(final int walletId) {
            this.walletId = walletId;
            return this;
        }

        public Builder online(final int online) {
            this.online = online;
            return this;
        }

        public Builder roomId(final long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder loveId(final long loveId) {
            this.loveId = loveId;
            return this;
        }

        public Builder attenNum(final int attenNum) {
            this.attenNum = attenNum;
            return this;
        }

        public Builder fansNum(final int fansNum) {
            this.fansNum = fansNum;
            return this;
        }

        public Builder friendNum(final int friendNum) {
            this.friendNum = friendNum;
            return this;
        }

        public Builder giftNum(final int giftNum) {
            this.giftNum = giftNum;
            return this;
        }

        public Builder loveNum(final int loveNum) {
            this.loveNum = loveNum;
            return this;
        }

        public Builder goldNum(final int goldNum) {
            this.goldNum = goldNum;
            return this;
        }

        public Builder coinNum(final int coinNum) {
            this.coinNum = coinNum;
            return this;
        }

        /**
         * The value is stored as given. -0.0 will be written because the adapter skips only values
         * equal to +0.0, and NaN is written too.
         */
        public Builder bCoinNum(final double bCoinNum) {
            this.bCoinNum = bCoinNum;
            return this;
        }

        public Builder welthNum(final int welthNum) {
            this.welthNum = welthNum;
            return this;
        }

        public Builder charmNum(final int charmNum) {
            this.charmNum = charmNum;
            return this;
        }

        public Builder levelid(final int levelid) {
            this.levelid = levelid;
            return this;
        }

        public Builder ticketNum(final int ticketNum) {
            this.ticketNum = ticketNum;
            return this;
        }

        public Builder pointNum(final int pointNum) {
            this.pointNum = pointNum;
            return this;
        }

        public Builder viewNum(final int viewNum) {
            this.viewNum = viewNum;
            return this;
        }

        public Builder missionId(final int missionId) {
            this.missionId = missionId;
            return this;
        }

        public Builder verify(final int verify) {
            this.verify = verify;
            return this;
        }

        public Builder strangeMsg(final int strangeMsg) {
            this.strangeMsg = strangeMsg;
            return this;
        }

        /**
         * checkElementsNotNull throws if any element is null. The list itself is stored by
         * reference, so changes made to it before build() are included in the message.
         */
        public Builder album(final List<String> album) {
            Internal.checkElementsNotNull(album);
            this.album = album;
            return this;
        }

        /**
         * Same element check as album; the Integer list is then stored by reference until build()
         * copies it.
         */
        public Builder decos(final List<Integer> decos) {
            Internal.checkElementsNotNull(decos);
            this.decos = decos;
            return this;
        }

        /**
         * Tag 51; like the other String setters it accepts null, which build() rejects.
         */
        public Builder realName(final String realName) {
            this.realName = realName;
            return this;
        }

        public Builder idCard(final String idCard) {
            this.idCard = idCard;
            return this;
        }

        public Builder relation(final int relation) {
            this.relation = relation;
            return this;
        }

        public Builder todaylove(final boolean todaylove) {
            this.todaylove = todaylove;
            return this;
        }

        public Builder relationVal(final long relationVal) {
            this.relationVal = relationVal;
            return this;
        }

        /**
         * Passing null clears tag 43, so the field is left off the wire.
         */
        public Builder ulove(final LoveInfo ulove) {
            this.ulove = ulove;
            return this;
        }

        public Builder mentorId(final long mentorId) {
            this.mentorId = mentorId;
            return this;
        }

        public Builder regTime(final long regTime) {
            this.regTime = regTime;
            return this;
        }

        public Builder banTime(final long banTime) {
            this.banTime = banTime;
            return this;
        }

        public Builder loginTime(final long loginTime) {
            this.loginTime = loginTime;
            return this;
        }

        public Builder offlineTime(final long offlineTime) {
            this.offlineTime = offlineTime;
            return this;
        }

        public Builder relationTime(final long relationTime) {
            this.relationTime = relationTime;
            return this;
        }

    }

    /**
     * LENGTH_DELIMITED is the wire type used when a UserInfo is nested as a field of another
     * message. The string is the type URL under which the message is identified, and PROTO_3
     * selects implicit-default handling.
     */
    private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
        public ProtoAdapter_UserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class, "type.googleapis.com/ucmd.UserInfo", Syntax.PROTO_3, null);
        }

        /**
         * Must match encode byte for byte, because the writer uses this total as the length prefix
         * when a UserInfo is nested. Each term is zero when its field holds the default, and
         * unknown fields add their raw size. Example: userId=300 with nickName "abc" and all else
         * default gives 3 (one tag byte plus a two-byte varint) plus 5 (tag, length, three bytes),
         * so 8.
         */
        @Override
        public int encodedSize(final UserInfo userInfo) {
            // Objects.equals boxes both sides, so the literal's type must match the field:
            // comparing a long with 0 instead of 0L would box to Integer, never match, and send
            // zeros to the wire. Tags from 16 up take two bytes, so attenNum=5 costs 3. album
            // ["a","bc"] costs 4+5=9, an empty list costs 0, and a non-null empty ulove still
            // costs 3.
            return (Objects.equals(userInfo.userId, 0L) ? 0 : (ProtoAdapter.UINT64.encodedSizeWithTag(1, userInfo.userId) + 0)) + (Objects.equals(userInfo.acctId, 0L) ?
                    0 :
                    ProtoAdapter.UINT64.encodedSizeWithTag(2, userInfo.acctId)) +
                    (Objects.equals(userInfo.accState, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, userInfo.accState)) +
                    (Objects.equals(userInfo.areaId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, userInfo.areaId)) +
                    (Objects.equals(userInfo.phoneId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(5, userInfo.phoneId)) +
                    (Objects.equals(userInfo.nickName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, userInfo.nickName)) +
                    (Objects.equals(userInfo.avatar, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(7, userInfo.avatar)) +
                    (Objects.equals(userInfo.region, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(8, userInfo.region)) +
                    (Objects.equals(userInfo.age, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(9, userInfo.age)) +
                    (Objects.equals(userInfo.signature, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(10, userInfo.signature)) +
                    (Objects.equals(userInfo.audiobio, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(11, userInfo.audiobio)) +
                    (Objects.equals(userInfo.gender, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(12, userInfo.gender)) +
                    (Objects.equals(userInfo.tall, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(13, userInfo.tall)) +
                    (Objects.equals(userInfo.birthday, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(14, userInfo.birthday)) +
                    (Objects.equals(userInfo.area, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(15, userInfo.area)) +
                    (Objects.equals(userInfo.walletId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(16, userInfo.walletId)) +
                    (Objects.equals(userInfo.online, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(17, userInfo.online)) +
                    (Objects.equals(userInfo.roomId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(18, userInfo.roomId)) +
                    (Objects.equals(userInfo.loveId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(19, userInfo.loveId)) +
                    (Objects.equals(userInfo.attenNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(20, userInfo.attenNum)) +
                    (Objects.equals(userInfo.fansNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(21, userInfo.fansNum)) +
                    (Objects.equals(userInfo.friendNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(22, userInfo.friendNum)) +
                    (Objects.equals(userInfo.giftNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(23, userInfo.giftNum)) +
                    (Objects.equals(userInfo.loveNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(24, userInfo.loveNum)) +
                    (Objects.equals(userInfo.goldNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(25, userInfo.goldNum)) +
                    (Objects.equals(userInfo.coinNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(26, userInfo.coinNum)) +
                    (Objects.equals(userInfo.bCoinNum, 0.0) ? 0 : ProtoAdapter.DOUBLE.encodedSizeWithTag(27, userInfo.bCoinNum)) +
                    (Objects.equals(userInfo.welthNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(28, userInfo.welthNum)) +
                    (Objects.equals(userInfo.charmNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(29, userInfo.charmNum)) +
                    (Objects.equals(userInfo.levelid, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(30, userInfo.levelid)) +
                    (Objects.equals(userInfo.ticketNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(31, userInfo.ticketNum)) +
                    (Objects.equals(userInfo.pointNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(32, userInfo.pointNum)) +
                    (Objects.equals(userInfo.viewNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(33, userInfo.viewNum)) +
                    (Objects.equals(userInfo.missionId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(34, userInfo.missionId)) +
                    (Objects.equals(userInfo.verify, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(35, userInfo.verify)) +
                    (Objects.equals(userInfo.strangeMsg, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(36, userInfo.strangeMsg)) +
                    ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(37, userInfo.album) +
                    ProtoAdapter.INT32.asPacked().encodedSizeWithTag(38, userInfo.decos) +
                    (Objects.equals(userInfo.realName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(51, userInfo.realName)) +
                    (Objects.equals(userInfo.idCard, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(52, userInfo.idCard)) +
                    (Objects.equals(userInfo.relation, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(40, userInfo.relation)) +
                    (Objects.equals(userInfo.todaylove, false) ? 0 : ProtoAdapter.BOOL.encodedSizeWithTag(41, userInfo.todaylove)) +
                    (Objects.equals(userInfo.relationVal, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(42, userInfo.relationVal)) +
                    (Objects.equals(userInfo.ulove, null) ? 0 : LoveInfo.ADAPTER.encodedSizeWithTag(43, userInfo.ulove)) +
                    (Objects.equals(userInfo.mentorId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(44, userInfo.mentorId)) +
                    (Objects.equals(userInfo.regTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(45, userInfo.regTime)) +
                    (Objects.equals(userInfo.banTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(46, userInfo.banTime)) +
                    (Objects.equals(userInfo.loginTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(47, userInfo.loginTime)) +
                    (Objects.equals(userInfo.offlineTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(48, userInfo.offlineTime)) +
                    (Objects.equals(userInfo.relationTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(49, userInfo.relationTime)) +
                    userInfo.unknownFields().size();
        }

        /**
         * Writes the fields in the order below, skipping defaults, then appends the kept unknown
         * bytes verbatim, so the output length equals encodedSize. Order on the wire follows this
         * code: tags 51 and 52 come before 40, and readers accept any order.
         */
        @Override
        public void encode(final ProtoWriter writer, final UserInfo userInfo) throws IOException {
            // Same boxing rule as in encodedSize: the literal must be 0L for long fields, 0 for
            // int, 0.0 for double and "" for strings, or the default would be written.
            if (!Objects.equals(userInfo.userId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, userInfo.userId);
            }
            if (!Objects.equals(userInfo.acctId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, userInfo.acctId);
            }
            if (!Objects.equals(userInfo.accState, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, userInfo.accState);
            }
            if (!Objects.equals(userInfo.areaId, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, userInfo.areaId);
            }
            if (!Objects.equals(userInfo.phoneId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, userInfo.phoneId);
            }
            if (!Objects.equals(userInfo.nickName, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, userInfo.nickName);
            }
            if (!Objects.equals(userInfo.avatar, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, userInfo.avatar);
            }
            if (!Objects.equals(userInfo.region, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, userInfo.region);
            }
            if (!Objects.equals(userInfo.age, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, userInfo.age);
            }
            if (!Objects.equals(userInfo.signature, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, userInfo.signature);
            }
            if (!Objects.equals(userInfo.audiobio, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, userInfo.audiobio);
            }
            if (!Objects.equals(userInfo.gender, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 12, userInfo.gender);
            }
            if (!Objects.equals(userInfo.tall, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 13, userInfo.tall);
            }
            if (!Objects.equals(userInfo.birthday, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 14, userInfo.birthday);
            }
            if (!Objects.equals(userInfo.area, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, userInfo.area);
            }
            if (!Objects.equals(userInfo.walletId, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 16, userInfo.walletId);
            }
            if (!Objects.equals(userInfo.online, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 17, userInfo.online);
            }
            if (!Objects.equals(userInfo.roomId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 18, userInfo.roomId);
            }
            if (!Objects.equals(userInfo.loveId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 19, userInfo.loveId);
            }
            if (!Objects.equals(userInfo.attenNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 20, userInfo.attenNum);
            }
            if (!Objects.equals(userInfo.fansNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 21, userInfo.fansNum);
            }
            if (!Objects.equals(userInfo.friendNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 22, userInfo.friendNum);
            }
            if (!Objects.equals(userInfo.giftNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 23, userInfo.giftNum);
            }
            if (!Objects.equals(userInfo.loveNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 24, userInfo.loveNum);
            }
            if (!Objects.equals(userInfo.goldNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 25, userInfo.goldNum);
            }
            if (!Objects.equals(userInfo.coinNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 26, userInfo.coinNum);
            }
            if (!Objects.equals(userInfo.bCoinNum, 0.0)) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 27, userInfo.bCoinNum);
            }
            if (!Objects.equals(userInfo.welthNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 28, userInfo.welthNum);
            }
            if (!Objects.equals(userInfo.charmNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 29, userInfo.charmNum);
            }
            if (!Objects.equals(userInfo.levelid, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 30, userInfo.levelid);
            }
            if (!Objects.equals(userInfo.ticketNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 31, userInfo.ticketNum);
            }
            if (!Objects.equals(userInfo.pointNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 32, userInfo.pointNum);
            }
            if (!Objects.equals(userInfo.viewNum, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 33, userInfo.viewNum);
            }
            if (!Objects.equals(userInfo.missionId, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 34, userInfo.missionId);
            }
            if (!Objects.equals(userInfo.verify, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 35, userInfo.verify);
            }
            if (!Objects.equals(userInfo.strangeMsg, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 36, userInfo.strangeMsg);
            }
            // Writes one tag-37 record per element and nothing for an empty list. decos goes out
            // as one block: [1,2,300] becomes a two-byte tag, length 4, then 1, 2 and the two-byte
            // varint for 300.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 37, userInfo.album);
            ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 38, userInfo.decos);
            if (!Objects.equals(userInfo.realName, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 51, userInfo.realName);
            }
            if (!Objects.equals(userInfo.idCard, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 52, userInfo.idCard);
            }
            if (!Objects.equals(userInfo.relation, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 40, userInfo.relation);
            }
            // Only true is written; false is the default.
            if (!Objects.equals(userInfo.todaylove, false)) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 41, userInfo.todaylove);
            }
            if (!Objects.equals(userInfo.relationVal, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 42, userInfo.relationVal);
            }
            // A non-null ulove is written even when all its own fields are default, as a tag
            // followed by a zero length.
            if (!Objects.equals(userInfo.ulove, null)) {
                LoveInfo.ADAPTER.encodeWithTag(writer, 43, userInfo.ulove);
            }
            if (!Objects.equals(userInfo.mentorId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 44, userInfo.mentorId);
            }
            if (!Objects.equals(userInfo.regTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 45, userInfo.regTime);
            }
            if (!Objects.equals(userInfo.banTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 46, userInfo.banTime);
            }
            if (!Objects.equals(userInfo.loginTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 47, userInfo.loginTime);
            }
            if (!Objects.equals(userInfo.offlineTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 48, userInfo.offlineTime);
            }
            if (!Objects.equals(userInfo.relationTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 49, userInfo.relationTime);
            }
            // Unknown fields go last, after all known tags, so re-encoding can order bytes
            // differently from what was read.
            writer.writeBytes(userInfo.unknownFields());
        }

        /**
         * Starts from a default Builder, so any tag absent from the input keeps its proto3
         * default. The loop reads tag by tag until nextTag returns -1 at the end of this message's
         * bounds, then build() runs the constructor checks.
         */
        @Override
        public UserInfo decode(final ProtoReader protoReader) throws IOException {
            final Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields so
            // the reader restores the enclosing limit; without that call it would stay inside this
            // message.
            final long beginMessage = protoReader.beginMessage();
            while (true) {
                final int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    // Tags not listed, including 39 and 50, are kept by readUnknownField and come
                    // back in the unknown-field bytes.
                    default: {
                        protoReader.readUnknownField(nextTag);
                        continue;
                    }
                    case 1: {
                        // For a scalar tag seen twice, the setter overwrites, so the last record
                        // wins.
                        builder.userId(ProtoAdapter.UINT64.decode(protoReader));
                        continue;
                    }
                    case 2: {
                        builder.acctId(ProtoAdapter.UINT64.decode(protoReader));
                        continue;
                    }
                    case 3: {
                        builder.accState(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 4: {
                        builder.areaId(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 5: {
                        builder.phoneId(ProtoAdapter.UINT64.decode(protoReader));
                        continue;
                    }
                    case 6: {
                        builder.nickName(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 7: {
                        builder.avatar(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 8: {
                        builder.region(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 9: {
                        builder.age(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 10: {
                        builder.signature(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 11: {
                        builder.audiobio(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 12: {
                        builder.gender(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 13: {
                        builder.tall(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 14: {
                        builder.birthday(ProtoAdapter.INT64.decode(protoReader));
                        continue;
                    }
                    case 15: {
                        builder.area(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 16: {
                        builder.walletId(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 17: {
                        builder.online(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 18: {
                        builder.roomId(ProtoAdapter.UINT64.decode(protoReader));
                        continue;
                    }
                    case 19: {
                        builder.loveId(ProtoAdapter.UINT64.decode(protoReader));
                        continue;
                    }
                    case 20: {
                        builder.attenNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 21: {
                        builder.fansNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 22: {
                        builder.friendNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 23: {
                        builder.giftNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 24: {
                        builder.loveNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 25: {
                        builder.goldNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 26: {
                        builder.coinNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 27: {
                        builder.bCoinNum(ProtoAdapter.DOUBLE.decode(protoReader));
                        continue;
                    }
                    case 28: {
                        builder.welthNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 29: {
                        builder.charmNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 30: {
                        builder.levelid(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 31: {
                        builder.ticketNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 32: {
                        builder.pointNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 33: {
                        builder.viewNum(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 34: {
                        builder.missionId(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 35: {
                        builder.verify(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 36: {
                        builder.strangeMsg(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 37: {
                        // Appends directly to the builder's mutable list; each tag-37 record adds
                        // one string.
                        builder.album.add(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 38: {
                        // Each pass reads one int. Inside a packed block the reader reports tag 38
                        // again until the block is used up, so [1,2,300] takes three passes;
                        // unpacked tag-38 records land here too.
                        builder.decos.add(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 51: {
                        builder.realName(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 52: {
                        builder.idCard(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 40: {
                        builder.relation(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    }
                    case 41: {
                        builder.todaylove(ProtoAdapter.BOOL.decode(protoReader));
                        continue;
                    }
                    case 42: {
                        builder.relationVal(ProtoAdapter.INT64.decode(protoReader));
                        continue;
                    }
                    case 43: {
                        // Replaces any earlier ulove with the newly decoded one.
                        builder.ulove(LoveInfo.ADAPTER.decode(protoReader));
                        continue;
                    }
                    case 44: {
                        builder.mentorId(ProtoAdapter.UINT64.decode(protoReader));
                        continue;
                    }
                    case 45: {
                        builder.regTime(ProtoAdapter.INT64.decode(protoReader));
                        continue;
                    }
                    case 46: {
                        builder.banTime(ProtoAdapter.INT64.decode(protoReader));
                        continue;
                    }
                    case 47: {
                        builder.loginTime(ProtoAdapter.INT64.decode(protoReader));
                        continue;
                    }
                    case 48: {
                        builder.offlineTime(ProtoAdapter.INT64.decode(protoReader));
                        continue;
                    }
                    case 49: {
                        builder.relationTime(ProtoAdapter.INT64.decode(protoReader));
                        continue;
                    }
                }
            }
            // Unknown bytes gathered during the loop must be attached before build(), because the
            // constructor captures them once.
            builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
            return builder.build();
        }

        /**
         * Returns a copy with ulove passed through LoveInfo's redact and all unknown fields
         * dropped. Every other field, the strings included, is copied unchanged, and the input
         * message is left as it was since only the new builder is touched.
         */
        @Override
        public UserInfo redact(final UserInfo userInfo) {
            final Builder newBuilder = userInfo.newBuilder();
            if (newBuilder.ulove != null) {
                newBuilder.ulove = LoveInfo.ADAPTER.redact(newBuilder.ulove);
            }
            // After this, tags this class does not model carry no data into the redacted copy.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
