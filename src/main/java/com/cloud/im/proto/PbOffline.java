/*
 * Defines five wire messages for offline conversations and messages: Conversation, a paged
 * conversation request and its reply, and an offline-message request and its reply. Each message
 * is an immutable value read through an OrBuilder interface it shares with its nested Builder. A
 * message is created either by a private constructor that walks wire tags or by
 * Builder.buildPartial copying fields and presence bits. Every singular field has one presence bit
 * in bitField0_, which writeTo, getSerializedSize, equals and hashCode all consult. The outer
 * static initializer builds the file descriptor from serialized data, links it to the PbCommon and
 * PbMessage descriptors, and fills each message's descriptor and accessor table by index.
 */
package com.cloud.im.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the message types and the file-level descriptor. It keeps no instance state, and its
 * static initializer fills every static descriptor and accessor-table field that the nested
 * classes read.
 */
public final class PbOffline {

    /**
     * Private, so the holder is never instantiated; every member is reached statically.
     */
    private PbOffline() {
    }

    /**
     * No extensions are declared for these messages, so this leaves the given registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // A full registry is also a lite registry, so the cast routes this overload to the lite
        // version above, which adds nothing.
        registerAllExtensions(
                (ExtensionRegistryLite) registry
        );
    }

    /**
     * Read-only view shared by Conversation and its Builder, so code that only reads fields can
     * take either a built message or one still being edited. Each has method reports whether the
     * field was set, because the matching getter returns a zero default when it was not.
     */
    public interface ConversationOrBuilder extends
            // @@protoc_insertion_point(interface_extends:proto.offline.Conversation)
            MessageOrBuilder {

        /**
         * <code>optional fixed64 chat_uin = 1;</code>
         */
        boolean hasChatUin();

        /**
         * <code>optional fixed64 chat_uin = 1;</code>
         */
        long getChatUin();

        /**
         * <code>optional int32 talk_type = 2;</code>
         */
        boolean hasTalkType();

        /**
         * <code>optional int32 talk_type = 2;</code>
         */
        int getTalkType();

        /**
         * <code>optional uint32 total = 3;</code>
         */
        boolean hasTotal();

        /**
         * <code>optional uint32 total = 3;</code>
         */
        int getTotal();

        /**
         * <code>optional fixed64 max_seq = 4;</code>
         */
        boolean hasMaxSeq();

        /**
         * <code>optional fixed64 max_seq = 4;</code>
         */
        long getMaxSeq();

        /**
         * <code>optional fixed64 min_seq = 5;</code>
         */
        boolean hasMinSeq();

        /**
         * <code>optional fixed64 min_seq = 5;</code>
         */
        long getMinSeq();
    }

    /**
     * 离线会话
     *
     * Protobuf type {@code proto.offline.Conversation}
     */
    public static final class Conversation extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:proto.offline.Conversation)
            ConversationOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use Conversation.newBuilder() to construct.
        private Conversation(GeneratedMessageV3.Builder<?> builder) {
            // The base constructor takes the builder's unknown fields. The known field values and
            // the presence bits are copied in afterwards by Builder.buildPartial.
            super(builder);
        }

        /**
         * Sets every field to its zero default with no presence bits set. This is the state of
         * DEFAULT_INSTANCE and the starting point of the parsing constructor below.
         */
        private Conversation() {
            chatUin_ = 0L;
            talkType_ = 0;
            total_ = 0;
            maxSeq_ = 0L;
            minSeq_ = 0L;
        }

        /**
         * Holds every tag the parser did not recognize. writeTo re-emits these after the known
         * fields, and equals and hashCode include them, so unrecognized data survives a parse
         * followed by a re-serialize.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads fields tag by tag until the input ends, setting a presence bit for each known
         * field it meets. Only PARSER calls this, so parse errors reach callers through the Parser
         * methods with the partly filled message attached.
         */
        private Conversation(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the default constructor first, so any field missing from the input keeps its
            // zero value and a cleared presence bit.
            this();
            // A null registry is rejected before any byte is consumed. The parseFrom overloads
            // that take no registry pass the library's empty registry instead of null.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and the wire type as (number << 3) | type.
                    // readTag returns 0 at the end of the input, which case 0 below treats as the
                    // normal end of the message.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag without a case goes to unknownFields, including a known field
                        // number sent with a different wire type: field 1 sent as a varint arrives
                        // as tag 8, not 9. parseUnknownField returns false on an end-group tag,
                        // which also ends this message.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 9 is field 1 with wire type 1, that is (1 << 3) | 1, an 8-byte
                        // fixed64. If the field appears twice, the later value overwrites the
                        // earlier one.
                        case 9: {
                            bitField0_ |= 0x00000001;
                            chatUin_ = input.readFixed64();
                            break;
                        }
                        // Tag 16 is field 2 as a varint, (2 << 3) | 0. readInt32 keeps the low 32
                        // bits, so a negative talk_type written as a 10-byte varint reads back
                        // unchanged.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            talkType_ = input.readInt32();
                            break;
                        }
                        // Tag 24 is field 3 as a varint. readUInt32 returns the raw 32 bits in a
                        // signed int, so 4294967295 on the wire reads as -1.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            total_ = input.readUInt32();
                            break;
                        }
                        // Tag 33 is field 4 as fixed64, (4 << 3) | 1.
                        case 33: {
                            bitField0_ |= 0x00000008;
                            maxSeq_ = input.readFixed64();
                            break;
                        }
                        // Tag 41 is field 5 as fixed64, (5 << 3) | 1.
                        case 41: {
                            bitField0_ |= 0x00000010;
                            minSeq_ = input.readFixed64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so a caller such as Builder.mergeFrom can
                // keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped, so this constructor throws only
                // InvalidProtocolBufferException, still carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even the unfinished message attached to
                // an exception holds a built unknown-field set rather than a null one.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reading the outer class's static field triggers that class's static initializer on
            // first access; the initializer is where this descriptor is assigned.
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_Conversation_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the reflective getters and setters for this
            // message class and its builder on first use. Reflection-based calls such as getField
            // and setField go through this table.
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_Conversation_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.cloud.im.proto.PbOffline.Conversation.class, com.cloud.im.proto.PbOffline.Conversation.Builder.class);
        }

        /**
         * Presence bits for the singular fields: 0x01 chat_uin, 0x02 talk_type, 0x04 total, 0x08
         * max_seq and 0x10 min_seq. They are set by the parser or copied from the builder, and
         * read by every has method, writeTo, getSerializedSize, equals and hashCode.
         */
        private int bitField0_;
        /**
         * Equals the field number carried in the wire tag: tag 9 >>> 3 is 1.
         */
        public static final int CHAT_UIN_FIELD_NUMBER = 1;
        private long chatUin_;

        /**
         * <code>optional fixed64 chat_uin = 1;</code>
         */
        public boolean hasChatUin() {
            // True only if the field was read from input or set on a builder; an explicitly set
            // zero still counts as present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional fixed64 chat_uin = 1;</code>
         */
        public long getChatUin() {
            // Returns 0 both when the field is unset and when it is set to 0; call hasChatUin to
            // tell these apart. A fixed64 is unsigned on the wire, so values of 2^63 and above
            // come back negative in this long.
            return chatUin_;
        }

        public static final int TALK_TYPE_FIELD_NUMBER = 2;
        private int talkType_;

        /**
         * <code>optional int32 talk_type = 2;</code>
         */
        public boolean hasTalkType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional int32 talk_type = 2;</code>
         */
        public int getTalkType() {
            return talkType_;
        }

        public static final int TOTAL_FIELD_NUMBER = 3;
        private int total_;

        /**
         * <code>optional uint32 total = 3;</code>
         */
        public boolean hasTotal() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional uint32 total = 3;</code>
         */
        public int getTotal() {
            // total is a uint32 held in a signed int. Values above 2147483647 come back negative,
            // so widen with Integer.toUnsignedLong wherever large counts are possible.
            return total_;
        }

        public static final int MAX_SEQ_FIELD_NUMBER = 4;
        private long maxSeq_;

        /**
         * <code>optional fixed64 max_seq = 4;</code>
         */
        public boolean hasMaxSeq() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional fixed64 max_seq = 4;</code>
         */
        public long getMaxSeq() {
            // Like getChatUin, this returns 0 when unset. Comparing it with getMinSeq using <
            // gives the right order only while both values stay below 2^63; Long.compareUnsigned
            // covers the full range.
            return maxSeq_;
        }

        public static final int MIN_SEQ_FIELD_NUMBER = 5;
        private long minSeq_;

        /**
         * <code>optional fixed64 min_seq = 5;</code>
         */
        public boolean hasMinSeq() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional fixed64 min_seq = 5;</code>
         */
        public long getMinSeq() {
            return minSeq_;
        }

        /**
         * Caches the result of isInitialized: -1 means not yet checked, 0 means checked and false,
         * and 1 means checked and true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // This message has no required or message-typed fields, so the first check stores 1
            // and every later call returns it from the cache.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field with its tag in field-number order and skips unset fields
         * entirely, so an unset field looks to a reader exactly as if it had never been declared.
         * Unknown fields go last, in the form they were kept during parsing.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFixed64(1, chatUin_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, talkType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, total_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeFixed64(4, maxSeq_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFixed64(5, minSeq_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first call. The message cannot change afterwards, so
            // the cached value stays correct.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Worked size with all five fields set, talk_type 2 and total 300: chat_uin takes 9
            // bytes (1 tag byte plus 8), talk_type takes 2, and total takes 3 because 300 needs
            // two varint bytes. The two seq fields take 9 each, giving 32 bytes before unknown
            // fields. A negative talk_type would take 11 bytes instead of 2.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeFixed64Size(1, chatUin_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, talkType_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, total_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeFixed64Size(4, maxSeq_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeFixed64Size(5, minSeq_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares presence first and values only for present fields. A message with total unset
         * therefore differs from one with total set to 0, even though both getters return 0.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.cloud.im.proto.PbOffline.Conversation)) {
                // A message of another type falls back to the base-class comparison instead of
                // returning false outright.
                return super.equals(obj);
            }
            final com.cloud.im.proto.PbOffline.Conversation other = (com.cloud.im.proto.PbOffline.Conversation) obj;

            boolean result = true;
            result = result && (hasChatUin() == other.hasChatUin());
            if (hasChatUin()) {
                result = result && (getChatUin()
                        == other.getChatUin());
            }
            result = result && (hasTalkType() == other.hasTalkType());
            if (hasTalkType()) {
                result = result && (getTalkType()
                        == other.getTalkType());
            }
            result = result && (hasTotal() == other.hasTotal());
            if (hasTotal()) {
                result = result && (getTotal()
                        == other.getTotal());
            }
            result = result && (hasMaxSeq() == other.hasMaxSeq());
            if (hasMaxSeq()) {
                result = result && (getMaxSeq()
                        == other.getMaxSeq());
            }
            result = result && (hasMinSeq() == other.hasMinSeq());
            if (hasMinSeq()) {
                result = result && (getMinSeq()
                        == other.getMinSeq());
            }
            // Unknown fields take part in the comparison, so two messages with equal known fields
            // can differ when one of them carried an extra tag.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode holds 0 until the hash is first computed. The hash is cached
            // because the message cannot change.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41 and mixes in the descriptor hash, so messages of different types with
            // the same field values tend to hash apart.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasChatUin()) {
                // For each present field, the field number is mixed in before the value, so the
                // same number held in chat_uin and in max_seq gives different hashes. Unset fields
                // add nothing, which keeps the hash consistent with equals.
                hash = (37 * hash) + 1;
                // hashLong folds the 64-bit value into an int before it is mixed in.
                hash = (53 * hash) + Internal.hashLong(
                        getChatUin());
            }
            if (hasTalkType()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getTalkType();
            }
            if (hasTotal()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getTotal();
            }
            if (hasMaxSeq()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + Internal.hashLong(
                        getMaxSeq());
            }
            if (hasMinSeq()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + Internal.hashLong(
                        getMinSeq());
            }
            // Unknown fields are mixed in last, since equals also compares them.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Every parse overload hands the input to PARSER, which runs the tag-reading
            // constructor. The overloads without a registry use an empty one, and malformed input
            // raises InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(java.io.InputStream input)
                throws IOException {
            // parseWithIOException lets stream read errors propagate as IOException instead of
            // wrapping them in InvalidProtocolBufferException.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads a varint length prefix and then only that many bytes, so several messages
            // written with writeDelimitedTo can follow each other on one stream.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(
                CodedInputStream input)
                throws IOException {
            // With a CodedInputStream the caller keeps control of the stream. Parsing stops at the
            // end of the input or at an end-group tag.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.Conversation parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Returns a fresh, empty builder that is not seeded from this message; toBuilder gives
            // a copy instead.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // DEFAULT_INSTANCE.toBuilder takes the shortcut branch in toBuilder and returns an
            // empty builder without merging anything.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.cloud.im.proto.PbOffline.Conversation prototype) {
            // Starts empty and merges only the fields present in prototype, so fields unset in
            // prototype stay unset in the builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Merging the default instance would copy nothing, so it gets a plain new builder. Any
            // other message is copied by mergeFrom, field by field according to its presence bits.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Used when this message is edited as a nested field through a parent builder. The
            // parent is told about changes made in this builder through the BuilderParent link.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * 离线会话
         *
         * Protobuf type {@code proto.offline.Conversation}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.offline.Conversation)
                com.cloud.im.proto.PbOffline.ConversationOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_Conversation_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_Conversation_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.cloud.im.proto.PbOffline.Conversation.class, com.cloud.im.proto.PbOffline.Conversation.Builder.class);
            }

            // Construct using com.cloud.im.proto.PbOffline.Conversation.newBuilder()
            private Builder() {
                // A builder starts with every field at its default and no presence bits set.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // The parent link lets onChanged calls in this builder mark the enclosing builder
                // as changed.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.cloud.im.proto.PbOffline.Conversation.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // super.clear drops the unknown fields. Each field is then reset to its default
                // with its presence bit cleared, which leaves the builder with the same content as
                // newBuilder().
                super.clear();
                chatUin_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                talkType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                total_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                maxSeq_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                minSeq_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_Conversation_descriptor;
            }

            @Override
            public com.cloud.im.proto.PbOffline.Conversation getDefaultInstanceForType() {
                return com.cloud.im.proto.PbOffline.Conversation.getDefaultInstance();
            }

            @Override
            public com.cloud.im.proto.PbOffline.Conversation build() {
                // build differs from buildPartial only by the isInitialized check. This type has
                // no required fields, so the check always passes and build never throws here.
                com.cloud.im.proto.PbOffline.Conversation result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public com.cloud.im.proto.PbOffline.Conversation buildPartial() {
                // Creates the result first, then copies values into it; the message constructor
                // takes only the unknown fields from the builder.
                com.cloud.im.proto.PbOffline.Conversation result = new com.cloud.im.proto.PbOffline.Conversation(this);
                // Presence bits are copied one at a time into a fresh int rather than assigned
                // wholesale, so only the five defined bits can reach the message.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The value is copied even when its bit is clear. In that case it still holds the
                // default, because clear and every clear method reset the value together with the
                // bit.
                result.chatUin_ = chatUin_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.talkType_ = talkType_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.total_ = total_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.maxSeq_ = maxSeq_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.minSeq_ = minSeq_;
                // The message's presence bits are assigned last, after all values are in place.
                result.bitField0_ = to_bitField0_;
                // onBuilt lets the base class record that the builder's state has been built. The
                // builder stays usable, and later changes cannot affect the returned message
                // because every field here is a copied primitive.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // The base class builds a copy of the current state into a new builder, so the
                // clone and this builder change independently afterwards.
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // The reflective setters delegate to the base class, which finds the field through
                // the accessor table. They return this Builder type so calls can be chained.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A Conversation takes the typed merge below; any other Message goes to the base
                // class's reflective merge.
                if (other instanceof com.cloud.im.proto.PbOffline.Conversation) {
                    return mergeFrom((com.cloud.im.proto.PbOffline.Conversation) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields that other has set, overwriting this builder's values for
             * those fields and leaving the rest alone. For example, merging a message holding only
             * total 5 into a builder holding chat_uin 7 and total 1 gives chat_uin 7 and total 5.
             */
            public Builder mergeFrom(com.cloud.im.proto.PbOffline.Conversation other) {
                // Identity check against the default instance. It has no fields set and no unknown
                // fields, so merging it would change nothing.
                if (other == com.cloud.im.proto.PbOffline.Conversation.getDefaultInstance()) {
                    return this;
                }
                if (other.hasChatUin()) {
                    setChatUin(other.getChatUin());
                }
                if (other.hasTalkType()) {
                    setTalkType(other.getTalkType());
                }
                if (other.hasTotal()) {
                    setTotal(other.getTotal());
                }
                if (other.hasMaxSeq()) {
                    setMaxSeq(other.getMaxSeq());
                }
                if (other.hasMinSeq()) {
                    setMinSeq(other.getMinSeq());
                }
                // Unknown fields are merged as well, so tags this code does not recognize still
                // travel through a builder round trip.
                this.mergeUnknownFields(other.unknownFields);
                // Notifies a parent builder once at the end, in addition to the notifications made
                // by the setters above.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No required fields exist, so a Conversation builder is always ready to build.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses a whole message from the stream and merges it into this builder,
                // overwriting the fields that the input sets.
                com.cloud.im.proto.PbOffline.Conversation parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the fields read so far are taken from the exception and
                    // are still merged by the finally block before the error is rethrown. The
                    // builder therefore keeps the partial input.
                    parsedMessage = (com.cloud.im.proto.PbOffline.Conversation) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the original IOException when the error came from
                    // the stream rather than from malformed data.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same bit layout as the message's bitField0_: one bit per field, 0x01 through 0x10.
             */
            private int bitField0_;

            private long chatUin_;

            /**
             * <code>optional fixed64 chat_uin = 1;</code>
             */
            public boolean hasChatUin() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional fixed64 chat_uin = 1;</code>
             */
            public long getChatUin() {
                return chatUin_;
            }

            /**
             * <code>optional fixed64 chat_uin = 1;</code>
             */
            public Builder setChatUin(long value) {
                // Sets the presence bit, so the value is serialized even when it is 0.
                bitField0_ |= 0x00000001;
                chatUin_ = value;
                // onChanged marks this builder as changed and passes that to a parent builder, so
                // a parent that rebuilds its nested messages sees the new value.
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 chat_uin = 1;</code>
             */
            public Builder clearChatUin() {
                // Clears presence and restores the default, so build produces a message where
                // hasChatUin is false and the field is not written.
                bitField0_ = (bitField0_ & ~0x00000001);
                chatUin_ = 0L;
                onChanged();
                return this;
            }

            private int talkType_;

            /**
             * <code>optional int32 talk_type = 2;</code>
             */
            public boolean hasTalkType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional int32 talk_type = 2;</code>
             */
            public int getTalkType() {
                return talkType_;
            }

            /**
             * <code>optional int32 talk_type = 2;</code>
             */
            public Builder setTalkType(int value) {
                // talk_type is an int32, so negative values are allowed; each costs 10 varint
                // bytes plus the tag on the wire.
                bitField0_ |= 0x00000002;
                talkType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 talk_type = 2;</code>
             */
            public Builder clearTalkType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                talkType_ = 0;
                onChanged();
                return this;
            }

            private int total_;

            /**
             * <code>optional uint32 total = 3;</code>
             */
            public boolean hasTotal() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional uint32 total = 3;</code>
             */
            public int getTotal() {
                return total_;
            }

            /**
             * <code>optional uint32 total = 3;</code>
             */
            public Builder setTotal(int value) {
                // Accepts any int. A negative argument is encoded as the uint32 with the same bit
                // pattern: -1 is sent as 4294967295 in 5 varint bytes.
                bitField0_ |= 0x00000004;
                total_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 total = 3;</code>
             */
            public Builder clearTotal() {
                bitField0_ = (bitField0_ & ~0x00000004);
                total_ = 0;
                onChanged();
                return this;
            }

            private long maxSeq_;

            /**
             * <code>optional fixed64 max_seq = 4;</code>
             */
            public boolean hasMaxSeq() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional fixed64 max_seq = 4;</code>
             */
            public long getMaxSeq() {
                return maxSeq_;
            }

            /**
             * <code>optional fixed64 max_seq = 4;</code>
             */
            public Builder setMaxSeq(long value) {
                // No ordering against min_seq is enforced; the two sequence values are stored
                // independently.
                bitField0_ |= 0x00000008;
                maxSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 max_seq = 4;</code>
             */
            public Builder clearMaxSeq() {
                bitField0_ = (bitField0_ & ~0x00000008);
                maxSeq_ = 0L;
                onChanged();
                return this;
            }

            private long minSeq_;

            /**
             * <code>optional fixed64 min_seq = 5;</code>
             */
            public boolean hasMinSeq() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional fixed64 min_seq = 5;</code>
             */
            public long getMinSeq() {
                return minSeq_;
            }

            /**
             * <code>optional fixed64 min_seq = 5;</code>
             */
            public Builder setMinSeq(long value) {
                // Like the other seq field, this is always encoded as 8 raw bytes whatever the
                // value, so its share of the message size never varies.
                bitField0_ |= 0x00000010;
                minSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 min_seq = 5;</code>
             */
            public Builder clearMinSeq() {
                bitField0_ = (bitField0_ & ~0x00000010);
                minSeq_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces the unknown-field set rather than merging into it; mergeUnknownFields
                // below combines a new set with the one already held.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        // @@protoc_insertion_point(builder_scope:proto.offline.Conversation)
        private static final com.cloud.im.proto.PbOffline.Conversation DEFAULT_INSTANCE;

        static {
            // Created once, when Conversation is initialized, with every field unset. toBuilder,
            // mergeFrom and the Builder's default-instance lookups compare against this exact
            // instance by identity.
            DEFAULT_INSTANCE = new com.cloud.im.proto.PbOffline.Conversation();
        }

        public static com.cloud.im.proto.PbOffline.Conversation getDefaultInstance() {
            // Returns the same shared instance every time; it has no fields set.
            return DEFAULT_INSTANCE;
        }

        @Deprecated
        public static final Parser<Conversation>
                PARSER = new AbstractParser<Conversation>() {
            @Override
            public Conversation parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each parse creates a new message through the tag-reading constructor.
                // AbstractParser builds its parseFrom overloads for bytes, buffers and streams on
                // this one method and adds the isInitialized check, which cannot fail for this
                // type.
                return new Conversation(input, extensionRegistry);
            }
        };

        public static Parser<Conversation> parser() {
            // Returns the same parser instance as PARSER and getParserForType.
            return PARSER;
        }

        @Override
        public Parser<Conversation> getParserForType() {
            return PARSER;
        }

        @Override
        public Conversation getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by C2SConversationReq and its Builder. uin, page_num and page_size
     * each come with a has method, because their getters return 0 when the field is unset.
     */
    public interface C2SConversationReqOrBuilder extends
            // @@protoc_insertion_point(interface_extends:proto.offline.C2SConversationReq)
            MessageOrBuilder {

        /**
         * <code>optional fixed64 uin = 1;</code>
         */
        boolean hasUin();

        /**
         * <code>optional fixed64 uin = 1;</code>
         */
        long getUin();

        /**
         * <code>optional uint32 page_num = 2;</code>
         */
        boolean hasPageNum();

        /**
         * <code>optional uint32 page_num = 2;</code>
         */
        int getPageNum();

        /**
         * <code>optional uint32 page_size = 3;</code>
         */
        boolean hasPageSize();

        /**
         * <code>optional uint32 page_size = 3;</code>
         */
        int getPageSize();
    }

    /**
     * 离线会话
     *
     * Protobuf type {@code proto.offline.C2SConversationReq}
     */
    public static final class C2SConversationReq extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:proto.offline.C2SConversationReq)
            C2SConversationReqOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use C2SConversationReq.newBuilder() to construct.
        private C2SConversationReq(GeneratedMessageV3.Builder<?> builder) {
            // Only the unknown fields come from the builder here; uin, page_num and page_size are
            // filled in afterwards by buildPartial.
            super(builder);
        }

        /**
         * Zero defaults with no presence bits set. DEFAULT_INSTANCE is made this way, and the
         * parsing constructor starts from this state.
         */
        private C2SConversationReq() {
            uin_ = 0L;
            pageNum_ = 0;
            pageSize_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Holds the tags that parsing did not match; writeTo sends them back after the three
            // known fields.
            return this.unknownFields;
        }

        /**
         * Follows the same loop as Conversation's parser. Known tags set a value and a bit, other
         * tags go to unknownFields, and tag 0 ends the read.
         */
        private C2SConversationReq(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Rejects a null registry before reading anything from the input.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 once the input is exhausted.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // An unmatched tag, or a known field number with an unexpected wire type,
                        // is kept as an unknown field; an end-group tag stops the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 9 is field 1 (uin) as fixed64, (1 << 3) | 1.
                        case 9: {
                            bitField0_ |= 0x00000001;
                            uin_ = input.readFixed64();
                            break;
                        }
                        // Tag 16 is field 2 (page_num) as a varint, read as unsigned 32 bits into
                        // an int.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            pageNum_ = input.readUInt32();
                            break;
                        }
                        // Tag 24 is field 3 (page_size). A repeated occurrence overwrites the
                        // previous value rather than adding to it.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            pageSize_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partially read request travels with the exception, so a merging builder can
                // keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps stream failures so that callers catch a single exception type.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Builds the unknown-field set whether parsing finished or failed, so a partial
                // message is complete in this respect.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reads the descriptor assigned by the outer class's static initializer.
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SConversationReq_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds reflective accessors for this message and its builder the first time
            // reflection is used.
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SConversationReq_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.cloud.im.proto.PbOffline.C2SConversationReq.class, com.cloud.im.proto.PbOffline.C2SConversationReq.Builder.class);
        }

        /**
         * Presence bits: 0x1 uin, 0x2 page_num and 0x4 page_size.
         */
        private int bitField0_;
        public static final int UIN_FIELD_NUMBER = 1;
        private long uin_;

        /**
         * <code>optional fixed64 uin = 1;</code>
         */
        public boolean hasUin() {
            // True only when uin was parsed or explicitly set, even if its value is 0.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional fixed64 uin = 1;</code>
         */
        public long getUin() {
            // A fixed64 read into a long, so uin values of 2^63 or more appear negative.
            return uin_;
        }

        public static final int PAGE_NUM_FIELD_NUMBER = 2;
        private int pageNum_;

        /**
         * <code>optional uint32 page_num = 2;</code>
         */
        public boolean hasPageNum() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional uint32 page_num = 2;</code>
         */
        public int getPageNum() {
            // Returns 0 both when page_num is unset and when it was sent as 0; hasPageNum tells
            // them apart.
            return pageNum_;
        }

        public static final int PAGE_SIZE_FIELD_NUMBER = 3;
        private int pageSize_;

        /**
         * <code>optional uint32 page_size = 3;</code>
         */
        public boolean hasPageSize() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional uint32 page_size = 3;</code>
         */
        public int getPageSize() {
            // Unsigned 32-bit on the wire but signed here: a page_size of 3000000000 reads back as
            // -1294967296.
            return pageSize_;
        }

        /**
         * Same cache scheme as Conversation: -1 unchecked, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // With no required fields, the first call stores 1 and the method always returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Emits uin, page_num and page_size in that order when present, then the unknown
            // fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFixed64(1, uin_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, pageNum_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, pageSize_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached size when it has already been computed, since the request cannot
            // change.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Worked size with uin set, page_num 1 and page_size 20: 9 bytes for uin, 2 for
            // page_num and 2 for page_size, 13 in all plus unknown fields. A page_size of -1 would
            // take 6 bytes, since uint32 encoding limits a negative int to 5 varint bytes, whereas
            // int32 encoding uses 10.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeFixed64Size(1, uin_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, pageNum_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, pageSize_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares presence and then value field by field, so a request that sets page_num 0 is
         * not equal to one that leaves it unset.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.cloud.im.proto.PbOffline.C2SConversationReq)) {
                // A different message type falls back to the base-class comparison.
                return super.equals(obj);
            }
            final com.cloud.im.proto.PbOffline.C2SConversationReq other = (com.cloud.im.proto.PbOffline.C2SConversationReq) obj;

            boolean result = true;
            result = result && (hasUin() == other.hasUin());
            if (hasUin()) {
                result = result && (getUin()
                        == other.getUin());
            }
            result = result && (hasPageNum() == other.hasPageNum());
            if (hasPageNum()) {
                result = result && (getPageNum()
                        == other.getPageNum());
            }
            result = result && (hasPageSize() == other.hasPageSize());
            if (hasPageSize()) {
                result = result && (getPageSize()
                        == other.getPageSize());
            }
            // Unknown fields must also match for the requests to be equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // A cached hash is reused, with 0 meaning not yet computed.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Uses the same mixing as Conversation: start at 41, mix in the descriptor hash, then
            // for each present field 37 times hash plus the field number and 53 times hash plus
            // the value, and finally 29 times hash plus the unknown-field hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasUin()) {
                hash = (37 * hash) + 1;
                // The 64-bit uin is folded to an int by hashLong before it is mixed in.
                hash = (53 * hash) + Internal.hashLong(
                        getUin());
            }
            if (hasPageNum()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getPageNum();
            }
            if (hasPageSize()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getPageSize();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Parsing goes through PARSER with an empty extension registry; malformed bytes raise
            // InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(java.io.InputStream input)
                throws IOException {
            // Stream read failures surface as plain IOException instead of the protocol exception
            // type.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads one length-prefixed request, so consecutive delimited requests can share a
            // stream.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Returns an empty builder, not a copy of this request.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // The default instance's toBuilder returns a new builder directly, without a merge.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.cloud.im.proto.PbOffline.C2SConversationReq prototype) {
            // Copies only the fields set in prototype into a new builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Avoids a pointless merge for the default instance; any other request is copied field
            // by field through mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builds a child builder that reports its changes to the given parent.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * 离线会话
         *
         * Protobuf type {@code proto.offline.C2SConversationReq}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.offline.C2SConversationReq)
                com.cloud.im.proto.PbOffline.C2SConversationReqOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SConversationReq_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SConversationReq_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.cloud.im.proto.PbOffline.C2SConversationReq.class, com.cloud.im.proto.PbOffline.C2SConversationReq.Builder.class);
            }

            // Construct using com.cloud.im.proto.PbOffline.C2SConversationReq.newBuilder()
            private Builder() {
                // A new builder holds zero values and no presence bits.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // Registers the parent so that onChanged propagates upward.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.cloud.im.proto.PbOffline.C2SConversationReq.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Resets all three fields and their bits after the base class drops the unknown
                // fields.
                super.clear();
                uin_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                pageNum_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                pageSize_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SConversationReq_descriptor;
            }

            @Override
            public com.cloud.im.proto.PbOffline.C2SConversationReq getDefaultInstanceForType() {
                return com.cloud.im.proto.PbOffline.C2SConversationReq.getDefaultInstance();
            }

            @Override
            public com.cloud.im.proto.PbOffline.C2SConversationReq build() {
                // Never throws for this type, because isInitialized is always true for a request
                // without required fields.
                com.cloud.im.proto.PbOffline.C2SConversationReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public com.cloud.im.proto.PbOffline.C2SConversationReq buildPartial() {
                // Creates the message from this builder's unknown fields, then copies the three
                // values and their bits.
                com.cloud.im.proto.PbOffline.C2SConversationReq result = new com.cloud.im.proto.PbOffline.C2SConversationReq(this);
                // Reads the builder's bits once and assembles the message's bits in to_bitField0_,
                // leaving the builder's own bits untouched.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // uin is copied even when unset, in which case it holds 0, matching a parsed
                // request without the field.
                result.uin_ = uin_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.pageNum_ = pageNum_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.pageSize_ = pageSize_;
                // Publishes presence only after every value has been copied.
                result.bitField0_ = to_bitField0_;
                // Records the build with the base class. The builder remains usable, and the built
                // request does not change with it.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Produces an independent builder carrying the same state.
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // Reflective set by descriptor, resolved through the accessor table; returns this
                // builder for chaining.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Uses the typed merge when other is a C2SConversationReq, and the reflective base
                // merge otherwise.
                if (other instanceof com.cloud.im.proto.PbOffline.C2SConversationReq) {
                    return mergeFrom((com.cloud.im.proto.PbOffline.C2SConversationReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites only the fields that other has set. Merging a request with page_num 3
             * into a builder holding uin 9 and page_num 1 gives uin 9 and page_num 3.
             */
            public Builder mergeFrom(com.cloud.im.proto.PbOffline.C2SConversationReq other) {
                // Returns at once for the shared default instance, which carries nothing to merge.
                if (other == com.cloud.im.proto.PbOffline.C2SConversationReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUin()) {
                    setUin(other.getUin());
                }
                if (other.hasPageNum()) {
                    setPageNum(other.getPageNum());
                }
                if (other.hasPageSize()) {
                    setPageSize(other.getPageSize());
                }
                // Merges unknown fields too, then signals one change to any parent.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Always ready to build; no field is required.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Merges a request parsed from the stream into this builder.
                com.cloud.im.proto.PbOffline.C2SConversationReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps whatever was read before a parse failure, since the finally block
                    // merges it before the exception propagates.
                    parsedMessage = (com.cloud.im.proto.PbOffline.C2SConversationReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder presence bits, laid out as in the message: 0x1 uin, 0x2 page_num and 0x4
             * page_size.
             */
            private int bitField0_;

            private long uin_;

            /**
             * <code>optional fixed64 uin = 1;</code>
             */
            public boolean hasUin() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional fixed64 uin = 1;</code>
             */
            public long getUin() {
                return uin_;
            }

            /**
             * <code>optional fixed64 uin = 1;</code>
             */
            public Builder setUin(long value) {
                // Marks uin present, so even 0 is written out.
                bitField0_ |= 0x00000001;
                uin_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 uin = 1;</code>
             */
            public Builder clearUin() {
                // Restores 0 and clears presence, so build leaves uin unwritten.
                bitField0_ = (bitField0_ & ~0x00000001);
                uin_ = 0L;
                onChanged();
                return this;
            }

            private int pageNum_;

            /**
             * <code>optional uint32 page_num = 2;</code>
             */
            public boolean hasPageNum() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional uint32 page_num = 2;</code>
             */
            public int getPageNum() {
                return pageNum_;
            }

            /**
             * <code>optional uint32 page_num = 2;</code>
             */
            public Builder setPageNum(int value) {
                // page_num accepts any int; negative numbers travel as their unsigned 32-bit
                // pattern.
                bitField0_ |= 0x00000002;
                pageNum_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 page_num = 2;</code>
             */
            public Builder clearPageNum() {
                bitField0_ = (bitField0_ & ~0x00000002);
                pageNum_ = 0;
                onChanged();
                return this;
            }

            private int pageSize_;

            /**
             * <code>optional uint32 page_size = 3;</code>
             */
            public boolean hasPageSize() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional uint32 page_size = 3;</code>
             */
            public int getPageSize() {
                return pageSize_;
            }

            /**
             * <code>optional uint32 page_size = 3;</code>
             */
            public Builder setPageSize(int value) {
                // page_size has no range check here, so 0 or a negative value is stored and sent
                // as given.
                bitField0_ |= 0x00000004;
                pageSize_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 page_size = 3;</code>
             */
            public Builder clearPageSize() {
                bitField0_ = (bitField0_ & ~0x00000004);
                pageSize_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces the whole unknown-field set.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        // @@protoc_insertion_point(builder_scope:proto.offline.C2SConversationReq)
        private static final com.cloud.im.proto.PbOffline.C2SConversationReq DEFAULT_INSTANCE;

        static {
            // The shared empty request against which mergeFrom and toBuilder compare by identity.
            DEFAULT_INSTANCE = new com.cloud.im.proto.PbOffline.C2SConversationReq();
        }

        public static com.cloud.im.proto.PbOffline.C2SConversationReq getDefaultInstance() {
            // Always returns the same instance, with every field unset.
            return DEFAULT_INSTANCE;
        }

        @Deprecated
        public static final Parser<C2SConversationReq>
                PARSER = new AbstractParser<C2SConversationReq>() {
            @Override
            public C2SConversationReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Creates a new request by running the tag-reading constructor over the input.
                return new C2SConversationReq(input, extensionRegistry);
            }
        };

        public static Parser<C2SConversationReq> parser() {
            return PARSER;
        }

        @Override
        public Parser<C2SConversationReq> getParserForType() {
            return PARSER;
        }

        @Override
        public C2SConversationReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of the conversation reply shared by the message and its Builder. getRspHead
     * never returns null, because an unset head reads as RspHead's default instance; use
     * hasRspHead to detect absence. The OrBuilder list getters let a builder expose live nested
     * builders instead of built messages.
     */
    public interface S2CConversationRspOrBuilder extends
            // @@protoc_insertion_point(interface_extends:proto.offline.S2CConversationRsp)
            MessageOrBuilder {

        /**
         * <code>optional .proto.common.RspHead rsp_head = 1;</code>
         *
         * @return Whether the rspHead field is set.
         */
        boolean hasRspHead();

        /**
         * <code>optional .proto.common.RspHead rsp_head = 1;</code>
         *
         * @return The rspHead.
         */
        com.cloud.im.proto.PbCommon.RspHead getRspHead();

        /**
         * <code>optional .proto.common.RspHead rsp_head = 1;</code>
         */
        com.cloud.im.proto.PbCommon.RspHeadOrBuilder getRspHeadOrBuilder();

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        List<Conversation>
        getConvListList();

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        Conversation getConvList(int index);

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        int getConvListCount();

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        List<? extends ConversationOrBuilder>
        getConvListOrBuilderList();

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        ConversationOrBuilder getConvListOrBuilder(
                int index);
    }

    /**
     * 离线会话
     *
     * Protobuf type {@code proto.offline.S2CConversationRsp}
     */
    public static final class S2CConversationRsp extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:proto.offline.S2CConversationRsp)
            S2CConversationRspOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use S2CConversationRsp.newBuilder() to construct.
        private S2CConversationRsp(GeneratedMessageV3.Builder<?> builder) {
            // Takes the unknown fields from the builder; buildPartial fills in the head and the
            // list.
            super(builder);
        }

        private S2CConversationRsp() {
            // Only the list needs an explicit default, an empty immutable list. rspHead_ stays
            // null, which the getters map to RspHead's default instance.
            convList_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads the reply tag by tag: a nested head under field 1 and one Conversation per field-2
         * entry, with everything else kept as unknown fields.
         */
        private S2CConversationRsp(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0x2 of mutable_bitField0_ records whether convList_ has been replaced by a fresh
            // ArrayList during this parse. It is kept apart from bitField0_ because a list's
            // presence is its size, not a bit.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2, (1 << 3) | 2: a length-prefixed
                        // RspHead.
                        case 10: {
                            com.cloud.im.proto.PbCommon.RspHead.Builder subBuilder = null;
                            // If a head was already read, the new one is merged into it rather
                            // than replacing it, so two rsp_head entries on the wire combine field
                            // by field.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = rspHead_.toBuilder();
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with RspHead's parser and the same registry.
                            rspHead_ = input.readMessage(com.cloud.im.proto.PbCommon.RspHead.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(rspHead_);
                                rspHead_ = subBuilder.buildPartial();
                            }
                            // The bit is set only after a successful read, so if the first head
                            // fails to parse, the partial message on the exception does not report
                            // a head.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2, length-delimited; each occurrence appends one
                        // Conversation, keeping wire order.
                        case 18: {
                            // The first element replaces the shared empty list with a new
                            // ArrayList, and later elements are added to that same list.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                convList_ = new ArrayList<Conversation>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            convList_.add(
                                    input.readMessage(Conversation.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Wraps the list read-only once parsing ends, whether it succeeded or not, so
                // neither the finished message nor a partial one exposes a mutable list. Input
                // without conv_list entries keeps the shared empty list.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    convList_ = Collections.unmodifiableList(convList_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2CConversationRsp_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2CConversationRsp_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.cloud.im.proto.PbOffline.S2CConversationRsp.class, com.cloud.im.proto.PbOffline.S2CConversationRsp.Builder.class);
        }

        /**
         * Holds a single presence bit, 0x1 for rsp_head; conv_list needs none because an empty
         * list means absent.
         */
        private int bitField0_;
        public static final int RSP_HEAD_FIELD_NUMBER = 1;
        /**
         * Null when no head was parsed or set; the getters substitute RspHead's default instance.
         */
        private com.cloud.im.proto.PbCommon.RspHead rspHead_;

        /**
         * <code>optional .proto.common.RspHead rsp_head = 1;</code>
         *
         * @return Whether the rspHead field is set.
         */
        public boolean hasRspHead() {
            // The only reliable test for a head, since getRspHead returns a default object when
            // none is present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional .proto.common.RspHead rsp_head = 1;</code>
         *
         * @return The rspHead.
         */
        public com.cloud.im.proto.PbCommon.RspHead getRspHead() {
            // Never null. An absent head reads as RspHead's default instance, which by content
            // looks the same as an explicitly sent empty head, so code checking for a head must
            // call hasRspHead.
            return rspHead_ == null ? com.cloud.im.proto.PbCommon.RspHead.getDefaultInstance() : rspHead_;
        }

        /**
         * <code>optional .proto.common.RspHead rsp_head = 1;</code>
         */
        public com.cloud.im.proto.PbCommon.RspHeadOrBuilder getRspHeadOrBuilder() {
            return rspHead_ == null ? com.cloud.im.proto.PbCommon.RspHead.getDefaultInstance() : rspHead_;
        }

        public static final int CONV_LIST_FIELD_NUMBER = 2;
        /**
         * Read-only once constructed: it is either the shared empty list, an unmodifiable wrapper
         * made at the end of parsing, or the list handed over by Builder.buildPartial.
         */
        private List<Conversation> convList_;

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        public List<Conversation> getConvListList() {
            // Returns the stored list itself; it cannot be modified through this reference.
            return convList_;
        }

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        public List<? extends ConversationOrBuilder>
        getConvListOrBuilderList() {
            // The same list as getConvListList, typed as the read-only view interface.
            return convList_;
        }

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        public int getConvListCount() {
            return convList_.size();
        }

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        public Conversation getConvList(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getConvListCount() - 1.
            return convList_.get(index);
        }

        /**
         * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
         */
        public ConversationOrBuilder getConvListOrBuilder(
                int index) {
            return convList_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // Unlike the scalar messages, this reply can fail the check. A present rsp_head that
            // is itself not initialized makes the whole reply uninitialized, and the outcome is
            // cached as 0 or 1.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Only the head is checked. Conversation has no required fields, so the list never
            // affects the result.
            if (hasRspHead() && !getRspHead().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The head is written through getRspHead as a length-prefixed nested message under tag
            // 10.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getRspHead());
            }
            // Each element is written as its own field-2 entry, in list order; an empty list
            // writes nothing.
            for (int i = 0; i < convList_.size(); i++) {
                output.writeMessage(2, convList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Worked size for a reply with no head and two Conversations each holding only
            // chat_uin: each element is 9 bytes inside, plus 1 tag byte and 1 length byte, making
            // 11, so the reply is 22 bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getRspHead());
            }
            for (int i = 0; i < convList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, convList_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.cloud.im.proto.PbOffline.S2CConversationRsp)) {
                return super.equals(obj);
            }
            final com.cloud.im.proto.PbOffline.S2CConversationRsp other = (com.cloud.im.proto.PbOffline.S2CConversationRsp) obj;

            boolean result = true;
            // A head is compared only when present on this side, and presence is compared first,
            // so an absent head and an empty default head are not equal.
            result = result && (hasRspHead() == other.hasRspHead());
            if (hasRspHead()) {
                result = result && getRspHead()
                        .equals(other.getRspHead());
            }
            // Lists are compared element by element in order, so the same conversations in a
            // different order make the replies unequal.
            result = result && getConvListList()
                    .equals(other.getConvListList());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // The head contributes its own hashCode, mixed in after its field number 1.
            if (hasRspHead()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getRspHead().hashCode();
            }
            // An empty list contributes nothing, the same as an absent field, which keeps the hash
            // consistent with equals when both lists are empty.
            if (getConvListCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getConvListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Parses a reply through PARSER; a nested head or conversation with bad bytes fails
            // the whole parse.
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(java.io.InputStream input)
                throws IOException {
            // Stream errors propagate as IOException rather than being wrapped.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads one length-prefixed reply from a stream of delimited messages.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Returns an empty builder through the default instance's shortcut.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.cloud.im.proto.PbOffline.S2CConversationRsp prototype) {
            // Seeds a new builder from prototype: its head is merged and its conversations are
            // taken over.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance gets a bare builder; any other reply is copied by mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A child builder that notifies the parent on change.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * 离线会话
         *
         * Protobuf type {@code proto.offline.S2CConversationRsp}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.offline.S2CConversationRsp)
                com.cloud.im.proto.PbOffline.S2CConversationRspOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2CConversationRsp_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2CConversationRsp_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.cloud.im.proto.PbOffline.S2CConversationRsp.class, com.cloud.im.proto.PbOffline.S2CConversationRsp.Builder.class);
            }

            // Construct using com.cloud.im.proto.PbOffline.S2CConversationRsp.newBuilder()
            private Builder() {
                // Creates an empty builder; the head and the list live in plain fields until a
                // nested builder is requested.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the base class's alwaysUseFieldBuilders flag is on, both nested field builders
             * are created up front, so every later access takes the field-builder branches instead
             * of the plain fields.
             */
            private void maybeForceBuilderInitialization() {
                if (com.cloud.im.proto.PbOffline.S2CConversationRsp.alwaysUseFieldBuilders) {
                    getRspHeadFieldBuilder();
                    getConvListFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                // Resets the head and the list through whichever storage is active: the plain
                // field when no field builder exists, otherwise the field builder's own clear.
                super.clear();
                if (rspHeadBuilder_ == null) {
                    rspHead_ = null;
                } else {
                    rspHeadBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (convListBuilder_ == null) {
                    // Goes back to the shared empty list and clears bit 0x2, so the next add
                    // copies into a new ArrayList instead of writing into the shared one.
                    convList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    convListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2CConversationRsp_descriptor;
            }

            @Override
            public com.cloud.im.proto.PbOffline.S2CConversationRsp getDefaultInstanceForType() {
                return com.cloud.im.proto.PbOffline.S2CConversationRsp.getDefaultInstance();
            }

            @Override
            public com.cloud.im.proto.PbOffline.S2CConversationRsp build() {
                // Throws when a present head is not initialized, as reported by isInitialized on
                // the built result.
                com.cloud.im.proto.PbOffline.S2CConversationRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public com.cloud.im.proto.PbOffline.S2CConversationRsp buildPartial() {
                // Assembles the reply from whichever storage each field currently uses.
                com.cloud.im.proto.PbOffline.S2CConversationRsp result = new com.cloud.im.proto.PbOffline.S2CConversationRsp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Takes the head from the field builder when one exists, since rspHead_ is null in
                // that case.
                if (rspHeadBuilder_ == null) {
                    result.rspHead_ = rspHead_;
                } else {
                    result.rspHead_ = rspHeadBuilder_.build();
                }
                if (convListBuilder_ == null) {
                    // In the builder, bit 0x2 means convList_ is a private ArrayList this builder
                    // may write into, not that the field is present.
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        // Hands the list to the message read-only and clears the bit, so the next
                        // add on this builder copies the list first and never alters the reply
                        // just built.
                        convList_ = Collections.unmodifiableList(convList_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.convList_ = convList_;
                } else {
                    result.convList_ = convListBuilder_.build();
                }
                // Only the head bit is carried over; to_bitField0_ never receives 0x2, because the
                // message has no presence bit for the list.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A typed reply takes the merge below; other messages use reflection in the base
                // class.
                if (other instanceof com.cloud.im.proto.PbOffline.S2CConversationRsp) {
                    return mergeFrom((com.cloud.im.proto.PbOffline.S2CConversationRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges the head field by field and appends other's conversations after this
             * builder's own.
             */
            public Builder mergeFrom(com.cloud.im.proto.PbOffline.S2CConversationRsp other) {
                if (other == com.cloud.im.proto.PbOffline.S2CConversationRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRspHead()) {
                    // mergeRspHead combines the incoming head with any existing one instead of
                    // replacing it.
                    mergeRspHead(other.getRspHead());
                }
                if (convListBuilder_ == null) {
                    // An empty incoming list changes nothing.
                    if (!other.convList_.isEmpty()) {
                        // When this builder's list is empty, other's read-only list is shared
                        // rather than copied, and bit 0x2 is cleared so any later edit copies it
                        // first.
                        if (convList_.isEmpty()) {
                            convList_ = other.convList_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            // Otherwise the list is made private and mutable, then other's
                            // elements are appended: merging [A] into a builder holding [B, C]
                            // gives [B, C, A].
                            ensureConvListIsMutable();
                            convList_.addAll(other.convList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.convList_.isEmpty()) {
                        // An empty field builder is discarded and the incoming list is shared
                        // directly, which avoids wrapping each element in a nested builder. A new
                        // field builder is created again only when alwaysUseFieldBuilders is on.
                        if (convListBuilder_.isEmpty()) {
                            convListBuilder_.dispose();
                            convListBuilder_ = null;
                            convList_ = other.convList_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            convListBuilder_ =
                                    com.cloud.im.proto.PbOffline.S2CConversationRsp.alwaysUseFieldBuilders ?
                                            getConvListFieldBuilder() : null;
                        } else {
                            // When the field builder already has elements, the incoming messages
                            // are appended to it.
                            convListBuilder_.addAllMessages(other.convList_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // A builder with a present head is ready only if that head is; without a head it
                // is always ready.
                return !hasRspHead() || getRspHead().isInitialized();
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses a reply from the stream and merges it, so conversations read from the
                // stream are appended to those already held.
                com.cloud.im.proto.PbOffline.S2CConversationRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the head and the conversations read before a failure by merging the
                    // partial reply in the finally block.
                    parsedMessage = (com.cloud.im.proto.PbOffline.S2CConversationRsp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder bits: 0x1 means rsp_head is present, and 0x2 means convList_ is a mutable
             * ArrayList owned by this builder.
             */
            private int bitField0_;

            /**
             * Holds the head only while no field builder exists; getRspHeadFieldBuilder moves the
             * value into the field builder and sets this to null.
             */
            private com.cloud.im.proto.PbCommon.RspHead rspHead_;
            /**
             * Created lazily on first nested-builder access. Once it exists it alone holds the
             * head, and every head accessor delegates to it.
             */
            private SingleFieldBuilderV3<com.cloud.im.proto.PbCommon.RspHead, com.cloud.im.proto.PbCommon.RspHead.Builder, com.cloud.im.proto.PbCommon.RspHeadOrBuilder> rspHeadBuilder_;

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             *
             * @return Whether the rspHead field is set.
             */
            public boolean hasRspHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             *
             * @return The rspHead.
             */
            public com.cloud.im.proto.PbCommon.RspHead getRspHead() {
                // Reads from whichever storage is active, substituting RspHead's default instance
                // when nothing is held.
                if (rspHeadBuilder_ == null) {
                    return rspHead_ == null ? com.cloud.im.proto.PbCommon.RspHead.getDefaultInstance() : rspHead_;
                } else {
                    return rspHeadBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             */
            public Builder setRspHead(com.cloud.im.proto.PbCommon.RspHead value) {
                // Replaces the head outright and marks it present. A null value is rejected with
                // NullPointerException when no field builder exists.
                if (rspHeadBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    rspHead_ = value;
                    onChanged();
                } else {
                    rspHeadBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             */
            public Builder setRspHead(
                    com.cloud.im.proto.PbCommon.RspHead.Builder builderForValue) {
                if (rspHeadBuilder_ == null) {
                    // The argument builder is built immediately, so later changes to it do not
                    // reach this head.
                    rspHead_ = builderForValue.build();
                    onChanged();
                } else {
                    rspHeadBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             */
            public Builder mergeRspHead(com.cloud.im.proto.PbCommon.RspHead value) {
                // Merges field by field into an existing non-default head. With no head present, a
                // null head or the default instance held, the argument simply becomes the head;
                // either way the field ends up present.
                if (rspHeadBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            rspHead_ != null &&
                            rspHead_ != com.cloud.im.proto.PbCommon.RspHead.getDefaultInstance()) {
                        // Builds a new RspHead from the current one with value merged in.
                        // buildPartial skips the initialization check, which build on this reply's
                        // builder applies later.
                        rspHead_ =
                                com.cloud.im.proto.PbCommon.RspHead.newBuilder(rspHead_).mergeFrom(value).buildPartial();
                    } else {
                        rspHead_ = value;
                    }
                    onChanged();
                } else {
                    rspHeadBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             */
            public Builder clearRspHead() {
                // Drops the head from the active storage and clears presence; a field builder,
                // once created, stays and is reused.
                if (rspHeadBuilder_ == null) {
                    rspHead_ = null;
                    onChanged();
                } else {
                    rspHeadBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             */
            public com.cloud.im.proto.PbCommon.RspHead.Builder getRspHeadBuilder() {
                // Marks the head present before returning the nested builder, so fetching the
                // builder alone makes hasRspHead true even if nothing is set on it.
                bitField0_ |= 0x00000001;
                onChanged();
                // Edits made on the returned builder reach this builder through the field builder,
                // with no further set call needed.
                return getRspHeadFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             */
            public com.cloud.im.proto.PbCommon.RspHeadOrBuilder getRspHeadOrBuilder() {
                // Returns the live nested view when a field builder exists; otherwise the stored
                // head or the default instance.
                if (rspHeadBuilder_ != null) {
                    return rspHeadBuilder_.getMessageOrBuilder();
                } else {
                    return rspHead_ == null ?
                            com.cloud.im.proto.PbCommon.RspHead.getDefaultInstance() : rspHead_;
                }
            }

            /**
             * <code>optional .proto.common.RspHead rsp_head = 1;</code>
             */
            private SingleFieldBuilderV3<com.cloud.im.proto.PbCommon.RspHead, com.cloud.im.proto.PbCommon.RspHead.Builder, com.cloud.im.proto.PbCommon.RspHeadOrBuilder>
            getRspHeadFieldBuilder() {
                // Creates the field builder seeded with the current head, or the default instance
                // when none is held, then nulls rspHead_ so the value lives in one place only.
                // isClean tells the field builder whether this builder has unbuilt changes.
                if (rspHeadBuilder_ == null) {
                    rspHeadBuilder_ = new SingleFieldBuilderV3<com.cloud.im.proto.PbCommon.RspHead, com.cloud.im.proto.PbCommon.RspHead.Builder, com.cloud.im.proto.PbCommon.RspHeadOrBuilder>(
                            getRspHead(),
                            getParentForChildren(),
                            isClean());
                    rspHead_ = null;
                }
                return rspHeadBuilder_;
            }

            /**
             * Starts as the shared empty list; ensureConvListIsMutable copies it into an ArrayList
             * before the first write.
             */
            private List<Conversation> convList_ =
                    Collections.emptyList();

            /**
             * Copies on write. When bit 0x2 is clear, the current list may be shared with a built
             * or merged message, so it is copied into a new ArrayList before any change; the bit
             * then marks the copy as owned.
             */
            private void ensureConvListIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    convList_ = new ArrayList<Conversation>(convList_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Null until a nested element builder is requested. After that it owns the elements
             * and convList_ is null.
             */
            private RepeatedFieldBuilderV3<
                    Conversation, Conversation.Builder, ConversationOrBuilder> convListBuilder_;

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public List<Conversation> getConvListList() {
                // A read-only view of the plain list, or the field builder's list of built
                // elements once it exists.
                if (convListBuilder_ == null) {
                    return Collections.unmodifiableList(convList_);
                } else {
                    return convListBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public int getConvListCount() {
                if (convListBuilder_ == null) {
                    // Counts the plain list while no field builder exists, otherwise asks the
                    // field builder.
                    return convList_.size();
                } else {
                    return convListBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Conversation getConvList(int index) {
                if (convListBuilder_ == null) {
                    return convList_.get(index);
                } else {
                    return convListBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder setConvList(
                    int index, Conversation value) {
                // Replaces the element at index. An index outside the list throws
                // IndexOutOfBoundsException from the list.
                if (convListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConvListIsMutable();
                    convList_.set(index, value);
                    onChanged();
                } else {
                    convListBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder setConvList(
                    int index, Conversation.Builder builderForValue) {
                if (convListBuilder_ == null) {
                    ensureConvListIsMutable();
                    // The element builder is built at call time, so later edits to it are not seen
                    // by this list.
                    convList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    convListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder addConvList(Conversation value) {
                // Appends one element; null is rejected when no field builder exists.
                if (convListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConvListIsMutable();
                    convList_.add(value);
                    onChanged();
                } else {
                    convListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder addConvList(
                    int index, Conversation value) {
                // Inserts at index and shifts later elements right. The index may equal the
                // current size, which appends.
                if (convListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureConvListIsMutable();
                    convList_.add(index, value);
                    onChanged();
                } else {
                    convListBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder addConvList(
                    Conversation.Builder builderForValue) {
                if (convListBuilder_ == null) {
                    ensureConvListIsMutable();
                    convList_.add(builderForValue.build());
                    onChanged();
                } else {
                    convListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder addConvList(
                    int index, Conversation.Builder builderForValue) {
                if (convListBuilder_ == null) {
                    ensureConvListIsMutable();
                    convList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    convListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder addAllConvList(
                    Iterable<? extends Conversation> values) {
                // Appends every value in iteration order after making the list private and
                // mutable.
                if (convListBuilder_ == null) {
                    ensureConvListIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, convList_);
                    onChanged();
                } else {
                    convListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder clearConvList() {
                // Returns to the shared empty list and drops ownership, so nothing is copied until
                // the next write.
                if (convListBuilder_ == null) {
                    convList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    convListBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Builder removeConvList(int index) {
                // Removes the element at index and shifts later elements left, copying a shared
                // list first.
                if (convListBuilder_ == null) {
                    ensureConvListIsMutable();
                    convList_.remove(index);
                    onChanged();
                } else {
                    convListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Conversation.Builder getConvListBuilder(
                    int index) {
                // Switches the list to field-builder storage if needed and returns a live builder
                // for the element at index. Edits to it are reflected the next time this builder
                // is built.
                return getConvListFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public ConversationOrBuilder getConvListOrBuilder(
                    int index) {
                if (convListBuilder_ == null) {
                    return convList_.get(index);
                } else {
                    return convListBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public List<? extends ConversationOrBuilder>
            getConvListOrBuilderList() {
                // Returns live nested views when the field builder exists, otherwise a read-only
                // view of the plain list.
                if (convListBuilder_ != null) {
                    return convListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(convList_);
                }
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Conversation.Builder addConvListBuilder() {
                // Appends a new empty Conversation and returns its live builder. The element is in
                // the list even if the returned builder is never touched.
                return getConvListFieldBuilder().addBuilder(
                        Conversation.getDefaultInstance());
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public Conversation.Builder addConvListBuilder(
                    int index) {
                // Inserts a new empty Conversation at index and returns its live builder.
                return getConvListFieldBuilder().addBuilder(
                        index, Conversation.getDefaultInstance());
            }

            /**
             * <code>repeated .proto.offline.Conversation conv_list = 2;</code>
             */
            public List<Conversation.Builder>
            getConvListBuilderList() {
                // Returns live builders for every element, switching the list to field-builder
                // storage first.
                return getConvListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    Conversation, Conversation.Builder, ConversationOrBuilder>
            getConvListFieldBuilder() {
                // Moves the plain list into a RepeatedFieldBuilderV3 and passes bit 0x2, so the
                // field builder knows whether it owns the list or must copy before writing.
                // convList_ is then null, and every list method takes its field-builder branch.
                if (convListBuilder_ == null) {
                    convListBuilder_ = new RepeatedFieldBuilderV3<
                            Conversation, Conversation.Builder, ConversationOrBuilder>(
                            convList_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    convList_ = null;
                }
                return convListBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces the unknown-field set held by this builder.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Combines the given unknown fields with those already held.
                return super.mergeUnknownFields(unknownFields);
            }

        }

        // @@protoc_insertion_point(builder_scope:proto.offline.S2CConversationRsp)
        private static final com.cloud.im.proto.PbOffline.S2CConversationRsp DEFAULT_INSTANCE;

        static {
            // The empty reply: no head, an empty list and no unknown fields. Identity checks in
            // mergeFrom and toBuilder rely on this single instance.
            DEFAULT_INSTANCE = new com.cloud.im.proto.PbOffline.S2CConversationRsp();
        }

        public static com.cloud.im.proto.PbOffline.S2CConversationRsp getDefaultInstance() {
            // Always the same instance, which holds no head and no conversations.
            return DEFAULT_INSTANCE;
        }

        @Deprecated
        public static final Parser<S2CConversationRsp>
                PARSER = new AbstractParser<S2CConversationRsp>() {
            @Override
            public S2CConversationRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Creates a reply by running the tag-reading constructor, which also parses every
                // nested head and conversation.
                return new S2CConversationRsp(input, extensionRegistry);
            }
        };

        public static Parser<S2CConversationRsp> parser() {
            return PARSER;
        }

        @Override
        public Parser<S2CConversationRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public S2CConversationRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by C2SOfflineMsgReq and its Builder. talk_type has a declared default
     * of 1, so getTalkType returns 1 when the field is unset, while the other five getters return
     * 0.
     */
    public interface C2SOfflineMsgReqOrBuilder extends
            // @@protoc_insertion_point(interface_extends:proto.offline.C2SOfflineMsgReq)
            MessageOrBuilder {

        /**
         * <code>optional int32 talk_type = 1 [default = 1];</code>
         */
        boolean hasTalkType();

        /**
         * <code>optional int32 talk_type = 1 [default = 1];</code>
         */
        int getTalkType();

        /**
         * <code>optional fixed64 uin = 2;</code>
         */
        boolean hasUin();

        /**
         * <code>optional fixed64 uin = 2;</code>
         */
        long getUin();

        /**
         * <code>optional fixed64 chat_uin = 3;</code>
         */
        boolean hasChatUin();

        /**
         * <code>optional fixed64 chat_uin = 3;</code>
         */
        long getChatUin();

        /**
         * 条数
         *
         * <code>optional uint32 count = 4;</code>
         */
        boolean hasCount();

        /**
         * 条数
         *
         * <code>optional uint32 count = 4;</code>
         */
        int getCount();

        /**
         * <code>optional fixed64 cur_seq = 5;</code>
         */
        boolean hasCurSeq();

        /**
         * <code>optional fixed64 cur_seq = 5;</code>
         */
        long getCurSeq();

        /**
         * 方向
         *
         * <code>optional uint32 direction = 6;</code>
         */
        boolean hasDirection();

        /**
         * 方向
         *
         * <code>optional uint32 direction = 6;</code>
         */
        int getDirection();
    }

    /**
     * 离线消息
     *
     * Protobuf type {@code proto.offline.C2SOfflineMsgReq}
     */
    public static final class C2SOfflineMsgReq extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:proto.offline.C2SOfflineMsgReq)
            C2SOfflineMsgReqOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use C2SOfflineMsgReq.newBuilder() to construct.
        private C2SOfflineMsgReq(GeneratedMessageV3.Builder<?> builder) {
            // Unknown fields come from the builder; buildPartial copies the six fields and their
            // bits afterwards.
            super(builder);
        }

        /**
         * talk_type starts at its declared default 1 rather than 0. No presence bit is set, so
         * hasTalkType is false and writeTo does not send the field.
         */
        private C2SOfflineMsgReq() {
            talkType_ = 1;
            uin_ = 0L;
            chatUin_ = 0L;
            count_ = 0;
            curSeq_ = 0L;
            direction_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads the six scalar fields by tag; any other tag is kept as an unknown field.
         */
        private C2SOfflineMsgReq(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 (talk_type) as a varint. A received value replaces the
                        // default 1, including an explicit 0.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            talkType_ = input.readInt32();
                            break;
                        }
                        // Tag 17 is field 2 (uin) as fixed64, (2 << 3) | 1.
                        case 17: {
                            bitField0_ |= 0x00000002;
                            uin_ = input.readFixed64();
                            break;
                        }
                        // Tag 25 is field 3 (chat_uin) as fixed64, (3 << 3) | 1.
                        case 25: {
                            bitField0_ |= 0x00000004;
                            chatUin_ = input.readFixed64();
                            break;
                        }
                        // Tag 32 is field 4 (count) as a varint, (4 << 3) | 0.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            count_ = input.readUInt32();
                            break;
                        }
                        // Tag 41 is field 5 (cur_seq) as fixed64, (5 << 3) | 1.
                        case 41: {
                            bitField0_ |= 0x00000010;
                            curSeq_ = input.readFixed64();
                            break;
                        }
                        // Tag 48 is field 6 (direction) as a varint. No value is interpreted here;
                        // any 32-bit value is stored.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            direction_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial request rides on the exception for callers that merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Converts stream failures into the protocol exception type, with the partial
                // request attached.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // The unknown-field set is built in every outcome, so a partial request is never
                // left with a null one.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SOfflineMsgReq_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SOfflineMsgReq_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.cloud.im.proto.PbOffline.C2SOfflineMsgReq.class, com.cloud.im.proto.PbOffline.C2SOfflineMsgReq.Builder.class);
        }

        /**
         * Presence bits: 0x01 talk_type, 0x02 uin, 0x04 chat_uin, 0x08 count, 0x10 cur_seq and
         * 0x20 direction.
         */
        private int bitField0_;
        public static final int TALK_TYPE_FIELD_NUMBER = 1;
        private int talkType_;

        /**
         * <code>optional int32 talk_type = 1 [default = 1];</code>
         */
        public boolean hasTalkType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional int32 talk_type = 1 [default = 1];</code>
         */
        public int getTalkType() {
            // Returns 1, the declared default, when the field is unset. An explicit 1 and an
            // absent field differ only through hasTalkType.
            return talkType_;
        }

        public static final int UIN_FIELD_NUMBER = 2;
        private long uin_;

        /**
         * <code>optional fixed64 uin = 2;</code>
         */
        public boolean hasUin() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional fixed64 uin = 2;</code>
         */
        public long getUin() {
            // A fixed64 held in a long; 0 when unset.
            return uin_;
        }

        public static final int CHAT_UIN_FIELD_NUMBER = 3;
        private long chatUin_;

        /**
         * <code>optional fixed64 chat_uin = 3;</code>
         */
        public boolean hasChatUin() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional fixed64 chat_uin = 3;</code>
         */
        public long getChatUin() {
            return chatUin_;
        }

        public static final int COUNT_FIELD_NUMBER = 4;
        private int count_;

        /**
         * 条数
         *
         * <code>optional uint32 count = 4;</code>
         */
        public boolean hasCount() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * 条数
         *
         * <code>optional uint32 count = 4;</code>
         */
        public int getCount() {
            // count is a uint32 in an int, so values above 2147483647 read as negative.
            return count_;
        }

        public static final int CUR_SEQ_FIELD_NUMBER = 5;
        private long curSeq_;

        /**
         * <code>optional fixed64 cur_seq = 5;</code>
         */
        public boolean hasCurSeq() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional fixed64 cur_seq = 5;</code>
         */
        public long getCurSeq() {
            // cur_seq is a fixed64, so values of 2^63 and above read as negative.
            return curSeq_;
        }

        public static final int DIRECTION_FIELD_NUMBER = 6;
        private int direction_;

        /**
         * 方向
         *
         * <code>optional uint32 direction = 6;</code>
         */
        public boolean hasDirection() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * 方向
         *
         * <code>optional uint32 direction = 6;</code>
         */
        public int getDirection() {
            // 0 when unset; hasDirection distinguishes this from an explicit 0.
            return direction_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // The request has no required fields, so the cached answer is always 1.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // talk_type is written only when set. A request relying on the default 1 sends no
            // talk_type bytes, and a reader using this type sees 1 through its own default.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, talkType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeFixed64(2, uin_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFixed64(3, chatUin_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, count_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFixed64(5, curSeq_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, direction_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Worked size with only uin, chat_uin and count 20 set: 9 + 9 + 2 = 20 bytes. Setting
            // talk_type 1 explicitly adds 2 bytes, although the receiver's getTalkType returns 1
            // either way.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, talkType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeFixed64Size(2, uin_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeFixed64Size(3, chatUin_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt32Size(4, count_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeFixed64Size(5, curSeq_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeUInt32Size(6, direction_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.cloud.im.proto.PbOffline.C2SOfflineMsgReq)) {
                return super.equals(obj);
            }
            final com.cloud.im.proto.PbOffline.C2SOfflineMsgReq other = (com.cloud.im.proto.PbOffline.C2SOfflineMsgReq) obj;

            // An explicit talk_type 1 and an unset one make requests unequal, although both
            // getters return 1.
            boolean result = true;
            result = result && (hasTalkType() == other.hasTalkType());
            if (hasTalkType()) {
                result = result && (getTalkType()
                        == other.getTalkType());
            }
            result = result && (hasUin() == other.hasUin());
            if (hasUin()) {
                result = result && (getUin()
                        == other.getUin());
            }
            result = result && (hasChatUin() == other.hasChatUin());
            if (hasChatUin()) {
                result = result && (getChatUin()
                        == other.getChatUin());
            }
            result = result && (hasCount() == other.hasCount());
            if (hasCount()) {
                result = result && (getCount()
                        == other.getCount());
            }
            result = result && (hasCurSeq() == other.hasCurSeq());
            if (hasCurSeq()) {
                result = result && (getCurSeq()
                        == other.getCurSeq());
            }
            result = result && (hasDirection() == other.hasDirection());
            if (hasDirection()) {
                result = result && (getDirection()
                        == other.getDirection());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes only present fields, so the default talk_type adds nothing unless it was set.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasTalkType()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getTalkType();
            }
            if (hasUin()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + Internal.hashLong(
                        getUin());
            }
            if (hasChatUin()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + Internal.hashLong(
                        getChatUin());
            }
            if (hasCount()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getCount();
            }
            if (hasCurSeq()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + Internal.hashLong(
                        getCurSeq());
            }
            if (hasDirection()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getDirection();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Parses through PARSER; bytes that omit talk_type yield a request whose getTalkType
            // is 1.
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(java.io.InputStream input)
                throws IOException {
            // Rethrows stream failures as IOException.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads one length-prefixed request from a stream of delimited messages.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // An empty builder, whose getTalkType already reports 1.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.cloud.im.proto.PbOffline.C2SOfflineMsgReq prototype) {
            // Copies only fields that prototype has set, so an unset talk_type stays unset.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // A direct new builder for the default instance; any other request goes through
            // mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A child builder that reports changes to its parent.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * 离线消息
         *
         * Protobuf type {@code proto.offline.C2SOfflineMsgReq}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.offline.C2SOfflineMsgReq)
                com.cloud.im.proto.PbOffline.C2SOfflineMsgReqOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SOfflineMsgReq_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SOfflineMsgReq_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.cloud.im.proto.PbOffline.C2SOfflineMsgReq.class, com.cloud.im.proto.PbOffline.C2SOfflineMsgReq.Builder.class);
            }

            // Construct using com.cloud.im.proto.PbOffline.C2SOfflineMsgReq.newBuilder()
            private Builder() {
                // Starts with talk_type 1 and all other fields 0, none marked present.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.cloud.im.proto.PbOffline.C2SOfflineMsgReq.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                // Restores talk_type to its declared default 1, not 0, matching a freshly created
                // request.
                talkType_ = 1;
                bitField0_ = (bitField0_ & ~0x00000001);
                uin_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                chatUin_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                count_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                curSeq_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                direction_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_C2SOfflineMsgReq_descriptor;
            }

            @Override
            public com.cloud.im.proto.PbOffline.C2SOfflineMsgReq getDefaultInstanceForType() {
                return com.cloud.im.proto.PbOffline.C2SOfflineMsgReq.getDefaultInstance();
            }

            @Override
            public com.cloud.im.proto.PbOffline.C2SOfflineMsgReq build() {
                com.cloud.im.proto.PbOffline.C2SOfflineMsgReq result = buildPartial();
                // Cannot throw for this type, since isInitialized is always true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public com.cloud.im.proto.PbOffline.C2SOfflineMsgReq buildPartial() {
                // Copies all six values and, for those set, their presence bits into a new
                // request.
                com.cloud.im.proto.PbOffline.C2SOfflineMsgReq result = new com.cloud.im.proto.PbOffline.C2SOfflineMsgReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Copied unconditionally; with bit 0x01 clear this is the default 1, which matches
                // a parsed request lacking the field.
                result.talkType_ = talkType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.uin_ = uin_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.chatUin_ = chatUin_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.count_ = count_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.curSeq_ = curSeq_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.direction_ = direction_;
                // Presence bits are assigned after the values.
                result.bitField0_ = to_bitField0_;
                // Records the build; later edits on this builder leave the returned request
                // unchanged.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Returns an independent builder with the same values and bits.
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof com.cloud.im.proto.PbOffline.C2SOfflineMsgReq) {
                    // Typed merge for another C2SOfflineMsgReq; any other message uses the base
                    // class's reflective merge.
                    return mergeFrom((com.cloud.im.proto.PbOffline.C2SOfflineMsgReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.cloud.im.proto.PbOffline.C2SOfflineMsgReq other) {
                // Overwrites only the fields that other has set. Merging a request with cur_seq
                // 100 into a builder holding count 20 gives count 20 and cur_seq 100.
                if (other == com.cloud.im.proto.PbOffline.C2SOfflineMsgReq.getDefaultInstance()) {
                    return this;
                }
                // Only an explicitly set talk_type is copied, so merging a request that relied on
                // the default does not overwrite a value set here.
                if (other.hasTalkType()) {
                    setTalkType(other.getTalkType());
                }
                if (other.hasUin()) {
                    setUin(other.getUin());
                }
                if (other.hasChatUin()) {
                    setChatUin(other.getChatUin());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (other.hasCurSeq()) {
                    setCurSeq(other.getCurSeq());
                }
                if (other.hasDirection()) {
                    setDirection(other.getDirection());
                }
                // Unknown fields are merged too, before a single change notification.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Always ready to build.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Merges a request parsed from the stream, keeping fields read before any failure.
                com.cloud.im.proto.PbOffline.C2SOfflineMsgReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.cloud.im.proto.PbOffline.C2SOfflineMsgReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder bits with the same layout as the message, 0x01 through 0x20.
             */
            private int bitField0_;

            /**
             * The builder's copy of the default: 1 until set, and reset to 1 by clear and
             * clearTalkType.
             */
            private int talkType_ = 1;

            /**
             * <code>optional int32 talk_type = 1 [default = 1];</code>
             */
            public boolean hasTalkType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional int32 talk_type = 1 [default = 1];</code>
             */
            public int getTalkType() {
                return talkType_;
            }

            /**
             * <code>optional int32 talk_type = 1 [default = 1];</code>
             */
            public Builder setTalkType(int value) {
                // Marks talk_type present, so it is written even when the value is 1.
                bitField0_ |= 0x00000001;
                talkType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 talk_type = 1 [default = 1];</code>
             */
            public Builder clearTalkType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Restores 1, the declared default, rather than 0.
                talkType_ = 1;
                onChanged();
                return this;
            }

            private long uin_;

            /**
             * <code>optional fixed64 uin = 2;</code>
             */
            public boolean hasUin() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional fixed64 uin = 2;</code>
             */
            public long getUin() {
                return uin_;
            }

            /**
             * <code>optional fixed64 uin = 2;</code>
             */
            public Builder setUin(long value) {
                // Marks uin present; the value always takes 8 bytes on the wire.
                bitField0_ |= 0x00000002;
                uin_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 uin = 2;</code>
             */
            public Builder clearUin() {
                // Clears uin's bit and value.
                bitField0_ = (bitField0_ & ~0x00000002);
                uin_ = 0L;
                onChanged();
                return this;
            }

            private long chatUin_;

            /**
             * <code>optional fixed64 chat_uin = 3;</code>
             */
            public boolean hasChatUin() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional fixed64 chat_uin = 3;</code>
             */
            public long getChatUin() {
                return chatUin_;
            }

            /**
             * <code>optional fixed64 chat_uin = 3;</code>
             */
            public Builder setChatUin(long value) {
                bitField0_ |= 0x00000004;
                chatUin_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 chat_uin = 3;</code>
             */
            public Builder clearChatUin() {
                bitField0_ = (bitField0_ & ~0x00000004);
                chatUin_ = 0L;
                onChanged();
                return this;
            }

            private int count_;

            /**
             * 条数
             *
             * <code>optional uint32 count = 4;</code>
             */
            public boolean hasCount() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * 条数
             *
             * <code>optional uint32 count = 4;</code>
             */
            public int getCount() {
                return count_;
            }

            /**
             * 条数
             *
             * <code>optional uint32 count = 4;</code>
             */
            public Builder setCount(int value) {
                // Accepts any int. Negative values are sent as their unsigned 32-bit pattern, so
                // -1 travels as 4294967295.
                bitField0_ |= 0x00000008;
                count_ = value;
                onChanged();
                return this;
            }

            /**
             * 条数
             *
             * <code>optional uint32 count = 4;</code>
             */
            public Builder clearCount() {
                bitField0_ = (bitField0_ & ~0x00000008);
                count_ = 0;
                onChanged();
                return this;
            }

            private long curSeq_;

            /**
             * <code>optional fixed64 cur_seq = 5;</code>
             */
            public boolean hasCurSeq() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional fixed64 cur_seq = 5;</code>
             */
            public long getCurSeq() {
                return curSeq_;
            }

            /**
             * <code>optional fixed64 cur_seq = 5;</code>
             */
            public Builder setCurSeq(long value) {
                // Stores cur_seq as given; no relation to count or direction is checked.
                bitField0_ |= 0x00000010;
                curSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 cur_seq = 5;</code>
             */
            public Builder clearCurSeq() {
                bitField0_ = (bitField0_ & ~0x00000010);
                curSeq_ = 0L;
                onChanged();
                return this;
            }

            private int direction_;

            /**
             * 方向
             *
             * <code>optional uint32 direction = 6;</code>
             */
            public boolean hasDirection() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * 方向
             *
             * <code>optional uint32 direction = 6;</code>
             */
            public int getDirection() {
                return direction_;
            }

            /**
             * 方向
             *
             * <code>optional uint32 direction = 6;</code>
             */
            public Builder setDirection(int value) {
                // Stores direction as given; no set of allowed values is enforced.
                bitField0_ |= 0x00000020;
                direction_ = value;
                onChanged();
                return this;
            }

            /**
             * 方向
             *
             * <code>optional uint32 direction = 6;</code>
             */
            public Builder clearDirection() {
                bitField0_ = (bitField0_ & ~0x00000020);
                direction_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces this builder's unknown fields.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        // @@protoc_insertion_point(builder_scope:proto.offline.C2SOfflineMsgReq)
        private static final com.cloud.im.proto.PbOffline.C2SOfflineMsgReq DEFAULT_INSTANCE;

        static {
            // The shared empty request. Its getTalkType returns 1 while hasTalkType is false.
            DEFAULT_INSTANCE = new com.cloud.im.proto.PbOffline.C2SOfflineMsgReq();
        }

        public static com.cloud.im.proto.PbOffline.C2SOfflineMsgReq getDefaultInstance() {
            // Always returns that same instance.
            return DEFAULT_INSTANCE;
        }

        @Deprecated
        public static final Parser<C2SOfflineMsgReq>
                PARSER = new AbstractParser<C2SOfflineMsgReq>() {
            @Override
            public C2SOfflineMsgReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Creates a new request by running the tag-reading constructor over the input.
                return new C2SOfflineMsgReq(input, extensionRegistry);
            }
        };

        public static Parser<C2SOfflineMsgReq> parser() {
            return PARSER;
        }

        @Override
        public Parser<C2SOfflineMsgReq> getParserForType() {
            return PARSER;
        }

        @Override
        public C2SOfflineMsgReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of the offline-message reply, shared by the message and its Builder. It
     * carries the same six scalar fields as the request, but talk_type has a plain default of 0
     * here, plus a list of Msg values.
     */
    public interface S2COfflineMsgRspOrBuilder extends
            // @@protoc_insertion_point(interface_extends:proto.offline.S2COfflineMsgRsp)
            MessageOrBuilder {

        /**
         * <code>optional int32 talk_type = 1;</code>
         */
        boolean hasTalkType();

        /**
         * <code>optional int32 talk_type = 1;</code>
         */
        int getTalkType();

        /**
         * <code>optional fixed64 uin = 2;</code>
         */
        boolean hasUin();

        /**
         * <code>optional fixed64 uin = 2;</code>
         */
        long getUin();

        /**
         * <code>optional fixed64 chat_uin = 3;</code>
         */
        boolean hasChatUin();

        /**
         * <code>optional fixed64 chat_uin = 3;</code>
         */
        long getChatUin();

        /**
         * 条数
         *
         * <code>optional uint32 count = 4;</code>
         */
        boolean hasCount();

        /**
         * 条数
         *
         * <code>optional uint32 count = 4;</code>
         */
        int getCount();

        /**
         * <code>optional fixed64 cur_seq = 5;</code>
         */
        boolean hasCurSeq();

        /**
         * <code>optional fixed64 cur_seq = 5;</code>
         */
        long getCurSeq();

        /**
         * 方向
         *
         * <code>optional uint32 direction = 6;</code>
         */
        boolean hasDirection();

        /**
         * 方向
         *
         * <code>optional uint32 direction = 6;</code>
         */
        int getDirection();

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        List<com.cloud.im.proto.PbMessage.Msg>
        getMsgListList();

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        com.cloud.im.proto.PbMessage.Msg getMsgList(int index);

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        int getMsgListCount();

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        List<? extends com.cloud.im.proto.PbMessage.MsgOrBuilder>
        getMsgListOrBuilderList();

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        com.cloud.im.proto.PbMessage.MsgOrBuilder getMsgListOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code proto.offline.S2COfflineMsgRsp}
     */
    public static final class S2COfflineMsgRsp extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:proto.offline.S2COfflineMsgRsp)
            S2COfflineMsgRspOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use S2COfflineMsgRsp.newBuilder() to construct.
        private S2COfflineMsgRsp(GeneratedMessageV3.Builder<?> builder) {
            // The builder's unknown fields are taken here; buildPartial supplies the rest.
            super(builder);
        }

        /**
         * talk_type defaults to 0 here, unlike the request's 1, and msg_list starts as the shared
         * empty list.
         */
        private S2COfflineMsgRsp() {
            talkType_ = 0;
            uin_ = 0L;
            chatUin_ = 0L;
            count_ = 0;
            curSeq_ = 0L;
            direction_ = 0;
            msgList_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads the six scalars and any number of messages; unrecognized tags are kept as unknown
         * fields.
         */
        private S2COfflineMsgRsp(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0x40 records whether msgList_ has been swapped for a fresh ArrayList during this
            // parse. The bit position matches the builder's ownership bit for the list.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 (talk_type) as a varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            talkType_ = input.readInt32();
                            break;
                        }
                        // Tag 17 is field 2 (uin) as fixed64.
                        case 17: {
                            bitField0_ |= 0x00000002;
                            uin_ = input.readFixed64();
                            break;
                        }
                        // Tag 25 is field 3 (chat_uin) as fixed64.
                        case 25: {
                            bitField0_ |= 0x00000004;
                            chatUin_ = input.readFixed64();
                            break;
                        }
                        // Tag 32 is field 4 (count) as a varint.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            count_ = input.readUInt32();
                            break;
                        }
                        // Tag 41 is field 5 (cur_seq) as fixed64.
                        case 41: {
                            bitField0_ |= 0x00000010;
                            curSeq_ = input.readFixed64();
                            break;
                        }
                        // Tag 48 is field 6 (direction) as a varint.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            direction_ = input.readUInt32();
                            break;
                        }
                        // Tag 58 is field 7, length-delimited, (7 << 3) | 2. Each occurrence
                        // appends one Msg parsed by PbMessage.Msg's parser, in wire order.
                        case 58: {
                            // The first message swaps the shared empty list for a new ArrayList,
                            // and later messages reuse it.
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                msgList_ = new ArrayList<com.cloud.im.proto.PbMessage.Msg>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            msgList_.add(
                                    input.readMessage(com.cloud.im.proto.PbMessage.Msg.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Partial replies, including any messages already read, ride on the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Made read-only in the finally block, so a partial reply attached to an exception
                // exposes the same unmodifiable list as a finished one.
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    msgList_ = Collections.unmodifiableList(msgList_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2COfflineMsgRsp_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2COfflineMsgRsp_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.class, com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.Builder.class);
        }

        /**
         * Presence bits 0x01 through 0x20 cover the six scalars; the list has no bit.
         */
        private int bitField0_;
        public static final int TALK_TYPE_FIELD_NUMBER = 1;
        private int talkType_;

        /**
         * <code>optional int32 talk_type = 1;</code>
         */
        public boolean hasTalkType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional int32 talk_type = 1;</code>
         */
        public int getTalkType() {
            // 0 when unset; the request's default of 1 does not apply to this type.
            return talkType_;
        }

        public static final int UIN_FIELD_NUMBER = 2;
        private long uin_;

        /**
         * <code>optional fixed64 uin = 2;</code>
         */
        public boolean hasUin() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional fixed64 uin = 2;</code>
         */
        public long getUin() {
            return uin_;
        }

        public static final int CHAT_UIN_FIELD_NUMBER = 3;
        private long chatUin_;

        /**
         * <code>optional fixed64 chat_uin = 3;</code>
         */
        public boolean hasChatUin() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional fixed64 chat_uin = 3;</code>
         */
        public long getChatUin() {
            return chatUin_;
        }

        public static final int COUNT_FIELD_NUMBER = 4;
        private int count_;

        /**
         * 条数
         *
         * <code>optional uint32 count = 4;</code>
         */
        public boolean hasCount() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * 条数
         *
         * <code>optional uint32 count = 4;</code>
         */
        public int getCount() {
            return count_;
        }

        public static final int CUR_SEQ_FIELD_NUMBER = 5;
        private long curSeq_;

        /**
         * <code>optional fixed64 cur_seq = 5;</code>
         */
        public boolean hasCurSeq() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional fixed64 cur_seq = 5;</code>
         */
        public long getCurSeq() {
            return curSeq_;
        }

        public static final int DIRECTION_FIELD_NUMBER = 6;
        private int direction_;

        /**
         * 方向
         *
         * <code>optional uint32 direction = 6;</code>
         */
        public boolean hasDirection() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * 方向
         *
         * <code>optional uint32 direction = 6;</code>
         */
        public int getDirection() {
            return direction_;
        }

        public static final int MSG_LIST_FIELD_NUMBER = 7;
        /**
         * Read-only once constructed: the shared empty list, a wrapper made after parsing, or the
         * list handed over by the builder.
         */
        private List<com.cloud.im.proto.PbMessage.Msg> msgList_;

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        public List<com.cloud.im.proto.PbMessage.Msg> getMsgListList() {
            // Returns the stored read-only list directly.
            return msgList_;
        }

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        public List<? extends com.cloud.im.proto.PbMessage.MsgOrBuilder>
        getMsgListOrBuilderList() {
            return msgList_;
        }

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        public int getMsgListCount() {
            return msgList_.size();
        }

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        public com.cloud.im.proto.PbMessage.Msg getMsgList(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getMsgListCount() - 1.
            return msgList_.get(index);
        }

        /**
         * <code>repeated .proto.msg.Msg msg_list = 7;</code>
         */
        public com.cloud.im.proto.PbMessage.MsgOrBuilder getMsgListOrBuilder(
                int index) {
            return msgList_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // No required fields exist and the list elements are not checked, so this always
            // caches and returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Scalars are written first, in field order, each only when present.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, talkType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeFixed64(2, uin_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFixed64(3, chatUin_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, count_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFixed64(5, curSeq_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, direction_);
            }
            // The messages follow the six scalar fields, each as its own field-7 entry.
            for (int i = 0; i < msgList_.size(); i++) {
                output.writeMessage(7, msgList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Worked size for a reply with count 2, cur_seq set and two messages encoded in 30 and
            // 200 bytes: 2 + 9 for the scalars, then 1 + 1 + 30 = 32 and 1 + 2 + 200 = 203 for the
            // messages, since a 200-byte length needs a 2-byte varint. The total is 246 bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, talkType_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeFixed64Size(2, uin_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeFixed64Size(3, chatUin_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt32Size(4, count_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeFixed64Size(5, curSeq_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeUInt32Size(6, direction_);
            }
            for (int i = 0; i < msgList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(7, msgList_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.cloud.im.proto.PbOffline.S2COfflineMsgRsp)) {
                return super.equals(obj);
            }
            final com.cloud.im.proto.PbOffline.S2COfflineMsgRsp other = (com.cloud.im.proto.PbOffline.S2COfflineMsgRsp) obj;

            boolean result = true;
            result = result && (hasTalkType() == other.hasTalkType());
            if (hasTalkType()) {
                result = result && (getTalkType()
                        == other.getTalkType());
            }
            result = result && (hasUin() == other.hasUin());
            if (hasUin()) {
                result = result && (getUin()
                        == other.getUin());
            }
            result = result && (hasChatUin() == other.hasChatUin());
            if (hasChatUin()) {
                result = result && (getChatUin()
                        == other.getChatUin());
            }
            result = result && (hasCount() == other.hasCount());
            if (hasCount()) {
                result = result && (getCount()
                        == other.getCount());
            }
            result = result && (hasCurSeq() == other.hasCurSeq());
            if (hasCurSeq()) {
                result = result && (getCurSeq()
                        == other.getCurSeq());
            }
            result = result && (hasDirection() == other.hasDirection());
            if (hasDirection()) {
                result = result && (getDirection()
                        == other.getDirection());
            }
            // Message lists are compared in order, element by element.
            result = result && getMsgListList()
                    .equals(other.getMsgListList());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasTalkType()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getTalkType();
            }
            if (hasUin()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + Internal.hashLong(
                        getUin());
            }
            if (hasChatUin()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + Internal.hashLong(
                        getChatUin());
            }
            if (hasCount()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getCount();
            }
            if (hasCurSeq()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + Internal.hashLong(
                        getCurSeq());
            }
            if (hasDirection()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getDirection();
            }
            // An empty list adds nothing to the hash, matching an absent field.
            if (getMsgListCount() > 0) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getMsgListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Parses a reply, including every Msg entry, through PARSER.
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(java.io.InputStream input)
                throws IOException {
            // Lets stream errors propagate as IOException.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads one length-prefixed reply.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // An empty builder via the default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.cloud.im.proto.PbOffline.S2COfflineMsgRsp prototype) {
            // Copies prototype's set scalars and takes over its message list.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Skips merging for the default instance.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder nested under a parent builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code proto.offline.S2COfflineMsgRsp}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.offline.S2COfflineMsgRsp)
                com.cloud.im.proto.PbOffline.S2COfflineMsgRspOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2COfflineMsgRsp_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2COfflineMsgRsp_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.class, com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.Builder.class);
            }

            // Construct using com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.newBuilder()
            private Builder() {
                // Starts with zero scalars, no bits and the shared empty list.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // Only msg_list has a field builder; the scalar fields are stored directly.
                if (com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.alwaysUseFieldBuilders) {
                    getMsgListFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                // Resets every scalar to 0 with its bit cleared, and empties the message list
                // through its active storage.
                super.clear();
                talkType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                uin_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                chatUin_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                count_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                curSeq_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                direction_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                if (msgListBuilder_ == null) {
                    msgList_ = Collections.emptyList();
                    // Returns to the shared empty list and drops ownership of the old list.
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    msgListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.cloud.im.proto.PbOffline.internal_static_proto_offline_S2COfflineMsgRsp_descriptor;
            }

            @Override
            public com.cloud.im.proto.PbOffline.S2COfflineMsgRsp getDefaultInstanceForType() {
                return com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.getDefaultInstance();
            }

            @Override
            public com.cloud.im.proto.PbOffline.S2COfflineMsgRsp build() {
                // Never throws for this type, since isInitialized is always true.
                com.cloud.im.proto.PbOffline.S2COfflineMsgRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public com.cloud.im.proto.PbOffline.S2COfflineMsgRsp buildPartial() {
                // Copies the six scalars and their bits, then hands over the message list from its
                // active storage.
                com.cloud.im.proto.PbOffline.S2COfflineMsgRsp result = new com.cloud.im.proto.PbOffline.S2COfflineMsgRsp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.talkType_ = talkType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.uin_ = uin_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.chatUin_ = chatUin_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.count_ = count_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.curSeq_ = curSeq_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.direction_ = direction_;
                // Without a field builder, the plain list is handed over; otherwise the field
                // builder builds every nested element.
                if (msgListBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                        // Gives the message a read-only view and drops ownership, so the next add
                        // copies into a new ArrayList and later edits never reach the built reply.
                        msgList_ = Collections.unmodifiableList(msgList_);
                        bitField0_ = (bitField0_ & ~0x00000040);
                    }
                    result.msgList_ = msgList_;
                } else {
                    result.msgList_ = msgListBuilder_.build();
                }
                // Only bits 0x01 to 0x20 reach the message; the list's ownership bit stays in the
                // builder.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed merge for another S2COfflineMsgRsp; anything else uses reflection.
                if (other instanceof com.cloud.im.proto.PbOffline.S2COfflineMsgRsp) {
                    return mergeFrom((com.cloud.im.proto.PbOffline.S2COfflineMsgRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites scalars that other has set and appends its messages after this builder's
             * own.
             */
            public Builder mergeFrom(com.cloud.im.proto.PbOffline.S2COfflineMsgRsp other) {
                // The default instance holds nothing, so merging it returns at once.
                if (other == com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTalkType()) {
                    setTalkType(other.getTalkType());
                }
                if (other.hasUin()) {
                    setUin(other.getUin());
                }
                if (other.hasChatUin()) {
                    setChatUin(other.getChatUin());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (other.hasCurSeq()) {
                    setCurSeq(other.getCurSeq());
                }
                if (other.hasDirection()) {
                    setDirection(other.getDirection());
                }
                // Without a field builder, the incoming list is shared or appended depending on
                // whether this builder already holds messages.
                if (msgListBuilder_ == null) {
                    if (!other.msgList_.isEmpty()) {
                        // Sharing other's read-only list avoids a copy when this builder holds no
                        // messages; with messages already present, the two lists are joined with
                        // this builder's first.
                        if (msgList_.isEmpty()) {
                            msgList_ = other.msgList_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                        } else {
                            ensureMsgListIsMutable();
                            msgList_.addAll(other.msgList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.msgList_.isEmpty()) {
                        // An empty field builder is discarded in favour of sharing the incoming
                        // list, and is recreated only when alwaysUseFieldBuilders is on.
                        if (msgListBuilder_.isEmpty()) {
                            msgListBuilder_.dispose();
                            msgListBuilder_ = null;
                            msgList_ = other.msgList_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                            msgListBuilder_ =
                                    com.cloud.im.proto.PbOffline.S2COfflineMsgRsp.alwaysUseFieldBuilders ?
                                            getMsgListFieldBuilder() : null;
                        } else {
                            // Appends the incoming messages to a field builder that already has
                            // elements.
                            msgListBuilder_.addAllMessages(other.msgList_);
                        }
                    }
                }
                // Unknown fields are merged, then the change is signalled.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Always ready to build.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Merges a reply parsed from the stream, appending its messages to any already
                // held.
                com.cloud.im.proto.PbOffline.S2COfflineMsgRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // A partial reply from a failed parse is still merged before the exception
                    // propagates.
                    parsedMessage = (com.cloud.im.proto.PbOffline.S2COfflineMsgRsp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bits 0x01 to 0x20 mark the scalars present; 0x40 marks msgList_ as a mutable
             * ArrayList owned by this builder.
             */
            private int bitField0_;

            /**
             * Defaults to 0 and is reset to 0 by clearTalkType.
             */
            private int talkType_;

            /**
             * <code>optional int32 talk_type = 1;</code>
             */
            public boolean hasTalkType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional int32 talk_type = 1;</code>
             */
            public int getTalkType() {
                return talkType_;
            }

            /**
             * <code>optional int32 talk_type = 1;</code>
             */
            public Builder setTalkType(int value) {
                // Marks talk_type present so that even 0 is written.
                bitField0_ |= 0x00000001;
                talkType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 talk_type = 1;</code>
             */
            public Builder clearTalkType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Restores 0, this type's default.
                talkType_ = 0;
                onChanged();
                return this;
            }

            private long uin_;

            /**
             * <code>optional fixed64 uin = 2;</code>
             */
            public boolean hasUin() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional fixed64 uin = 2;</code>
             */
            public long getUin() {
                return uin_;
            }

            /**
             * <code>optional fixed64 uin = 2;</code>
             */
            public Builder setUin(long value) {
                // Marks uin present; the fixed64 costs 8 bytes plus the tag.
                bitField0_ |= 0x00000002;
                uin_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 uin = 2;</code>
             */
            public Builder clearUin() {
                bitField0_ = (bitField0_ & ~0x00000002);
                uin_ = 0L;
                onChanged();
                return this;
            }

            private long chatUin_;

            /**
             * <code>optional fixed64 chat_uin = 3;</code>
             */
            public boolean hasChatUin() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional fixed64 chat_uin = 3;</code>
             */
            public long getChatUin() {
                return chatUin_;
            }

            /**
             * <code>optional fixed64 chat_uin = 3;</code>
             */
            public Builder setChatUin(long value) {
                // Marks chat_uin present.
                bitField0_ |= 0x00000004;
                chatUin_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 chat_uin = 3;</code>
             */
            public Builder clearChatUin() {
                bitField0_ = (bitField0_ & ~0x00000004);
                chatUin_ = 0L;
                onChanged();
                return this;
            }

            private int count_;

            /**
             * 条数
             *
             * <code>optional uint32 count = 4;</code>
             */
            public boolean hasCount() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * 条数
             *
             * <code>optional uint32 count = 4;</code>
             */
            public int getCount() {
                return count_;
            }

            /**
             * 条数
             *
             * <code>optional uint32 count = 4;</code>
             */
            public Builder setCount(int value) {
                // Stores count as given; it is not checked against the number of messages in the
                // list.
                bitField0_ |= 0x00000008;
                count_ = value;
                onChanged();
                return this;
            }

            /**
             * 条数
             *
             * <code>optional uint32 count = 4;</code>
             */
            public Builder clearCount() {
                bitField0_ = (bitField0_ & ~0x00000008);
                count_ = 0;
                onChanged();
                return this;
            }

            private long curSeq_;

            /**
             * <code>optional fixed64 cur_seq = 5;</code>
             */
            public boolean hasCurSeq() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional fixed64 cur_seq = 5;</code>
             */
            public long getCurSeq() {
                return curSeq_;
            }

            /**
             * <code>optional fixed64 cur_seq = 5;</code>
             */
            public Builder setCurSeq(long value) {
                // Stores cur_seq as given; no relation to the list contents is enforced.
                bitField0_ |= 0x00000010;
                curSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 cur_seq = 5;</code>
             */
            public Builder clearCurSeq() {
                bitField0_ = (bitField0_ & ~0x00000010);
                curSeq_ = 0L;
                onChanged();
                return this;
            }

            private int direction_;

            /**
             * 方向
             *
             * <code>optional uint32 direction = 6;</code>
             */
            public boolean hasDirection() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * 方向
             *
             * <code>optional uint32 direction = 6;</code>
             */
            public int getDirection() {
                return direction_;
            }

            /**
             * 方向
             *
             * <code>optional uint32 direction = 6;</code>
             */
            public Builder setDirection(int value) {
                // Stores direction without validation.
                bitField0_ |= 0x00000020;
                direction_ = value;
                onChanged();
                return this;
            }

            /**
             * 方向
             *
             * <code>optional uint32 direction = 6;</code>
             */
            public Builder clearDirection() {
                bitField0_ = (bitField0_ & ~0x00000020);
                direction_ = 0;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared empty list and is copied before the first write.
             */
            private List<com.cloud.im.proto.PbMessage.Msg> msgList_ =
                    Collections.emptyList();

            /**
             * Copy on write: when bit 0x40 is clear the list may be shared, so it is copied into a
             * new ArrayList and the bit marks the copy as owned.
             */
            private void ensureMsgListIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    msgList_ = new ArrayList<com.cloud.im.proto.PbMessage.Msg>(msgList_);
                    bitField0_ |= 0x00000040;
                }
            }

            /**
             * Null until a nested Msg builder is requested; after that it holds the elements and
             * msgList_ is null.
             */
            private RepeatedFieldBuilderV3<
                    com.cloud.im.proto.PbMessage.Msg, com.cloud.im.proto.PbMessage.Msg.Builder, com.cloud.im.proto.PbMessage.MsgOrBuilder> msgListBuilder_;

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public List<com.cloud.im.proto.PbMessage.Msg> getMsgListList() {
                // A read-only view of the plain list, or the field builder's built elements.
                if (msgListBuilder_ == null) {
                    return Collections.unmodifiableList(msgList_);
                } else {
                    return msgListBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public int getMsgListCount() {
                // Counts through whichever storage is active.
                if (msgListBuilder_ == null) {
                    return msgList_.size();
                } else {
                    return msgListBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public com.cloud.im.proto.PbMessage.Msg getMsgList(int index) {
                if (msgListBuilder_ == null) {
                    return msgList_.get(index);
                } else {
                    return msgListBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder setMsgList(
                    int index, com.cloud.im.proto.PbMessage.Msg value) {
                // Replaces the message at index; null is rejected while no field builder exists.
                if (msgListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMsgListIsMutable();
                    msgList_.set(index, value);
                    onChanged();
                } else {
                    msgListBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder setMsgList(
                    int index, com.cloud.im.proto.PbMessage.Msg.Builder builderForValue) {
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    // The builder argument is built now, so later edits to it are not seen.
                    msgList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    msgListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder addMsgList(com.cloud.im.proto.PbMessage.Msg value) {
                // Appends one message, copying a shared list first.
                if (msgListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMsgListIsMutable();
                    msgList_.add(value);
                    onChanged();
                } else {
                    msgListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder addMsgList(
                    int index, com.cloud.im.proto.PbMessage.Msg value) {
                // Inserts at index and shifts later messages right.
                if (msgListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMsgListIsMutable();
                    msgList_.add(index, value);
                    onChanged();
                } else {
                    msgListBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder addMsgList(
                    com.cloud.im.proto.PbMessage.Msg.Builder builderForValue) {
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    msgList_.add(builderForValue.build());
                    onChanged();
                } else {
                    msgListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder addMsgList(
                    int index, com.cloud.im.proto.PbMessage.Msg.Builder builderForValue) {
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    msgList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    msgListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder addAllMsgList(
                    Iterable<? extends com.cloud.im.proto.PbMessage.Msg> values) {
                // Appends every value in iteration order after ensuring the list is private.
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, msgList_);
                    onChanged();
                } else {
                    msgListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder clearMsgList() {
                // Returns to the shared empty list and clears ownership.
                if (msgListBuilder_ == null) {
                    msgList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                    onChanged();
                } else {
                    msgListBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public Builder removeMsgList(int index) {
                // Removes the message at index, copying a shared list first.
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    msgList_.remove(index);
                    onChanged();
                } else {
                    msgListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public com.cloud.im.proto.PbMessage.Msg.Builder getMsgListBuilder(
                    int index) {
                // Switches to field-builder storage and returns a live builder for the message at
                // index.
                return getMsgListFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public com.cloud.im.proto.PbMessage.MsgOrBuilder getMsgListOrBuilder(
                    int index) {
                // Returns the live view from the field builder when present, otherwise the stored
                // message.
                if (msgListBuilder_ == null) {
                    return msgList_.get(index);
                } else {
                    return msgListBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public List<? extends com.cloud.im.proto.PbMessage.MsgOrBuilder>
            getMsgListOrBuilderList() {
                // Live views when the field builder exists, otherwise a read-only view of the
                // plain list.
                if (msgListBuilder_ != null) {
                    return msgListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(msgList_);
                }
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public com.cloud.im.proto.PbMessage.Msg.Builder addMsgListBuilder() {
                // Appends an empty Msg and returns its live builder; the element remains in the
                // list even if the builder is left untouched.
                return getMsgListFieldBuilder().addBuilder(
                        com.cloud.im.proto.PbMessage.Msg.getDefaultInstance());
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public com.cloud.im.proto.PbMessage.Msg.Builder addMsgListBuilder(
                    int index) {
                // Inserts an empty Msg at index and returns its live builder.
                return getMsgListFieldBuilder().addBuilder(
                        index, com.cloud.im.proto.PbMessage.Msg.getDefaultInstance());
            }

            /**
             * <code>repeated .proto.msg.Msg msg_list = 7;</code>
             */
            public List<com.cloud.im.proto.PbMessage.Msg.Builder>
            getMsgListBuilderList() {
                // Returns live builders for all messages, switching storage first.
                return getMsgListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    com.cloud.im.proto.PbMessage.Msg, com.cloud.im.proto.PbMessage.Msg.Builder, com.cloud.im.proto.PbMessage.MsgOrBuilder>
            getMsgListFieldBuilder() {
                // Moves the plain list into a RepeatedFieldBuilderV3 and passes bit 0x40 so the
                // field builder knows whether it owns the list. msgList_ is then null, and the
                // list methods use their field-builder branches.
                if (msgListBuilder_ == null) {
                    msgListBuilder_ = new RepeatedFieldBuilderV3<
                            com.cloud.im.proto.PbMessage.Msg, com.cloud.im.proto.PbMessage.Msg.Builder, com.cloud.im.proto.PbMessage.MsgOrBuilder>(
                            msgList_,
                            ((bitField0_ & 0x00000040) == 0x00000040),
                            getParentForChildren(),
                            isClean());
                    msgList_ = null;
                }
                return msgListBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces this builder's unknown fields.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Combines the given unknown fields with those already held.
                return super.mergeUnknownFields(unknownFields);
            }

        }

        // @@protoc_insertion_point(builder_scope:proto.offline.S2COfflineMsgRsp)
        private static final com.cloud.im.proto.PbOffline.S2COfflineMsgRsp DEFAULT_INSTANCE;

        static {
            // The shared empty reply, with zero scalars and an empty list.
            DEFAULT_INSTANCE = new com.cloud.im.proto.PbOffline.S2COfflineMsgRsp();
        }

        public static com.cloud.im.proto.PbOffline.S2COfflineMsgRsp getDefaultInstance() {
            // Always the same instance.
            return DEFAULT_INSTANCE;
        }

        @Deprecated
        public static final Parser<S2COfflineMsgRsp>
                PARSER = new AbstractParser<S2COfflineMsgRsp>() {
            @Override
            public S2COfflineMsgRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Creates a reply by running the tag-reading constructor, which also parses each
                // Msg.
                return new S2COfflineMsgRsp(input, extensionRegistry);
            }
        };

        public static Parser<S2COfflineMsgRsp> parser() {
            return PARSER;
        }

        @Override
        public Parser<S2COfflineMsgRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public S2COfflineMsgRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptor and accessor-table pairs for the five messages. Each is assigned once in the
     * static initializer below and read by the getDescriptor and internalGetFieldAccessorTable
     * methods of the matching message and builder.
     */
    private static final Descriptors.Descriptor
            internal_static_proto_offline_Conversation_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_proto_offline_Conversation_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_proto_offline_C2SConversationReq_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_proto_offline_C2SConversationReq_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_proto_offline_S2CConversationRsp_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_proto_offline_S2CConversationRsp_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_proto_offline_C2SOfflineMsgReq_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_proto_offline_C2SOfflineMsgReq_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_proto_offline_S2COfflineMsgRsp_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_proto_offline_S2COfflineMsgRsp_fieldAccessorTable;
    /**
     * File-level descriptor, set by the assigner callback while the static initializer builds the
     * file; it is null before that.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Returns the file descriptor whose message types the static initializer indexes.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Callback passed to internalBuildGeneratedFileFrom. It stores the built root and returns
     * null, meaning no extension registry is supplied, since this file declares no extensions.
     */
    private static
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                @Override
                public ExtensionRegistry assignDescriptors(
                        Descriptors.FileDescriptor root) {
                    // Must run before the lookups below, which read the descriptor through
                    // getDescriptor.
                    descriptor = root;
                    return null;
                }
            };

    static {
        // Serialized form of this file's descriptor, kept as string literals and passed to the
        // call below, which builds the FileDescriptor from it.
        String[] descriptorData = {
                "\n\roffline.proto\022\rproto.offline\032\014common." +
                        "proto\032\tmsg.proto\"d\n\014Conversation\022\020\n\010chat" +
                        "_uin\030\001 \001(\006\022\021\n\ttalk_type\030\002 \001(\005\022\r\n\005total" +
                        "\030\003 \001(\r\022\017\n\007max_seq\030\004 \001(\006\022\017\n\007min_seq\030\005 \001(\006" +
                        "\"F\n\022C2SConversationReq\022\013\n\003uin\030\001 \001(\006\022\020\n\010p" +
                        "age_num\030\002 \001(\r\022\021\n\tpage_size\030\003 \001(\r\"m\n\022S2C" +
                        "ConversationRsp\022\'\n\010rsp_head\030\001 \001(\0132\025.prot" +
                        "o.common.RspHead\022.\n\tconv_list\030\002 \003(\0132\033.pr" +
                        "oto.offline.Conversation\"z\n\020C2SOfflineMs" +
                        "gReq\022\024\n\ttalk_type\030\001 \001(\005:\0011\022\013\n\003uin\030\002 \001(\006" +
                        "\022\020\n\010chat_uin\030\003 \001(\006\022\r\n\005count\030\004 \001(\r\022\017\n\007cu" +
                        "r_seq\030\005 \001(\006\022\021\n\tdirection\030\006 \001(\r\"\231\001\n\020S2CO" +
                        "fflineMsgRsp\022\021\n\ttalk_type\030\001 \001(\005\022\013\n\003uin\030\002" +
                        " \001(\006\022\020\n\010chat_uin\030\003 \001(\006\022\r\n\005count\030\004 \001(\r\022\017\n" +
                        "\007cur_seq\030\005 \001(\006\022\021\n\tdirection\030\006 \001(\r\022 \n\010msg" +
                        "_list\030\007 \003(\0132\016.proto.msg.MsgB\037\n\022com.cloud" +
                        ".im.protoB\tPbOffline"
        };
        // Builds the file descriptor against the PbCommon and PbMessage descriptors, since the
        // reply messages refer to RspHead and Msg from those files; the assigner stores the result
        // in descriptor.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                com.cloud.im.proto.PbCommon.getDescriptor(),
                                com.cloud.im.proto.PbMessage.getDescriptor(),
                        }, assigner);
        // Message types are fetched by position, 0 through 4, so the order of messages in the
        // serialized descriptor decides which descriptor each class receives.
        internal_static_proto_offline_Conversation_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are camel-case field names that the accessor table uses to find methods such
        // as getChatUin and setChatUin by reflection, so renaming an accessor without updating
        // this list breaks reflective access.
        internal_static_proto_offline_Conversation_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_proto_offline_Conversation_descriptor,
                new String[]{"ChatUin", "TalkType", "Total", "MaxSeq", "MinSeq",});
        // Position 1 is the conversation request, with its three accessor names.
        internal_static_proto_offline_C2SConversationReq_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_proto_offline_C2SConversationReq_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_proto_offline_C2SConversationReq_descriptor,
                new String[]{"Uin", "PageNum", "PageSize",});
        // Position 2 is the conversation reply; RspHead and ConvList name its accessors.
        internal_static_proto_offline_S2CConversationRsp_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_proto_offline_S2CConversationRsp_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_proto_offline_S2CConversationRsp_descriptor,
                new String[]{"RspHead", "ConvList",});
        // Position 3 is the offline-message request, whose six names follow field order.
        internal_static_proto_offline_C2SOfflineMsgReq_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_proto_offline_C2SOfflineMsgReq_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_proto_offline_C2SOfflineMsgReq_descriptor,
                new String[]{"TalkType", "Uin", "ChatUin", "Count", "CurSeq", "Direction",});
        // Position 4 is the offline-message reply, whose seven names include MsgList for the
        // repeated field.
        internal_static_proto_offline_S2COfflineMsgRsp_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_proto_offline_S2COfflineMsgRsp_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_proto_offline_S2COfflineMsgRsp_descriptor,
                new String[]{"TalkType", "Uin", "ChatUin", "Count", "CurSeq", "Direction", "MsgList",});
        com.cloud.im.proto.PbCommon.getDescriptor();
        com.cloud.im.proto.PbMessage.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
