/*
 * Holds one proto3 message record made of integer, string and repeated id fields, and converts it
 * to and from the protobuf wire format through the Wire runtime. Values are collected in the
 * nested Builder, whose constructor starts every field at its DEFAULT_ constant; build() hands
 * them to the message constructor, which rejects null strings. The private adapter decodes bytes
 * into a fresh Builder one tag at a time and then builds. On output, encodedSize and encode both
 * skip every field equal to its default and then append the preserved unknown fields. newBuilder
 * copies a message back into a Builder, and redact uses it to drop the unknown fields.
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
 * Message supplies unknown-field storage and serialization entry points, which delegate to
 * ADAPTER. Its fields are public and not final, so they can be changed after build(); encode and
 * toString read whatever values they hold at call time.
 */
public final class FamilyInfo extends Message<FamilyInfo, FamilyInfo.Builder> {
    /**
     * Shared, stateless codec for this type. It is passed to the superclass in the constructor, so
     * every instance encodes through it.
     */
    public static final ProtoAdapter<FamilyInfo> ADAPTER = new ProtoAdapter_FamilyInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The defaults serve two purposes: the Builder starts from them, and the adapter omits any
     * field that still equals its default. Each constant's boxed type must match its field's type.
     * Objects.equals on a long field compared with an Integer default would always be false, so
     * the field would be written even when it is zero.
     */
    public static final Long DEFAULT_FAMILYID = 0L;

    public static final Long DEFAULT_SHOWID = 0L;

    public static final Integer DEFAULT_KIND = 0;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_ICON = "";

    public static final Integer DEFAULT_MEMBER = 0;

    public static final Integer DEFAULT_LEVEL = 0;

    public static final String DEFAULT_NOTICE = "";

    public static final String DEFAULT_DESCRIPT = "";

    public static final Long DEFAULT_EXPERENCE = 0L;

    public static final Integer DEFAULT_GIFTID = 0;

    public static final Integer DEFAULT_GIFTEXP = 0;

    public static final Long DEFAULT_CREATERID = 0L;

    public static final Long DEFAULT_OWNERID = 0L;

    public static final Long DEFAULT_PHONEID = 0L;

    public static final Integer DEFAULT_MEMBERMAX = 0;

    public static final Integer DEFAULT_MANGERMAX = 0;

    public static final Integer DEFAULT_OPENTYPE = 0;

    public static final Integer DEFAULT_AUTHTYPE = 0;

    public static final Long DEFAULT_BITDATA = 0L;

    public static final String DEFAULT_PASSWORD = "";

    public static final String DEFAULT_IDCARD = "";

    public static final Integer DEFAULT_COOPERATE = 0;

    public static final Integer DEFAULT_LOCKED = 0;

    public static final Long DEFAULT_UPTIME = 0L;

    public static final Long DEFAULT_CTTIME = 0L;

    public long FamilyId;

    public long ShowId;

    public int Kind;

    public long RoomId;

    public String Name;

    public String Icon;

    public int Member;

    /**
     * Repeated field, tag 12. A built message holds the list produced by Internal.immutableCopyOf,
     * and newBuilder hands out a mutable copy of it.
     */
    public List<Long> Managers;

    public int Level;

    public String Notice;

    public String Descript;

    public long Experence;

    public int GiftId;

    public int GiftExp;

    public long CreaterId;

    public long OwnerId;

    public long PhoneId;

    public int MemberMax;

    public int MangerMax;

    public int OpenType;

    public int AuthType;

    public long BitData;

    public String PassWord;

    public String IdCard;

    public int Cooperate;

    public int Locked;

    public long UpTime;

    public long CtTime;

    /**
     * Called by Builder.build() and, through it, by the adapter's decode. unknownFields holds the
     * raw bytes of tags this class does not recognize, so re-encoding writes them back unchanged.
     */
    public FamilyInfo(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.FamilyId = builder.FamilyId;
        this.ShowId = builder.ShowId;
        this.Kind = builder.Kind;
        this.RoomId = builder.RoomId;
        // Builder setters accept null, so a null string only fails here, at build time. Decoded
        // messages never fail this check because the Builder starts each string at "".
        if (builder.Name == null) {
            throw new IllegalArgumentException("builder.Name == null");
        }
        this.Name = builder.Name;
        if (builder.Icon == null) {
            throw new IllegalArgumentException("builder.Icon == null");
        }
        this.Icon = builder.Icon;
        this.Member = builder.Member;
        // Freezes the builder's list. Later changes to the builder cannot alter this message, and
        // the same Builder can build several messages.
        this.Managers = Internal.immutableCopyOf("Managers", builder.Managers);
        this.Level = builder.Level;
        if (builder.Notice == null) {
            throw new IllegalArgumentException("builder.Notice == null");
        }
        this.Notice = builder.Notice;
        if (builder.Descript == null) {
            throw new IllegalArgumentException("builder.Descript == null");
        }
        this.Descript = builder.Descript;
        this.Experence = builder.Experence;
        this.GiftId = builder.GiftId;
        this.GiftExp = builder.GiftExp;
        this.CreaterId = builder.CreaterId;
        this.OwnerId = builder.OwnerId;
        this.PhoneId = builder.PhoneId;
        this.MemberMax = builder.MemberMax;
        this.MangerMax = builder.MangerMax;
        this.OpenType = builder.OpenType;
        this.AuthType = builder.AuthType;
        this.BitData = builder.BitData;
        if (builder.PassWord == null) {
            throw new IllegalArgumentException("builder.PassWord == null");
        }
        this.PassWord = builder.PassWord;
        if (builder.IdCard == null) {
            throw new IllegalArgumentException("builder.IdCard == null");
        }
        this.IdCard = builder.IdCard;
        this.Cooperate = builder.Cooperate;
        this.Locked = builder.Locked;
        this.UpTime = builder.UpTime;
        this.CtTime = builder.CtTime;
    }

    /**
     * Returns a Builder holding this message's current values. Changing it and calling build()
     * produces a new message and leaves this one untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.FamilyId = FamilyId;
        builder.ShowId = ShowId;
        builder.Kind = Kind;
        builder.RoomId = RoomId;
        builder.Name = Name;
        builder.Icon = Icon;
        builder.Member = Member;
        // Gives the builder a mutable copy, because the message's own list is immutable and
        // Managers.add would otherwise fail.
        builder.Managers = Internal.copyOf(Managers);
        builder.Level = Level;
        builder.Notice = Notice;
        builder.Descript = Descript;
        builder.Experence = Experence;
        builder.GiftId = GiftId;
        builder.GiftExp = GiftExp;
        builder.CreaterId = CreaterId;
        builder.OwnerId = OwnerId;
        builder.PhoneId = PhoneId;
        builder.MemberMax = MemberMax;
        builder.MangerMax = MangerMax;
        builder.OpenType = OpenType;
        builder.AuthType = AuthType;
        builder.BitData = BitData;
        builder.PassWord = PassWord;
        builder.IdCard = IdCard;
        builder.Cooperate = Cooperate;
        builder.Locked = Locked;
        builder.UpTime = UpTime;
        builder.CtTime = CtTime;
        // Carries unknown fields across, so a decode, newBuilder, build, encode round trip keeps
        // tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * String fields are passed through Internal.sanitize. The Managers list is left out when it is
     * empty, and every numeric field is always printed, even at its default.
     */
    @Override
    public String toString() {
        // Every piece is prefixed with ", ", so no first-item special case is needed. The final
        // replace swaps the leading two characters for the class name.
        StringBuilder builder = new StringBuilder();
        builder.append(", FamilyId=");
        builder.append(FamilyId);
        builder.append(", ShowId=");
        builder.append(ShowId);
        builder.append(", Kind=");
        builder.append(Kind);
        builder.append(", RoomId=");
        builder.append(RoomId);
        // The constructor rejects null strings, but the public fields can be set to null
        // afterwards; the null checks then skip the field instead of printing it.
        if (Name != null) builder.append(", Name=").append(Internal.sanitize(Name));
        if (Icon != null) builder.append(", Icon=").append(Internal.sanitize(Icon));
        builder.append(", Member=");
        builder.append(Member);
        if (!Managers.isEmpty()) builder.append(", Managers=").append(Managers);
        builder.append(", Level=");
        builder.append(Level);
        if (Notice != null) builder.append(", Notice=").append(Internal.sanitize(Notice));
        if (Descript != null) builder.append(", Descript=").append(Internal.sanitize(Descript));
        builder.append(", Experence=");
        builder.append(Experence);
        builder.append(", GiftId=");
        builder.append(GiftId);
        builder.append(", GiftExp=");
        builder.append(GiftExp);
        builder.append(", CreaterId=");
        builder.append(CreaterId);
        builder.append(", OwnerId=");
        builder.append(OwnerId);
        builder.append(", PhoneId=");
        builder.append(PhoneId);
        builder.append(", MemberMax=");
        builder.append(MemberMax);
        builder.append(", MangerMax=");
        builder.append(MangerMax);
        builder.append(", OpenType=");
        builder.append(OpenType);
        builder.append(", AuthType=");
        builder.append(AuthType);
        builder.append(", BitData=");
        builder.append(BitData);
        if (PassWord != null) builder.append(", PassWord=").append(Internal.sanitize(PassWord));
        if (IdCard != null) builder.append(", IdCard=").append(Internal.sanitize(IdCard));
        builder.append(", Cooperate=");
        builder.append(Cooperate);
        builder.append(", Locked=");
        builder.append(Locked);
        builder.append(", UpTime=");
        builder.append(UpTime);
        builder.append(", CtTime=");
        builder.append(CtTime);
        // Example: the text ", FamilyId=7, ShowId=0, ..." becomes "FamilyInfo{FamilyId=7,
        // ShowId=0, ...}".
        return builder.replace(0, 2, "FamilyInfo{").append('}').toString();
    }

    /**
     * Mutable staging area for a FamilyInfo. Setters return this so calls can be chained, and one
     * Builder can be reused because build() copies the list.
     */
    public static final class Builder extends Message.Builder<FamilyInfo, Builder> {
        public long FamilyId;

        public long ShowId;

        public int Kind;

        public long RoomId;

        public String Name;

        public String Icon;

        public int Member;

        public List<Long> Managers;

        public int Level;

        public String Notice;

        public String Descript;

        public long Experence;

        public int GiftId;

        public int GiftExp;

        public long CreaterId;

        public long OwnerId;

        public long PhoneId;

        public int MemberMax;

        public int MangerMax;

        public int OpenType;

        public int AuthType;

        public long BitData;

        public String PassWord;

        public String IdCard;

        public int Cooperate;

        public int Locked;

        public long UpTime;

        public long CtTime;

        /**
         * The boxed DEFAULT_ constants are unboxed into the primitive fields. Strings start as ""
         * rather than null, so a Builder with no setters called builds without error.
         */
        public Builder() {
            FamilyId = DEFAULT_FAMILYID;
            ShowId = DEFAULT_SHOWID;
            Kind = DEFAULT_KIND;
            RoomId = DEFAULT_ROOMID;
            Name = DEFAULT_NAME;
            Icon = DEFAULT_ICON;
            Member = DEFAULT_MEMBER;
            // Starts with an empty mutable list, which decode appends to directly for tag 12.
            Managers = Internal.newMutableList();
            Level = DEFAULT_LEVEL;
            Notice = DEFAULT_NOTICE;
            Descript = DEFAULT_DESCRIPT;
            Experence = DEFAULT_EXPERENCE;
            GiftId = DEFAULT_GIFTID;
            GiftExp = DEFAULT_GIFTEXP;
            CreaterId = DEFAULT_CREATERID;
            OwnerId = DEFAULT_OWNERID;
            PhoneId = DEFAULT_PHONEID;
            MemberMax = DEFAULT_MEMBERMAX;
            MangerMax = DEFAULT_MANGERMAX;
            OpenType = DEFAULT_OPENTYPE;
            AuthType = DEFAULT_AUTHTYPE;
            BitData = DEFAULT_BITDATA;
            PassWord = DEFAULT_PASSWORD;
            IdCard = DEFAULT_IDCARD;
            Cooperate = DEFAULT_COOPERATE;
            Locked = DEFAULT_LOCKED;
            UpTime = DEFAULT_UPTIME;
            CtTime = DEFAULT_CTTIME;
        }

        public Builder FamilyId(long FamilyId) {
            this.FamilyId = FamilyId;
            return this;
        }

        public Builder ShowId(long ShowId) {
            this.ShowId = ShowId;
            return this;
        }

        public Builder Kind(int Kind) {
            this.Kind = Kind;
            return this;
        }

        public Builder RoomId(long RoomId) {
            this.RoomId = RoomId;
            return this;
        }

        public Builder Name(String Name) {
            this.Name = Name;
            return this;
        }

        public Builder Icon(String Icon) {
            this.Icon = Icon;
            return this;
        }

        public Builder Member(int Member) {
            this.Member = Member;
            return this;
        }

        /**
         * Replaces the whole list instead of appending. The given list is stored as is, so the
         * caller's later edits show up until build() copies it.
         */
        public Builder Managers(List<Long> Managers) {
            // Rejects a list that contains null elements at the time it is set, since a null id
            // cannot be encoded as uint64.
            Internal.checkElementsNotNull(Managers);
            this.Managers = Managers;
            return this;
        }

        public Builder Level(int Level) {
            this.Level = Level;
            return this;
        }

        public Builder Notice(String Notice) {
            this.Notice = Notice;
            return this;
        }

        public Builder Descript(String Descript) {
            this.Descript = Descript;
            return this;
        }

        public Builder Experence(long Experence) {
            this.Experence = Experence;
            return this;
        }

        public Builder GiftId(int GiftId) {
            this.GiftId = GiftId;
            return this;
        }

        public Builder GiftExp(int GiftExp) {
            this.GiftExp = GiftExp;
            return this;
        }

        public Builder CreaterId(long CreaterId) {
            this.CreaterId = CreaterId;
            return this;
        }

        public Builder OwnerId(long OwnerId) {
            this.OwnerId = OwnerId;
            return this;
        }

        public Builder PhoneId(long PhoneId) {
            this.PhoneId = PhoneId;
            return this;
        }

        public Builder MemberMax(int MemberMax) {
            this.MemberMax = MemberMax;
            return this;
        }

        public Builder MangerMax(int MangerMax) {
            this.MangerMax = MangerMax;
            return this;
        }

        public Builder OpenType(int OpenType) {
            this.OpenType = OpenType;
            return this;
        }

        public Builder AuthType(int AuthType) {
            this.AuthType = AuthType;
            return this;
        }

        public Builder BitData(long BitData) {
            this.BitData = BitData;
            return this;
        }

        public Builder PassWord(String PassWord) {
            this.PassWord = PassWord;
            return this;
        }

        public Builder IdCard(String IdCard) {
            this.IdCard = IdCard;
            return this;
        }

        public Builder Cooperate(int Cooperate) {
            this.Cooperate = Cooperate;
            return this;
        }

        public Builder Locked(int Locked) {
            this.Locked = Locked;
            return this;
        }

        public Builder UpTime(long UpTime) {
            this.UpTime = UpTime;
            return this;
        }

        public Builder CtTime(long CtTime) {
            this.CtTime = CtTime;
            return this;
        }

        /**
         * Each call returns a new message built from the builder's current state plus any unknown
         * fields added to it.
         */
        @Override
        public FamilyInfo build() {
            return new FamilyInfo(this, super.buildUnknownFields());
        }
    }

    /**
     * Must keep tag numbers and scalar types identical in encodedSize, encode and decode. A
     * mismatch makes encoded bytes decode into the wrong fields or values.
     */
    private static final class ProtoAdapter_FamilyInfo extends ProtoAdapter<FamilyInfo> {
        public ProtoAdapter_FamilyInfo() {
            // LENGTH_DELIMITED is the wire type used when this message is embedded in another. The
            // type URL names the message when it is packed into an Any, and PROTO_3 selects proto3
            // rules.
            super(FieldEncoding.LENGTH_DELIMITED, FamilyInfo.class, "type.googleapis.com/ucmd.FamilyInfo", Syntax.PROTO_3, null);
        }

        /**
         * Must return exactly the number of bytes encode writes, because Wire uses it for length
         * prefixes when this message is nested. Any field skipped in encode must also count as 0
         * here.
         */
        @Override
        public int encodedSize(FamilyInfo value) {
            // Sizes follow protobuf varint rules. With Kind=3 the key (3<<3)=24 takes 1 byte and
            // the value 1 byte, giving 2. Name="abc" costs 1 key + 1 length + 3 = 5 bytes. Tags 16
            // and above need a 2-byte key, so Experence=1 at tag 21 costs 3 bytes. A negative
            // INT32 or a negative long sent as UINT64 takes a 10-byte varint.
            return (Objects.equals(value.FamilyId, DEFAULT_FAMILYID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.FamilyId)) + (Objects.equals(value.ShowId, DEFAULT_SHOWID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ShowId)) + (Objects.equals(value.Kind, DEFAULT_KIND) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.Kind)) + (Objects.equals(value.RoomId, DEFAULT_ROOMID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(4, value.RoomId)) + (Objects.equals(value.Name, DEFAULT_NAME) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.Name)) + (Objects.equals(value.Icon, DEFAULT_ICON) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.Icon)) + (Objects.equals(value.Member, DEFAULT_MEMBER) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(11, value.Member)) + ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(12, value.Managers) + (Objects.equals(value.Level, DEFAULT_LEVEL) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(13, value.Level)) + (Objects.equals(value.Notice, DEFAULT_NOTICE) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(14, value.Notice)) + (Objects.equals(value.Descript, DEFAULT_DESCRIPT) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(15, value.Descript)) + (Objects.equals(value.Experence, DEFAULT_EXPERENCE) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(21, value.Experence)) + (Objects.equals(value.GiftId, DEFAULT_GIFTID) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(22, value.GiftId)) + (Objects.equals(value.GiftExp, DEFAULT_GIFTEXP) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(23, value.GiftExp)) + (Objects.equals(value.CreaterId, DEFAULT_CREATERID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(31, value.CreaterId)) + (Objects.equals(value.OwnerId, DEFAULT_OWNERID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(32, value.OwnerId)) + (Objects.equals(value.PhoneId, DEFAULT_PHONEID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(33, value.PhoneId)) + (Objects.equals(value.MemberMax, DEFAULT_MEMBERMAX) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(34, value.MemberMax)) + (Objects.equals(value.MangerMax, DEFAULT_MANGERMAX) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(35, value.MangerMax)) + (Objects.equals(value.OpenType, DEFAULT_OPENTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(41, value.OpenType)) + (Objects.equals(value.AuthType, DEFAULT_AUTHTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(42, value.AuthType)) + (Objects.equals(value.BitData, DEFAULT_BITDATA) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(43, value.BitData)) + (Objects.equals(value.PassWord, DEFAULT_PASSWORD) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(44, value.PassWord)) + (Objects.equals(value.IdCard, DEFAULT_IDCARD) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(51, value.IdCard)) + (Objects.equals(value.Cooperate, DEFAULT_COOPERATE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(52, value.Cooperate)) + (Objects.equals(value.Locked, DEFAULT_LOCKED) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(53, value.Locked)) + (Objects.equals(value.UpTime, DEFAULT_UPTIME) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(61, value.UpTime)) + (Objects.equals(value.CtTime, DEFAULT_CTTIME) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(62, value.CtTime)) + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order and leaves out those equal to their default. A
         * zero or empty value therefore produces no bytes, and a decoder sees the same result as
         * an absent field.
         */
        @Override
        public void encode(ProtoWriter writer, FamilyInfo value) throws IOException {
            // The primitive long is boxed to Long for Objects.equals, so the check is a numeric
            // comparison against 0L.
            if (!Objects.equals(value.FamilyId, DEFAULT_FAMILYID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.FamilyId);
            if (!Objects.equals(value.ShowId, DEFAULT_SHOWID)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ShowId);
            if (!Objects.equals(value.Kind, DEFAULT_KIND)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.Kind);
            if (!Objects.equals(value.RoomId, DEFAULT_ROOMID)) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.RoomId);
            if (!Objects.equals(value.Name, DEFAULT_NAME)) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.Name);
            if (!Objects.equals(value.Icon, DEFAULT_ICON)) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.Icon);
            if (!Objects.equals(value.Member, DEFAULT_MEMBER)) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.Member);
            // There is no default check for the list. An empty list contributes nothing, and a
            // non-empty one is written as a single packed, length-delimited run of varints under
            // tag 12.
            ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 12, value.Managers);
            if (!Objects.equals(value.Level, DEFAULT_LEVEL)) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.Level);
            if (!Objects.equals(value.Notice, DEFAULT_NOTICE)) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.Notice);
            if (!Objects.equals(value.Descript, DEFAULT_DESCRIPT)) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.Descript);
            // Experence, UpTime and CtTime use signed INT64, while the id fields and BitData use
            // UINT64. The encoding differs only in how the reader interprets the high bit.
            if (!Objects.equals(value.Experence, DEFAULT_EXPERENCE)) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.Experence);
            if (!Objects.equals(value.GiftId, DEFAULT_GIFTID)) ProtoAdapter.INT32.encodeWithTag(writer, 22, value.GiftId);
            if (!Objects.equals(value.GiftExp, DEFAULT_GIFTEXP)) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.GiftExp);
            if (!Objects.equals(value.CreaterId, DEFAULT_CREATERID)) ProtoAdapter.UINT64.encodeWithTag(writer, 31, value.CreaterId);
            if (!Objects.equals(value.OwnerId, DEFAULT_OWNERID)) ProtoAdapter.UINT64.encodeWithTag(writer, 32, value.OwnerId);
            if (!Objects.equals(value.PhoneId, DEFAULT_PHONEID)) ProtoAdapter.UINT64.encodeWithTag(writer, 33, value.PhoneId);
            if (!Objects.equals(value.MemberMax, DEFAULT_MEMBERMAX)) ProtoAdapter.INT32.encodeWithTag(writer, 34, value.MemberMax);
            if (!Objects.equals(value.MangerMax, DEFAULT_MANGERMAX)) ProtoAdapter.INT32.encodeWithTag(writer, 35, value.MangerMax);
            if (!Objects.equals(value.OpenType, DEFAULT_OPENTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 41, value.OpenType);
            if (!Objects.equals(value.AuthType, DEFAULT_AUTHTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 42, value.AuthType);
            if (!Objects.equals(value.BitData, DEFAULT_BITDATA)) ProtoAdapter.UINT64.encodeWithTag(writer, 43, value.BitData);
            if (!Objects.equals(value.PassWord, DEFAULT_PASSWORD)) ProtoAdapter.STRING.encodeWithTag(writer, 44, value.PassWord);
            if (!Objects.equals(value.IdCard, DEFAULT_IDCARD)) ProtoAdapter.STRING.encodeWithTag(writer, 51, value.IdCard);
            if (!Objects.equals(value.Cooperate, DEFAULT_COOPERATE)) ProtoAdapter.INT32.encodeWithTag(writer, 52, value.Cooperate);
            if (!Objects.equals(value.Locked, DEFAULT_LOCKED)) ProtoAdapter.INT32.encodeWithTag(writer, 53, value.Locked);
            if (!Objects.equals(value.UpTime, DEFAULT_UPTIME)) ProtoAdapter.INT64.encodeWithTag(writer, 61, value.UpTime);
            if (!Objects.equals(value.CtTime, DEFAULT_CTTIME)) ProtoAdapter.INT64.encodeWithTag(writer, 62, value.CtTime);
            // Unknown fields go last, after all known tags, and their length is already included
            // in encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Builds from defaults, so any tag missing from the input leaves its field at 0 or "". A
         * scalar tag that appears more than once keeps its last value.
         */
        @Override
        public FamilyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds. It must be passed back to
            // endMessageAndGetUnknownFields after the loop, or nested reading loses its position.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, not at the end of the whole stream.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.FamilyId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.ShowId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.Kind(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.RoomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.Name(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.Icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.Member(ProtoAdapter.INT32.decode(reader)); break;
                    // Appends one value each time tag 12 is returned. Repeated occurrences
                    // accumulate in input order and are not replaced as scalars are.
                    case 12: builder.Managers.add(ProtoAdapter.UINT64.decode(reader)); break;
                    case 13: builder.Level(ProtoAdapter.INT32.decode(reader)); break;
                    case 14: builder.Notice(ProtoAdapter.STRING.decode(reader)); break;
                    case 15: builder.Descript(ProtoAdapter.STRING.decode(reader)); break;
                    case 21: builder.Experence(ProtoAdapter.INT64.decode(reader)); break;
                    case 22: builder.GiftId(ProtoAdapter.INT32.decode(reader)); break;
                    case 23: builder.GiftExp(ProtoAdapter.INT32.decode(reader)); break;
                    case 31: builder.CreaterId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 32: builder.OwnerId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 33: builder.PhoneId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 34: builder.MemberMax(ProtoAdapter.INT32.decode(reader)); break;
                    case 35: builder.MangerMax(ProtoAdapter.INT32.decode(reader)); break;
                    case 41: builder.OpenType(ProtoAdapter.INT32.decode(reader)); break;
                    case 42: builder.AuthType(ProtoAdapter.INT32.decode(reader)); break;
                    case 43: builder.BitData(ProtoAdapter.UINT64.decode(reader)); break;
                    case 44: builder.PassWord(ProtoAdapter.STRING.decode(reader)); break;
                    case 51: builder.IdCard(ProtoAdapter.STRING.decode(reader)); break;
                    case 52: builder.Cooperate(ProtoAdapter.INT32.decode(reader)); break;
                    case 53: builder.Locked(ProtoAdapter.INT32.decode(reader)); break;
                    case 61: builder.UpTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 62: builder.CtTime(ProtoAdapter.INT64.decode(reader)); break;
                    // Unrecognized tags are kept rather than dropped, so they survive re-encoding.
                    // This lets the message pass through code that only knows part of it.
                    default: reader.readUnknownField(tag); break;
                }
            }
            // Attaches the kept bytes before build(), so the constructor receives them through
            // buildUnknownFields.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * No field here is marked for redaction, so every known value, strings included, is kept.
         * Only the unknown fields are removed.
         */
        @Override
        public FamilyInfo redact(FamilyInfo value) {
            Builder builder = value.newBuilder();
            // Removes the raw unknown bytes, so the redacted copy encodes to the known fields
            // alone.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
