/*
 * Holds protobuf descriptor state for the live.game bean definitions: three enums implementing
 * ProtocolMessageEnum, and a descriptor plus a field accessor table for each message type. The
 * static block builds the file descriptor from serialized descriptor data, with BetProto's
 * descriptor as its single dependency, and a callback stores the result in fileDescriptor. Each
 * enum's getDescriptor then picks its enum type by position from that descriptor, and each message
 * descriptor is picked by position from its message types. The order of definitions in the
 * descriptor data therefore fixes every index used in this class.
 */
package com.live.game.model.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class PbLiveGameBean {
    /**
     * Assigned once, inside the static block's assigner callback; it cannot be final because the
     * assignment happens in an anonymous class method, not directly in the initializer.
     */
    private static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor and accessor table pairs, one pair per message type, each assigned exactly once
     * in the static block in the order the message types are fetched, indices 0 to 7.
     */
    private static final Descriptors.Descriptor beanInitStatusDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable beanInitStatusFieldTable;
    private static final Descriptors.Descriptor beanBossComeOnBrdDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable beanBossComeOnBrdFieldTable;
    private static final Descriptors.Descriptor beanBossHiddenBrdDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable beanBossHiddenBrdFieldTable;
    private static final Descriptors.Descriptor beanBossJackpotUpdateBrdDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable beanBossJackpotUpdateBrdFieldTable;
    private static final Descriptors.Descriptor beanBetBossReqDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable beanBetBossReqFieldTable;
    private static final Descriptors.Descriptor beanBetBossRspDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable beanBetBossRspFieldTable;
    private static final Descriptors.Descriptor beanConfigDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable beanConfigFieldTable;
    private static final Descriptors.Descriptor beanInfoDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable beanInfoFieldTable;

    /**
     * Protobuf enum {@code live.game.BeanSelector}
     */
    public enum BeanSelector
            implements ProtocolMessageEnum {
        /**
         * <code>kBossComeOnBrd = 16;</code>
         */
        kBossComeOnBrd(16),
        /**
         * <code>kBossHiddenBrd = 17;</code>
         */
        kBossHiddenBrd(17),
        /**
         * <code>kBossJackpotUpdateBrd = 18;</code>
         */
        kBossJackpotUpdateBrd(18),
        /**
         * <code>kBossBetReq = 19;</code>
         */
        kBossBetReq(19),
        /**
         * <code>kBossBetRsp = 20;</code>
         */
        kBossBetRsp(20),        ;

        /**
         * The same wire numbers as compile-time int constants, usable as switch case labels on raw
         * numbers, where enum constants cannot be used.
         */
        public static final int kBossComeOnBrd_VALUE = 16;
        public static final int kBossHiddenBrd_VALUE = 17;
        public static final int kBossJackpotUpdateBrd_VALUE = 18;
        public static final int kBossBetReq_VALUE = 19;
        public static final int kBossBetRsp_VALUE = 20;


        /**
         * Returns the wire number given at construction, for example 18 for kBossJackpotUpdateBrd;
         * there is no unrecognized constant, so this never throws.
         */
        public final int getNumber() {
            return this.value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BeanSelector valueOf(int value) {
            // Same result as forNumber, including null for unknown numbers.
            return forNumber(value);
        }

        /**
         * Maps a wire number back to its constant; numbers outside 16 to 20 return null rather
         * than a fallback constant, so callers must check for null, as with forNumber(21).
         */
        public static BeanSelector forNumber(int value) {
            switch (value) {
                case 16: return kBossComeOnBrd;
                case 17: return kBossHiddenBrd;
                case 18: return kBossJackpotUpdateBrd;
                case 19: return kBossBetReq;
                case 20: return kBossBetRsp;
                default: return null;
            }
        }

        /**
         * Exposes the number-to-constant lookup that the protobuf runtime uses when it reads enum
         * fields.
         */
        public static Internal.EnumLiteMap<BeanSelector> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so an unknown number also comes back as null from this map.
         */
        private static final Internal.EnumLiteMap<
                BeanSelector> internalValueMap =
                new Internal.EnumLiteMap<BeanSelector>() {
                    public BeanSelector findValueByNumber(int number) {
                        return BeanSelector.forNumber(number);
                    }
                };

        /**
         * Indexes the descriptor's values by ordinal(), so the Java constants must stay in the
         * same order as the values in the descriptor data; reordering them would pair a constant
         * with another value's descriptor.
         */
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        /**
         * Enum types are taken by position: index 0 here, 1 for BeanBossStatus and 2 for BeanCode.
         * This reads the outer class's fileDescriptor, which the static block assigns.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return fileDescriptor.getEnumTypes().get(0);
        }

        /**
         * Cached result of values(), so valueOf(EnumValueDescriptor) does not build a fresh array
         * copy on each call.
         */
        private static final BeanSelector[] VALUES = values();

        public static BeanSelector valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Rejects a value descriptor that belongs to another enum type, since its index would
            // point into the wrong constant list.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // A value descriptor's index is its position within its enum type, which equals the
            // ordinal of the matching constant here.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        BeanSelector(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:live.game.BeanSelector)
    }

    /**
     * Protobuf enum {@code live.game.BeanBossStatus}
     */
    public enum BeanBossStatus
            implements ProtocolMessageEnum {
        /**
         * <code>kHidden = 0;</code>
         */
        kHidden(0),
        /**
         * <code>kShowing = 1;</code>
         */
        kShowing(1),        ;

        public static final int kHidden_VALUE = 0;
        public static final int kShowing_VALUE = 1;


        /**
         * Returns 0 for kHidden or 1 for kShowing.
         */
        public final int getNumber() {
            return this.value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BeanBossStatus valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 0 and 1 are known; for example, forNumber(2) returns null.
         */
        public static BeanBossStatus forNumber(int value) {
            switch (value) {
                case 0: return kHidden;
                case 1: return kShowing;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<BeanBossStatus> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                BeanBossStatus> internalValueMap =
                new Internal.EnumLiteMap<BeanBossStatus>() {
                    // Delegates to forNumber, so numbers other than 0 and 1 come back as null.
                    public BeanBossStatus findValueByNumber(int number) {
                        return BeanBossStatus.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Depends on the constants kHidden and kShowing staying in descriptor order, since the
            // ordinal is used as the index.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Second enum type in the file descriptor, index 1.
            return fileDescriptor.getEnumTypes().get(1);
        }

        private static final BeanBossStatus[] VALUES = values();

        public static BeanBossStatus valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // Index comes from the descriptor after the type check above, so it stays within the
            // two constants.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        BeanBossStatus(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:live.game.BeanBossStatus)
    }

    /**
     * Protobuf enum {@code live.game.BeanCode}
     */
    public enum BeanCode
            implements ProtocolMessageEnum {
        /**
         * <code>SUCCESS = 0;</code>
         */
        SUCCESS(0),
        /**
         * <code>RPC_ERROR = 1;</code>
         */
        RPC_ERROR(1),
        /**
         * <code>NOT_ENOUGH_COIN = 2;</code>
         */
        NOT_ENOUGH_COIN(2),
        /**
         * <code>JAKEPOT_HIDDEN = 3;</code>
         */
        JAKEPOT_HIDDEN(3),
        /**
         * <code>JAKEPOT_SHOT_BY_OTHER = 4;</code>
         */
        JAKEPOT_SHOT_BY_OTHER(4),
        /**
         * <code>UNKNOWN = 5;</code>
         */
        UNKNOWN(5),        ;

        /**
         * <code>SUCCESS = 0;</code>
         */
        public static final int SUCCESS_VALUE = 0;
        /**
         * <code>RPC_ERROR = 1;</code>
         */
        public static final int RPC_ERROR_VALUE = 1;
        /**
         * <code>NOT_ENOUGH_COIN = 2;</code>
         */
        public static final int NOT_ENOUGH_COIN_VALUE = 2;
        /**
         * <code>JAKEPOT_HIDDEN = 3;</code>
         */
        public static final int JAKEPOT_HIDDEN_VALUE = 3;
        /**
         * <code>JAKEPOT_SHOT_BY_OTHER = 4;</code>
         */
        public static final int JAKEPOT_SHOT_BY_OTHER_VALUE = 4;
        /**
         * <code>UNKNOWN = 5;</code>
         */
        public static final int UNKNOWN_VALUE = 5;


        /**
         * Returns the wire number, 0 for SUCCESS through 5 for UNKNOWN.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static BeanCode valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Numbers 0 to 5 map to constants; any other number returns null, not UNKNOWN, which is
         * simply the constant for code 5.
         */
        public static BeanCode forNumber(int value) {
            switch (value) {
                case 0: return SUCCESS;
                case 1: return RPC_ERROR;
                case 2: return NOT_ENOUGH_COIN;
                case 3: return JAKEPOT_HIDDEN;
                case 4: return JAKEPOT_SHOT_BY_OTHER;
                case 5: return UNKNOWN;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<BeanCode>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                BeanCode> internalValueMap =
                new Internal.EnumLiteMap<BeanCode>() {
                    // Delegates to forNumber, so an out-of-range number such as 6 comes back as
                    // null.
                    public BeanCode findValueByNumber(int number) {
                        return BeanCode.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Ordinal-based lookup; the six constants must keep the descriptor's value order.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Third enum type in the file descriptor, index 2.
            return fileDescriptor.getEnumTypes().get(2);
        }

        private static final BeanCode[] VALUES = values();

        public static BeanCode valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // Safe to index because the type check above ensures the descriptor belongs to this
            // enum.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private BeanCode(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:live.game.BeanCode)
    }

    /**
     * Returns null until the assigner has run; inside the static block, the first read comes after
     * internalBuildGeneratedFileFrom has invoked the assigner, and outside callers trigger that
     * block first through class initialization.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }
    static {
        // Serialized form of the file descriptor, split into string pieces. It is passed unchanged
        // to the protobuf runtime; the message and field order encoded here must match the indices
        // and field name lists used below.
        String[] descriptorData = {
                "\n\024live_game_bean.proto\022\tlive.game\032\017live_" +
                        "game.proto\"x\n\016BeanInitStatus\022\027\n\017first_be" +
                        "t_index\030\001 \001(\004\022\017\n\007boss_id\030\002 \001(\r\022\023\n\013boss_s" +
                        "tatus\030\003 \001(\r\022\021\n\tleft_time\030\004 \001(\r\022\024\n\014jackpo" +
                        "t_pool\030\005 \001(\004\"M\n\021BeanBossComeOnBrd\022\017\n\007bos" +
                        "s_id\030\001 \001(\r\022\021\n\tleft_time\030\002 \001(\r\022\024\n\014jackpot" +
                        "_pool\030\003 \001(\004\"\261\001\n\021BeanBossHiddenBrd\022\017\n\007bos" +
                        "s_id\030\001 \001(\r\022\021\n\tboss_dead\030\002 \001(\010\022\020\n\010my_bonu" +
                        "s\030\003 \001(\004\022\'\n\006winner\030\004 \001(\0132\027.live.game.GameU" +
                        "serInfo\022\024\n\014winner_bonus\030\005 \001(\004\022\021\n\tleft_ti" +
                        "me\030\006 \001(\r\022\024\n\014jackpot_pool\030\007 \001(\004\"A\n\030BeanBo" +
                        "ssJackpotUpdateBrd\022\017\n\007boss_id\030\001 \001(\r\022\024\n\014j" +
                        "ackpot_pool\030\002 \001(\004\"V\n\016BeanBetBossReq\022\017\n\007bo" +
                        "ss_id\030\001 \001(\r\022\021\n\tbet_point\030\002 \001(\r\022\017\n\007live_i" +
                        "d\030\003 \001(\006\022\017\n\007room_id\030\004 \001(\006\"0\n\016BeanBetBossRs" +
                        "p\022\r\n\005error\030\001 \001(\r\022\017\n\007balance\030\002 \001(\004\"0\n\nBea" +
                        "nConfig\022\"\n\005beans\030\001 \003(\0132\023.live.game.BeanIn" +
                        "fo\"9\n\010BeanInfo\022\017\n\007bean_id\030\001 \001(\r\022\f\n\004odds\030\002" +
                        " \001(\r\022\016\n\006weight\030\003 \001(\r*s\n\014BeanSelector\022\022\n\016k" +
                        "BossComeOnBrd\020\020\022\022\n\016kBossHiddenBrd\020\021\022\031\n\025k" +
                        "BossJackpotUpdateBrd\020\022\022\017\n\013kBossBetReq\020\023\022" +
                        "\017\n\013kBossBetRsp\020\024*+\n\016BeanBossStatus\022\013\n\007kHi" +
                        "dden\020\000\022\014\n\010kShowing\020\001*w\n\010BeanCode\022\013\n\007SUCC" +
                        "ESS\020\000\022\r\n\tRPC_ERROR\020\001\022\023\n\017NOT_ENOUGH_COIN\020" +
                        "\002\022\022\n\016JAKEPOT_HIDDEN\020\003\022\031\n\025JAKEPOT_SHOT_BY_" +
                        "OTHER\020\004\022\013\n\007UNKNOWN\020\005B.\n\034com.live.game.mod" +
                        "el.protobufB\016PbLiveGameBean",
        };
        // Callback the runtime invokes with the built descriptor; it only stores the descriptor
        // and returns null, so no extension registry is supplied.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Builds the descriptor and links it against BetProto's file descriptor, the only element
        // of the dependency array; calling BetProto.getDescriptor() here makes sure BetProto's
        // class is initialized first.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                com.live.game.model.protobuf.BetProto.getDescriptor(),
                        }, assigner);
        // Message types are fetched by position, so indices 0 to 7 must follow the order of
        // definitions in the descriptor data.
        beanInitStatusDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // Camel-case field names in the same order as the message's fields; adding a field to the
        // message requires adding its name here at the matching position.
        beanInitStatusFieldTable = new
                GeneratedMessageV3.FieldAccessorTable(
                beanInitStatusDescriptor,
                new java.lang.String[] {
                        "FirstBetIndex",
                        "BossId",
                        "BossStatus",
                        "LeftTime",
                        "JackpotPool",
                });
        // Second message type, index 1, with three field names in field order.
        beanBossComeOnBrdDescriptor =
                getDescriptor().getMessageTypes().get(1);
        beanBossComeOnBrdFieldTable = new
                GeneratedMessageV3.FieldAccessorTable(
                beanBossComeOnBrdDescriptor,
                new java.lang.String[] {
                        "BossId",
                        "LeftTime",
                        "JackpotPool",
                });
        // Third message type, index 2; its table lists seven names, one per field, in field order.
        beanBossHiddenBrdDescriptor =
                getDescriptor().getMessageTypes().get(2);
        beanBossHiddenBrdFieldTable = new
                GeneratedMessageV3.FieldAccessorTable(
                beanBossHiddenBrdDescriptor,
                new java.lang.String[] {
                        "BossId",
                        "BossDead",
                        "MyBonus",
                        "Winner",
                        "WinnerBonus",
                        "LeftTime",
                        "JackpotPool",
                });
        // Fourth message type, index 3, with two field names.
        beanBossJackpotUpdateBrdDescriptor =
                getDescriptor().getMessageTypes().get(3);
        beanBossJackpotUpdateBrdFieldTable = new
                GeneratedMessageV3.FieldAccessorTable(
                beanBossJackpotUpdateBrdDescriptor,
                new java.lang.String[] {
                        "BossId",
                        "JackpotPool",
                });
        // Fifth message type, index 4; its table lists four field names in field order.
        beanBetBossReqDescriptor =
                getDescriptor().getMessageTypes().get(4);
        beanBetBossReqFieldTable = new
                GeneratedMessageV3.FieldAccessorTable(
                beanBetBossReqDescriptor,
                new java.lang.String[] {
                        "BossId",
                        "BetPoint",
                        "LiveId",
                        "RoomId",
                });
        // Sixth message type, index 5, with two field names.
        beanBetBossRspDescriptor =
                getDescriptor().getMessageTypes().get(5);
        beanBetBossRspFieldTable = new
                GeneratedMessageV3.FieldAccessorTable(
                beanBetBossRspDescriptor,
                new java.lang.String[] {
                        "Error",
                        "Balance",
                });
        // Seventh message type, index 6; its table holds the single name Beans.
        beanConfigDescriptor =
                getDescriptor().getMessageTypes().get(6);
        beanConfigFieldTable = new
                GeneratedMessageV3.FieldAccessorTable(
                beanConfigDescriptor,
                new java.lang.String[] {
                        "Beans",
                });
        // Eighth and last message type, index 7, with three field names.
        beanInfoDescriptor =
                getDescriptor().getMessageTypes().get(7);
        beanInfoFieldTable = new
                GeneratedMessageV3.FieldAccessorTable(
                beanInfoDescriptor,
                new java.lang.String[] {
                        "BeanId",
                        "Odds",
                        "Weight",
                });
        // The returned descriptor is discarded; the call only makes sure BetProto's static
        // initialization has run by the end of this block.
        BetProto.getDescriptor();
    }

}
