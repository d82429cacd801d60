/*
 * Defines the protobuf message proto.frame.Frame: a file descriptor rebuilt once from embedded
 * serialized data, an immutable Frame message, and a mutable Builder that assembles one. Data
 * enters in one of two ways. Raw bytes are read tag by tag in Frame's private stream constructor,
 * which PARSER and every parseFrom overload call. Builder setters fill fields, and buildPartial
 * then copies values and presence bits into a new Frame. Each of the thirteen fields has one
 * presence bit in bitField0_, and writeTo, getSerializedSize, equals and hashCode only consider
 * fields whose bit is set. Descriptor lookups read the static fields that PbFrame's static block
 * fills, so that block runs first through normal class initialization.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the file-level descriptor and the field accessor table that Frame and its Builder share.
 * Its constructor is private and nothing here calls it, so the class only serves as a namespace.
 */
public final class PbFrame {

    private PbFrame() {
    }

    /**
     * No extensions are declared for this file, so this overload leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The full registry is handed to the lite overload through the cast, so both overloads
        // have the same effect: nothing is added.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Not final because it is assigned inside the assigner callback in the static block rather
     * than directly. It stays null until that callback has run.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Descriptor of the Frame message, taken as message type index 0 of the file descriptor.
     * Frame.getDescriptor, Builder.getDescriptor and getDescriptorForType all return this same
     * object.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_proto_frame_Frame_descriptor;
    /**
     * Maps descriptor fields to the reflective accessors of Frame and Builder. The table object is
     * created in the static block, but its accessors are bound lazily on the first
     * ensureFieldAccessorsInitialized call.
     */
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_proto_frame_Frame_fieldAccessorTable;

    /**
     * Returns null if called before the static block below has run its assigner. Afterwards it
     * returns the built file descriptor.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Serialized form of the file descriptor, kept as escaped string literals. The runtime
        // parses it into the schema used for reflection and the accessor table. Its field numbers
        // and types must agree with the wire tags hard-coded in the parsing constructor and in
        // writeTo.
        String[] descriptorData = {
                "\n\013frame.proto\022\013proto.frame\"\351\001\n\005Frame\022\017" +
                        "\n\007version\030\001 \002(\r\022\013\n\003cmd\030\002 \002(\r\022\013\n\003seq\030\003 \001" +
                        "(\006\022\013\n\003crc\030\004 \001(\006\022\014\n\004body\030\005 \001(\014\022\021\n\ttimes" +
                        "tamp\030\006 \001(\003\022\016\n\006srv_id\030\007 \001(\t\022\021\n\ttarget_id\030" +
                        "\010 \001(\006\022\016\n\006extend\030\t \001(\014\022\024\n\014package_name\030\n " +
                        "\001(\t\022\017\n\007from_id\030\013 \001(\006\022\031\n\016from_user_type\030\014 " +
                        "\001(\r:\0011\022\022\n\007game_id\030\r \001(\r:\0010B\035\n\022com.cloud." +
                        "im.protoB\007PbFrame"
        };
        // The callback receives the built root descriptor and stores it in the static field.
        // Returning null means no extension registry is supplied for reparsing options.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means this file depends on no other descriptor files. The call builds
        // the descriptor and invokes the assigner before returning, so descriptor is set when the
        // next statement reads it.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        internal_static_proto_frame_Frame_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The camel-case names are paired with the descriptor's fields by position, and accessor
        // method names are derived from them, such as hasSrvId and getSrvId from SrvId. A missing
        // or reordered name would bind reflection calls like setField to the wrong methods.
        internal_static_proto_frame_Frame_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_proto_frame_Frame_descriptor,
                new String[]{"Version", "Cmd", "Seq", "Crc", "Body", "Timestamp", "SrvId", "TargetId", "Extend", "PackageName", "FromId", "FromUserType", "GameId",});
    }

    /**
     * Read-only view shared by Frame and Builder, so code that only reads fields can take either a
     * finished message or one still being built. Each field has a has-method that reports presence
     * and a getter that returns the field's default when it is absent.
     */
    public interface FrameOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>required uint32 version = 1;</code>
         */
        boolean hasVersion();

        /**
         * <code>required uint32 version = 1;</code>
         */
        int getVersion();

        /**
         * <code>required uint32 cmd = 2;</code>
         */
        boolean hasCmd();

        /**
         * <code>required uint32 cmd = 2;</code>
         */
        int getCmd();

        /**
         * <code>optional fixed64 seq = 3;</code>
         */
        boolean hasSeq();

        /**
         * <code>optional fixed64 seq = 3;</code>
         */
        long getSeq();

        /**
         * <code>optional fixed64 crc = 4;</code>
         */
        boolean hasCrc();

        /**
         * <code>optional fixed64 crc = 4;</code>
         */
        long getCrc();

        /**
         * <code>optional bytes body = 5;</code>
         */
        boolean hasBody();

        /**
         * <code>optional bytes body = 5;</code>
         */
        ByteString getBody();

        /**
         * <code>optional int64 timestamp = 6;</code>
         */
        boolean hasTimestamp();

        /**
         * <code>optional int64 timestamp = 6;</code>
         */
        long getTimestamp();

        /**
         * <code>optional string srv_id = 7;</code>
         */
        boolean hasSrvId();

        /**
         * <code>optional string srv_id = 7;</code>
         */
        String getSrvId();

        /**
         * <code>optional string srv_id = 7;</code>
         */
        ByteString
        getSrvIdBytes();

        /**
         * <code>optional fixed64 target_id = 8;</code>
         */
        boolean hasTargetId();

        /**
         * <code>optional fixed64 target_id = 8;</code>
         */
        long getTargetId();

        /**
         * <code>optional bytes extend = 9;</code>
         */
        boolean hasExtend();

        /**
         * <code>optional bytes extend = 9;</code>
         */
        ByteString getExtend();

        /**
         * <code>optional string package_name = 10;</code>
         */
        boolean hasPackageName();

        /**
         * <code>optional string package_name = 10;</code>
         */
        String getPackageName();

        /**
         * <code>optional string package_name = 10;</code>
         */
        ByteString
        getPackageNameBytes();

        /**
         * <code>optional fixed64 from_id = 11;</code>
         */
        boolean hasFromId();

        /**
         * <code>optional fixed64 from_id = 11;</code>
         */
        long getFromId();

        /**
         * <code>optional uint32 from_user_type = 12 [default = 1];</code>
         */
        boolean hasFromUserType();

        /**
         * <code>optional uint32 from_user_type = 12 [default = 1];</code>
         */
        int getFromUserType();

        /**
         * <code>optional uint32 game_id = 13 [default = 0];</code>
         */
        boolean hasGameId();

        /**
         * <code>optional uint32 game_id = 13 [default = 0];</code>
         */
        int getGameId();
    }

    /**
     * Protobuf type {@code proto.frame.Frame}
     */
    public static final class Frame extends
            GeneratedMessageV3 implements
            FrameOrBuilder {
        /**
         * <code>required uint32 version = 1;</code>
         */
        public static final int VERSION_FIELD_NUMBER = 1;
        /**
         * <code>required uint32 cmd = 2;</code>
         */
        public static final int CMD_FIELD_NUMBER = 2;
        /**
         * <code>optional fixed64 seq = 3;</code>
         */
        public static final int SEQ_FIELD_NUMBER = 3;
        /**
         * <code>optional fixed64 crc = 4;</code>
         */
        public static final int CRC_FIELD_NUMBER = 4;
        /**
         * <code>optional bytes body = 5;</code>
         */
        public static final int BODY_FIELD_NUMBER = 5;
        /**
         * <code>optional int64 timestamp = 6;</code>
         */
        public static final int TIMESTAMP_FIELD_NUMBER = 6;
        /**
         * <code>optional string srv_id = 7;</code>
         */
        public static final int SRV_ID_FIELD_NUMBER = 7;
        /**
         * <code>optional fixed64 target_id = 8;</code>
         */
        public static final int TARGET_ID_FIELD_NUMBER = 8;
        /**
         * <code>optional bytes extend = 9;</code>
         */
        public static final int EXTEND_FIELD_NUMBER = 9;
        /**
         * <code>optional string package_name = 10;</code>
         */
        public static final int PACKAGE_NAME_FIELD_NUMBER = 10;
        /**
         * <code>optional fixed64 from_id = 11;</code>
         */
        public static final int FROM_ID_FIELD_NUMBER = 11;
        /**
         * <code>optional uint32 from_user_type = 12 [default = 1];</code>
         */
        public static final int FROM_USER_TYPE_FIELD_NUMBER = 12;
        /**
         * <code>optional uint32 game_id = 13 [default = 0];</code>
         */
        public static final int GAME_ID_FIELD_NUMBER = 13;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty Frame: no presence bits set, every field holding its default, and
         * from_user_type at 1. It is assigned in the static block further down and compared by
         * identity in Builder.mergeFrom and toBuilder.
         */
        private static final Frame DEFAULT_INSTANCE;
        /**
         * <code>optional fixed64 from_id = 11;</code>
         */
        private long fromId_;
        /**
         * <code>optional uint32 from_user_type = 12 [default = 1];</code>
         */
        private int fromUserType_;
        /**
         * <code>optional uint32 game_id = 13 [default = 0];</code>
         */
        private int gameId_;
        /**
         * Presence bits, one per field in field-number order: 0x1 for version, 0x2 for cmd, and so
         * on up to 0x1000 for game_id. A getter's value counts only when its bit is set.
         * Serialization, equals and hashCode skip fields whose bit is clear.
         */
        private int bitField0_;
        /**
         * Used by every static parseFrom variant, by parser(), by getParserForType and by
         * Builder.mergeFrom. parsePartialFrom does no required-field check; the AbstractParser
         * parseFrom methods add that check on top.
         */
        @Deprecated
        public static final Parser<Frame>
                PARSER = new AbstractParser<Frame>() {
            public Frame parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // All decoding happens in the private stream constructor. Errors raised there
                // carry the partly read Frame as their unfinished message.
                return new Frame(input, extensionRegistry);
            }
        };
        /**
         * Protobuf type {@code proto.frame.Frame}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                FrameOrBuilder {
            /**
             * <code>required uint32 version = 1;</code>
             */
            private int version_;
            /**
             * <code>required uint32 cmd = 2;</code>
             */
            private int cmd_;
            /**
             * <code>optional fixed64 seq = 3;</code>
             */
            private long seq_;
            /**
             * <code>optional fixed64 crc = 4;</code>
             */
            private long crc_;
            /**
             * <code>optional bytes body = 5;</code>
             */
            private ByteString body_ = ByteString.EMPTY;
            /**
             * <code>optional int64 timestamp = 6;</code>
             */
            private long timestamp_;
            /**
             * <code>optional string srv_id = 7;</code>
             */
            private Object srvId_ = "";
            /**
             * <code>optional fixed64 target_id = 8;</code>
             */
            private long targetId_;
            /**
             * <code>optional bytes extend = 9;</code>
             */
            private ByteString extend_ = ByteString.EMPTY;
            /**
             * <code>optional string package_name = 10;</code>
             */
            private Object packageName_ = "";
            /**
             * <code>optional fixed64 from_id = 11;</code>
             */
            private long fromId_;
            /**
             * <code>optional uint32 from_user_type = 12 [default = 1];</code>
             */
            private int fromUserType_ = 1;
            /**
             * <code>optional uint32 game_id = 13 [default = 0];</code>
             */
            private int gameId_;
            /**
             * Builder-side presence bits with the same layout as Frame's. Setters set a bit, clear
             * methods reset it, and buildPartial copies only the bits that are set.
             */
            private int bitField0_;

            /**
             * Builders are obtained through Frame.newBuilder, toBuilder or newBuilderForType,
             * never constructed from outside.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // The parent passed to super is notified through onChanged whenever this builder
                // changes, so an enclosing builder can track nested edits.
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                // Same descriptor object as Frame.getDescriptor. Both read the static field filled
                // by PbFrame's static block.
                return PbFrame.internal_static_proto_frame_Frame_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PbFrame.internal_static_proto_frame_Frame_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Frame.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (Frame.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets every field to its default and clears all thirteen presence bits, leaving the
             * builder equal to a fresh one. from_user_type resets to 1, its declared default, not
             * 0. super.clear() runs first so the base builder also drops any unknown fields it
             * holds.
             */
            public Builder clear() {
                super.clear();
                version_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                cmd_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                seq_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                crc_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                body_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000010);
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                srvId_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                targetId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000080);
                extend_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000100);
                packageName_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                fromId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000400);
                fromUserType_ = 1;
                bitField0_ = (bitField0_ & ~0x00000800);
                gameId_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PbFrame.internal_static_proto_frame_Frame_descriptor;
            }

            public Frame getDefaultInstanceForType() {
                return Frame.getDefaultInstance();
            }

            /**
             * Unlike buildPartial, this refuses a Frame that lacks version or cmd. isInitialized
             * on the result is false, and the exception from newUninitializedMessageException is
             * thrown instead of returning the message.
             */
            public Frame build() {
                Frame result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into the new Frame whatever its presence, but sets only the
             * presence bits that were set here. An unset field therefore carries its default,
             * since the clear methods restore the value when they reset a bit. Example: with only
             * version and cmd set, to_bitField0_ ends as 0x3, and the other eleven fields hold
             * defaults and report absent.
             */
            public Frame buildPartial() {
                Frame result = new Frame(this);
                // Bits are gathered in a local and assigned once at the end, so the result starts
                // with none set.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.version_ = version_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.cmd_ = cmd_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.seq_ = seq_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.crc_ = crc_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.body_ = body_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.srvId_ = srvId_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.targetId_ = targetId_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.extend_ = extend_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.packageName_ = packageName_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.fromId_ = fromId_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.fromUserType_ = fromUserType_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.gameId_ = gameId_;
                result.bitField0_ = to_bitField0_;
                // This builder's own fields are left as they were, so it can go on being edited
                // after producing a message.
                onBuilt();
                return result;
            }

            /**
             * Only narrows the return type to Builder; the copy itself is made by the base class.
             */
            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // These reflective overrides narrow the return type to Builder so calls can be
                // chained. Field lookup goes through the accessor table returned by
                // internalGetFieldAccessorTable.
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A Frame takes the typed path below, which copies fields directly. Any other message
             * goes through the reflective merge in the base class, which requires a matching
             * descriptor.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof Frame) {
                    return mergeFrom((Frame) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Each field set in other overwrites this builder's value. Fields absent in other are
             * left untouched, and other's unknown fields are added to this builder's. Example:
             * this builder has cmd 5 and seq 9 and other has only cmd 7; after merging, cmd is 7
             * and seq is still 9.
             */
            public Builder mergeFrom(Frame other) {
                // The shared default instance has no fields set, so skipping it by identity saves
                // work without changing the result.
                if (other == Frame.getDefaultInstance()) return this;
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasCmd()) {
                    setCmd(other.getCmd());
                }
                if (other.hasSeq()) {
                    setSeq(other.getSeq());
                }
                if (other.hasCrc()) {
                    setCrc(other.getCrc());
                }
                if (other.hasBody()) {
                    setBody(other.getBody());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasSrvId()) {
                    // The stored object, either a String or a not-yet-decoded ByteString, is
                    // copied as is instead of calling getSrvId, so merging never forces a UTF-8
                    // decode. setSrvId is bypassed because it only accepts a String.
                    bitField0_ |= 0x00000040;
                    srvId_ = other.srvId_;
                    onChanged();
                }
                if (other.hasTargetId()) {
                    setTargetId(other.getTargetId());
                }
                if (other.hasExtend()) {
                    setExtend(other.getExtend());
                }
                if (other.hasPackageName()) {
                    // Same direct copy as srv_id, for the same reason.
                    bitField0_ |= 0x00000200;
                    packageName_ = other.packageName_;
                    onChanged();
                }
                if (other.hasFromId()) {
                    setFromId(other.getFromId());
                }
                if (other.hasFromUserType()) {
                    setFromUserType(other.getFromUserType());
                }
                if (other.hasGameId()) {
                    setGameId(other.getGameId());
                }
                // Other's unrecognized tags are combined with any this builder already holds, so
                // they are written out again when the built message is serialized.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Checks only the two required fields, version and cmd. Unlike Frame's isInitialized,
             * the answer is not memoized, because a builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasVersion()) {
                    return false;
                }
                if (!hasCmd()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses a Frame from the stream and merges it into this builder. On a parse error,
             * the partly parsed message is still merged in the finally block before the exception
             * propagates. The builder therefore keeps whatever fields were read before the bad
             * bytes.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Frame parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Frame) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse error
                    // only wrapped one; otherwise it returns the protocol exception itself to be
                    // thrown.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>required uint32 version = 1;</code>
             */
            public boolean hasVersion() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required uint32 version = 1;</code>
             */
            public int getVersion() {
                return version_;
            }

            /**
             * <code>required uint32 version = 1;</code>
             */
            public Builder setVersion(int value) {
                // version is uint32 held in a Java int. Values above 2147483647 are passed as
                // their two's-complement negatives, e.g. 4294967295 as -1, and writeUInt32 writes
                // them back as the same unsigned number.
                bitField0_ |= 0x00000001;
                version_ = value;
                // onChanged notifies the parent builder, if one is attached, that this builder was
                // modified.
                onChanged();
                return this;
            }

            /**
             * <code>required uint32 version = 1;</code>
             */
            public Builder clearVersion() {
                // Clearing resets the value as well as the bit, because buildPartial copies values
                // without looking at presence.
                bitField0_ = (bitField0_ & ~0x00000001);
                version_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>required uint32 cmd = 2;</code>
             */
            public boolean hasCmd() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required uint32 cmd = 2;</code>
             */
            public int getCmd() {
                return cmd_;
            }

            /**
             * <code>required uint32 cmd = 2;</code>
             */
            public Builder setCmd(int value) {
                bitField0_ |= 0x00000002;
                cmd_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required uint32 cmd = 2;</code>
             */
            public Builder clearCmd() {
                bitField0_ = (bitField0_ & ~0x00000002);
                cmd_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 seq = 3;</code>
             */
            public boolean hasSeq() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional fixed64 seq = 3;</code>
             */
            public long getSeq() {
                return seq_;
            }

            /**
             * <code>optional fixed64 seq = 3;</code>
             */
            public Builder setSeq(long value) {
                // seq is fixed64: always eight bytes on the wire, held in a long, so values of
                // 2^63 and above show up as negative longs.
                bitField0_ |= 0x00000004;
                seq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 seq = 3;</code>
             */
            public Builder clearSeq() {
                bitField0_ = (bitField0_ & ~0x00000004);
                seq_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 crc = 4;</code>
             */
            public boolean hasCrc() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional fixed64 crc = 4;</code>
             */
            public long getCrc() {
                return crc_;
            }

            /**
             * <code>optional fixed64 crc = 4;</code>
             */
            public Builder setCrc(long value) {
                bitField0_ |= 0x00000008;
                crc_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 crc = 4;</code>
             */
            public Builder clearCrc() {
                bitField0_ = (bitField0_ & ~0x00000008);
                crc_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional bytes body = 5;</code>
             */
            public boolean hasBody() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional bytes body = 5;</code>
             */
            public ByteString getBody() {
                return body_;
            }

            /**
             * <code>optional bytes body = 5;</code>
             */
            public Builder setBody(ByteString value) {
                // Null is rejected at once rather than failing later at serialization. clearBody
                // is the way to remove the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                body_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional bytes body = 5;</code>
             */
            public Builder clearBody() {
                bitField0_ = (bitField0_ & ~0x00000010);
                // The default instance's body is ByteString.EMPTY, so this restores the same empty
                // value a fresh builder starts with.
                body_ = getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 timestamp = 6;</code>
             */
            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>optional int64 timestamp = 6;</code>
             */
            public long getTimestamp() {
                return timestamp_;
            }

            /**
             * <code>optional int64 timestamp = 6;</code>
             */
            public Builder setTimestamp(long value) {
                bitField0_ |= 0x00000020;
                timestamp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 timestamp = 6;</code>
             */
            public Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000020);
                timestamp_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional string srv_id = 7;</code>
             */
            public boolean hasSrvId() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * <code>optional string srv_id = 7;</code>
             */
            public String getSrvId() {
                // srvId_ holds either a String or the raw ByteString taken from a parsed message.
                // Bytes are decoded on request, and the decoded String replaces them only when
                // they are valid UTF-8. Invalid input keeps its original bytes, while each call
                // returns a string with replacement characters.
                Object ref = srvId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        srvId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string srv_id = 7;</code>
             */
            public ByteString
            getSrvIdBytes() {
                // The reverse conversion: a String is encoded to UTF-8 once and the ByteString
                // then replaces it, so repeated byte access does not encode again.
                Object ref = srvId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    srvId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string srv_id = 7;</code>
             */
            public Builder setSrvId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                srvId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string srv_id = 7;</code>
             */
            public Builder clearSrvId() {
                bitField0_ = (bitField0_ & ~0x00000040);
                // Restores the empty-string default taken from the default instance.
                srvId_ = getDefaultInstance().getSrvId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string srv_id = 7;</code>
             */
            public Builder setSrvIdBytes(
                    ByteString value) {
                // Stores the bytes without a UTF-8 check. getSrvId later decodes them and caches
                // the String only if they are valid.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                srvId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 target_id = 8;</code>
             */
            public boolean hasTargetId() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * <code>optional fixed64 target_id = 8;</code>
             */
            public long getTargetId() {
                return targetId_;
            }

            /**
             * <code>optional fixed64 target_id = 8;</code>
             */
            public Builder setTargetId(long value) {
                // target_id is fixed64 like seq: always eight bytes on the wire, and values of
                // 2^63 and above appear negative.
                bitField0_ |= 0x00000080;
                targetId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 target_id = 8;</code>
             */
            public Builder clearTargetId() {
                bitField0_ = (bitField0_ & ~0x00000080);
                targetId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional bytes extend = 9;</code>
             */
            public boolean hasExtend() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            /**
             * <code>optional bytes extend = 9;</code>
             */
            public ByteString getExtend() {
                return extend_;
            }

            /**
             * <code>optional bytes extend = 9;</code>
             */
            public Builder setExtend(ByteString value) {
                // Null is rejected here as for body; clearExtend restores ByteString.EMPTY.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                extend_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional bytes extend = 9;</code>
             */
            public Builder clearExtend() {
                bitField0_ = (bitField0_ & ~0x00000100);
                extend_ = getDefaultInstance().getExtend();
                onChanged();
                return this;
            }

            /**
             * <code>optional string package_name = 10;</code>
             */
            public boolean hasPackageName() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            /**
             * <code>optional string package_name = 10;</code>
             */
            public String getPackageName() {
                // Same lazy String and ByteString scheme as srv_id: bytes are decoded on request
                // and cached as a String only when valid UTF-8.
                Object ref = packageName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        packageName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string package_name = 10;</code>
             */
            public ByteString
            getPackageNameBytes() {
                // A String is encoded to UTF-8 once and replaced by the resulting ByteString.
                Object ref = packageName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    packageName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string package_name = 10;</code>
             */
            public Builder setPackageName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                packageName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string package_name = 10;</code>
             */
            public Builder clearPackageName() {
                bitField0_ = (bitField0_ & ~0x00000200);
                packageName_ = getDefaultInstance().getPackageName();
                onChanged();
                return this;
            }

            /**
             * <code>optional string package_name = 10;</code>
             */
            public Builder setPackageNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                // Stores the bytes unchecked; validity is only tested when getPackageName decodes
                // them.
                packageName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 from_id = 11;</code>
             */
            public boolean hasFromId() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            /**
             * <code>optional fixed64 from_id = 11;</code>
             */
            public long getFromId() {
                return fromId_;
            }

            /**
             * <code>optional fixed64 from_id = 11;</code>
             */
            public Builder setFromId(long value) {
                // from_id is fixed64, written as eight bytes whatever its value.
                bitField0_ |= 0x00000400;
                fromId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional fixed64 from_id = 11;</code>
             */
            public Builder clearFromId() {
                bitField0_ = (bitField0_ & ~0x00000400);
                fromId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 from_user_type = 12 [default = 1];</code>
             */
            public boolean hasFromUserType() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            /**
             * <code>optional uint32 from_user_type = 12 [default = 1];</code>
             */
            public int getFromUserType() {
                return fromUserType_;
            }

            /**
             * <code>optional uint32 from_user_type = 12 [default = 1];</code>
             */
            public Builder setFromUserType(int value) {
                // Setting the field, even to its default of 1, sets the presence bit, so the value
                // is then written out. An unset field reads as 1 but is not serialized.
                bitField0_ |= 0x00000800;
                fromUserType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 from_user_type = 12 [default = 1];</code>
             */
            public Builder clearFromUserType() {
                bitField0_ = (bitField0_ & ~0x00000800);
                // The reset value is 1, the declared default, not 0.
                fromUserType_ = 1;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 game_id = 13 [default = 0];</code>
             */
            public boolean hasGameId() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            /**
             * <code>optional uint32 game_id = 13 [default = 0];</code>
             */
            public int getGameId() {
                return gameId_;
            }

            /**
             * <code>optional uint32 game_id = 13 [default = 0];</code>
             */
            public Builder setGameId(int value) {
                // A value of 0 set here is present and written. An absent game_id also reads as 0
                // but is omitted from the output.
                bitField0_ |= 0x00001000;
                gameId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 game_id = 13 [default = 0];</code>
             */
            public Builder clearGameId() {
                bitField0_ = (bitField0_ & ~0x00001000);
                gameId_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // These final overrides only narrow the return type to Builder.
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        static {
            // Built with the no-argument constructor, so it holds the declared defaults and has no
            // presence bits set.
            DEFAULT_INSTANCE = new Frame();
        }

        /**
         * <code>required uint32 version = 1;</code>
         */
        private int version_;
        /**
         * <code>required uint32 cmd = 2;</code>
         */
        private int cmd_;
        /**
         * <code>optional fixed64 seq = 3;</code>
         */
        private long seq_;
        /**
         * <code>optional fixed64 crc = 4;</code>
         */
        private long crc_;
        /**
         * <code>optional bytes body = 5;</code>
         */
        private ByteString body_;
        /**
         * <code>optional int64 timestamp = 6;</code>
         */
        private long timestamp_;
        /**
         * <code>optional string srv_id = 7;</code>
         */
        private volatile Object srvId_;
        /**
         * <code>optional fixed64 target_id = 8;</code>
         */
        private long targetId_;
        /**
         * <code>optional bytes extend = 9;</code>
         */
        private ByteString extend_;
        /**
         * <code>optional string package_name = 10;</code>
         */
        private volatile Object packageName_;

        /**
         * Reads fields until the end of input or an end-group tag. Each case label is a wire tag:
         * field number shifted left three bits, plus the wire type. version's 8 is 1<<3|0
         * (varint), seq's 25 is 3<<3|1 (fixed 64-bit), and body's 42 is 5<<3|2 (length-delimited).
         * A known field number sent with another wire type produces a different tag and falls to
         * default as an unknown field. A field that appears twice keeps its last value.
         */
        private Frame(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // this() fills in the defaults first, so any field missing from the input keeps its
            // default; from_user_type, for example, stays 1.
            this();
            if (extensionRegistry == null) {
                // Unlike a missing field, a null registry is an immediate error, before any bytes
                // are read.
                throw new NullPointerException();
            }
            final com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognized tags are stored in unknownFields. parseUnknownField
                            // returns false on an end-group tag, which also ends this message.
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            version_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            cmd_ = input.readUInt32();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000004;
                            seq_ = input.readFixed64();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000008;
                            crc_ = input.readFixed64();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            body_ = input.readBytes();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 58: {
                            // String fields are kept as raw bytes without a UTF-8 check; decoding
                            // waits until getSrvId is called.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            srvId_ = bs;
                            break;
                        }
                        case 65: {
                            bitField0_ |= 0x00000080;
                            targetId_ = input.readFixed64();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            extend_ = input.readBytes();
                            break;
                        }
                        case 82: {
                            // package_name is stored undecoded, like srv_id; its tag 82 is
                            // 10<<3|2.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            packageName_ = bs;
                            break;
                        }
                        // Tag 89 is 11<<3|1, so from_id is read as eight fixed bytes. 96 and 104
                        // are the varint tags of fields 12 and 13.
                        case 89: {
                            bitField0_ |= 0x00000400;
                            fromId_ = input.readFixed64();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            fromUserType_ = input.readUInt32();
                            break;
                        }
                        case 104: {
                            bitField0_ |= 0x00001000;
                            gameId_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled Frame is attached so that callers such as Builder.mergeFrom
                // can recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped, so this constructor throws only
                // InvalidProtocolBufferException, with the partial message attached as well.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so the unfinished message attached above also has its
                // unknown fields set and its extensions made immutable.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private Frame(GeneratedMessageV3.Builder<?> builder) {
            // Used by buildPartial, which assigns all fields directly after this call. super takes
            // the builder's unknown fields.
            super(builder);
        }

        private Frame() {
            // Declared defaults: zero, empty bytes and empty strings, except from_user_type, which
            // starts at 1. No presence bits are set here.
            version_ = 0;
            cmd_ = 0;
            seq_ = 0L;
            crc_ = 0L;
            body_ = ByteString.EMPTY;
            timestamp_ = 0L;
            srvId_ = "";
            targetId_ = 0L;
            extend_ = ByteString.EMPTY;
            packageName_ = "";
            fromId_ = 0L;
            fromUserType_ = 1;
            gameId_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return PbFrame.internal_static_proto_frame_Frame_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Shares the table with Builder. The first call from either class binds accessors for
            // both, and later calls return the same table.
            return PbFrame.internal_static_proto_frame_Frame_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Frame.class, Builder.class);
        }

        /**
         * <code>required uint32 version = 1;</code>
         */
        public boolean hasVersion() {
            // The bit is set while parsing or copied from the builder by buildPartial, and it
            // never changes afterwards.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 version = 1;</code>
         */
        public int getVersion() {
            return version_;
        }

        /**
         * <code>required uint32 cmd = 2;</code>
         */
        public boolean hasCmd() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required uint32 cmd = 2;</code>
         */
        public int getCmd() {
            return cmd_;
        }

        /**
         * <code>optional fixed64 seq = 3;</code>
         */
        public boolean hasSeq() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional fixed64 seq = 3;</code>
         */
        public long getSeq() {
            return seq_;
        }

        /**
         * <code>optional fixed64 crc = 4;</code>
         */
        public boolean hasCrc() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional fixed64 crc = 4;</code>
         */
        public long getCrc() {
            return crc_;
        }

        /**
         * <code>optional bytes body = 5;</code>
         */
        public boolean hasBody() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional bytes body = 5;</code>
         */
        public ByteString getBody() {
            return body_;
        }

        /**
         * <code>optional int64 timestamp = 6;</code>
         */
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional int64 timestamp = 6;</code>
         */
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * <code>optional string srv_id = 7;</code>
         */
        public boolean hasSrvId() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string srv_id = 7;</code>
         */
        public String getSrvId() {
            // Same lazy decoding as the builder: bytes become a cached String only if they are
            // valid UTF-8. The field is volatile, so a value swapped in by one thread is visible
            // to other threads reading the same message.
            Object ref = srvId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    srvId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string srv_id = 7;</code>
         */
        public ByteString
        getSrvIdBytes() {
            // Caches the UTF-8 encoding in place of the String. writeTo and getSerializedSize
            // accept either form.
            Object ref = srvId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                srvId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional fixed64 target_id = 8;</code>
         */
        public boolean hasTargetId() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional fixed64 target_id = 8;</code>
         */
        public long getTargetId() {
            return targetId_;
        }

        /**
         * <code>optional bytes extend = 9;</code>
         */
        public boolean hasExtend() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * <code>optional bytes extend = 9;</code>
         */
        public ByteString getExtend() {
            return extend_;
        }

        /**
         * <code>optional string package_name = 10;</code>
         */
        public boolean hasPackageName() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * <code>optional string package_name = 10;</code>
         */
        public String getPackageName() {
            // Same lazy decode-and-cache path as getSrvId, on the volatile packageName_ field.
            Object ref = packageName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    packageName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string package_name = 10;</code>
         */
        public ByteString
        getPackageNameBytes() {
            Object ref = packageName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                packageName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional fixed64 from_id = 11;</code>
         */
        public boolean hasFromId() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        /**
         * <code>optional fixed64 from_id = 11;</code>
         */
        public long getFromId() {
            return fromId_;
        }

        /**
         * <code>optional uint32 from_user_type = 12 [default = 1];</code>
         */
        public boolean hasFromUserType() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        /**
         * <code>optional uint32 from_user_type = 12 [default = 1];</code>
         */
        public int getFromUserType() {
            return fromUserType_;
        }

        /**
         * <code>optional uint32 game_id = 13 [default = 0];</code>
         */
        public boolean hasGameId() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        /**
         * <code>optional uint32 game_id = 13 [default = 0];</code>
         */
        public int getGameId() {
            return gameId_;
        }

        /**
         * Memo for isInitialized: -1 means not yet computed, 0 false and 1 true. A Frame does not
         * change after construction, so the first answer keeps holding.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Only version and cmd are required. Any combination of the other eleven fields,
            // including none, still counts as initialized.
            if (!hasVersion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCmd()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present fields in field-number order, then the unknown fields. Absent fields
         * are skipped even though their getters return defaults, so a parsed copy reports the same
         * presence as the original.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, version_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, cmd_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFixed64(3, seq_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeFixed64(4, crc_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, body_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(6, timestamp_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                // writeString accepts the stored object as either a String or a ByteString, so the
                // write path needs no decode.
                GeneratedMessageV3.writeString(output, 7, srvId_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeFixed64(8, targetId_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, extend_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                GeneratedMessageV3.writeString(output, 10, packageName_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeFixed64(11, fromId_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeUInt32(12, fromUserType_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeUInt32(13, gameId_);
            }
            // Unrecognized tags captured while parsing are written after the known fields, so they
            // pass through a parse and write cycle.
            unknownFields.writeTo(output);
        }

        /**
         * The size is cached in memoizedSize, where -1 means not yet computed. Every tag here is
         * below 128 and fits in one byte. Version 1 costs 2 bytes (tag 8, varint 1), and each
         * fixed64 field costs 9 (tag plus eight bytes). A Frame with version 1, cmd 2 and seq set
         * therefore sizes to 2 + 2 + 9 = 13, plus its unknown fields.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, version_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, cmd_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeFixed64Size(3, seq_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeFixed64Size(4, crc_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, body_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt64Size(6, timestamp_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += GeneratedMessageV3.computeStringSize(7, srvId_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeFixed64Size(8, targetId_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(9, extend_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += GeneratedMessageV3.computeStringSize(10, packageName_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeFixed64Size(11, fromId_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeUInt32Size(12, fromUserType_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeUInt32Size(13, gameId_);
            }
            size += unknownFields.getSerializedSize();
            // The cached size stays valid because a Frame's fields never change after
            // construction.
            memoizedSize = size;
            return size;
        }

        /**
         * Two Frames are equal when every field has the same presence and, where present, the same
         * value, and their unknown fields match. An absent field and one explicitly set to its
         * default therefore differ: version unset compares unequal to version 0.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Frame)) {
                // Anything that is not a Frame goes to the base class comparison.
                return super.equals(obj);
            }
            Frame other = (Frame) obj;

            boolean result = true;
            result = result && (hasVersion() == other.hasVersion());
            if (hasVersion()) {
                result = result && (getVersion()
                        == other.getVersion());
            }
            result = result && (hasCmd() == other.hasCmd());
            if (hasCmd()) {
                result = result && (getCmd()
                        == other.getCmd());
            }
            result = result && (hasSeq() == other.hasSeq());
            if (hasSeq()) {
                result = result && (getSeq()
                        == other.getSeq());
            }
            result = result && (hasCrc() == other.hasCrc());
            if (hasCrc()) {
                result = result && (getCrc()
                        == other.getCrc());
            }
            result = result && (hasBody() == other.hasBody());
            if (hasBody()) {
                result = result && getBody()
                        .equals(other.getBody());
            }
            result = result && (hasTimestamp() == other.hasTimestamp());
            if (hasTimestamp()) {
                result = result && (getTimestamp()
                        == other.getTimestamp());
            }
            result = result && (hasSrvId() == other.hasSrvId());
            if (hasSrvId()) {
                // String fields are compared as decoded Strings, which can trigger the lazy decode
                // on both messages.
                result = result && getSrvId()
                        .equals(other.getSrvId());
            }
            result = result && (hasTargetId() == other.hasTargetId());
            if (hasTargetId()) {
                result = result && (getTargetId()
                        == other.getTargetId());
            }
            result = result && (hasExtend() == other.hasExtend());
            if (hasExtend()) {
                result = result && getExtend()
                        .equals(other.getExtend());
            }
            result = result && (hasPackageName() == other.hasPackageName());
            if (hasPackageName()) {
                result = result && getPackageName()
                        .equals(other.getPackageName());
            }
            result = result && (hasFromId() == other.hasFromId());
            if (hasFromId()) {
                result = result && (getFromId()
                        == other.getFromId());
            }
            result = result && (hasFromUserType() == other.hasFromUserType());
            if (hasFromUserType()) {
                result = result && (getFromUserType()
                        == other.getFromUserType());
            }
            result = result && (hasGameId() == other.hasGameId());
            if (hasGameId()) {
                result = result && (getGameId()
                        == other.getGameId());
            }
            // Unknown fields count too: two frames with identical known fields but different
            // unrecognized tags are unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // The hash is cached in memoizedHashCode, where 0 means not yet computed; a hash that
            // works out to exactly 0 is recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41, then mixes in 19 times that plus the descriptor's hash. For each
            // present field it mixes in 37 times the running hash plus the field number, then 53
            // times that plus the value's hash. Unknown fields are mixed in last with 29. Because
            // absent fields are skipped, the hash agrees with equals on presence.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasVersion()) {
                hash = (37 * hash) + VERSION_FIELD_NUMBER;
                hash = (53 * hash) + getVersion();
            }
            if (hasCmd()) {
                hash = (37 * hash) + CMD_FIELD_NUMBER;
                hash = (53 * hash) + getCmd();
            }
            if (hasSeq()) {
                hash = (37 * hash) + SEQ_FIELD_NUMBER;
                // Internal.hashLong folds the 64-bit value into an int before mixing.
                hash = (53 * hash) + Internal.hashLong(
                        getSeq());
            }
            if (hasCrc()) {
                hash = (37 * hash) + CRC_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getCrc());
            }
            if (hasBody()) {
                hash = (37 * hash) + BODY_FIELD_NUMBER;
                hash = (53 * hash) + getBody().hashCode();
            }
            if (hasTimestamp()) {
                hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getTimestamp());
            }
            if (hasSrvId()) {
                hash = (37 * hash) + SRV_ID_FIELD_NUMBER;
                hash = (53 * hash) + getSrvId().hashCode();
            }
            if (hasTargetId()) {
                hash = (37 * hash) + TARGET_ID_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getTargetId());
            }
            if (hasExtend()) {
                hash = (37 * hash) + EXTEND_FIELD_NUMBER;
                hash = (53 * hash) + getExtend().hashCode();
            }
            if (hasPackageName()) {
                hash = (37 * hash) + PACKAGE_NAME_FIELD_NUMBER;
                hash = (53 * hash) + getPackageName().hashCode();
            }
            if (hasFromId()) {
                hash = (37 * hash) + FROM_ID_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getFromId());
            }
            if (hasFromUserType()) {
                hash = (37 * hash) + FROM_USER_TYPE_FIELD_NUMBER;
                hash = (53 * hash) + getFromUserType();
            }
            if (hasGameId()) {
                hash = (37 * hash) + GAME_ID_FIELD_NUMBER;
                hash = (53 * hash) + getGameId();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Creates a builder tied to a parent, for when this message is edited as part of an
         * enclosing builder.
         */
        protected Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        public static Frame getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Frame> parser() {
            return PARSER;
        }

        /**
         * Each byte-based overload delegates to PARSER. The AbstractParser versions also reject a
         * result missing version or cmd by throwing InvalidProtocolBufferException.
         */
        public static Frame parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Frame parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Frame parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Frame parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Frame parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Frame parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants go through parseWithIOException, so plain I/O errors surface as
         * IOException rather than as wrapped protocol errors.
         */
        public static Frame parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Frame parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The delimited form first reads a varint length prefix and then exactly that many bytes,
         * so several Frames can be read one after another from one stream. If the stream ends
         * before a prefix, it returns null.
         */
        public static Frame parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static Frame parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Frame parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Frame parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // A new builder comes from the default instance, which toBuilder turns into a fresh,
            // empty Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Frame prototype) {
            // A fresh builder merged with prototype: fields absent in prototype keep the builder's
            // defaults.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            // The default instance needs no merge since nothing in it is set. Any other Frame is
            // copied field by field through mergeFrom(Frame), including its unknown fields.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public Parser<Frame> getParserForType() {
            return PARSER;
        }

        public Frame getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

}
