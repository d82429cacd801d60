/*
 * Defines the fish-game message schema for the protobuf library. A FishSelector enum maps three
 * wire numbers to constants. The class also holds descriptors and reflection accessor tables for
 * seven message types. When the class loads, its static block rebuilds a file descriptor from
 * serialized descriptor data, with BetProto's descriptor as the only dependency. It then picks
 * each message descriptor from that file by position and pairs it with a FieldAccessorTable naming
 * its fields. FishSelector looks up its own descriptor through the outer getDescriptor, so any
 * enum descriptor lookup first runs the outer static initializer that builds the file.
 */
package com.live.game.model.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Has only static members: the nested enum, one file descriptor, and a descriptor plus accessor
 * table per message type, all filled in by the static initializer below.
 */
public final class PbLiveGameFish {

    /**
     * Protobuf enum {@code live.game.FishSelector}
     */
    public enum FishSelector implements ProtocolMessageEnum {
        /**
         * <code>kGoldFishBet = 256;</code>
         */
        kGoldFishBet(256),
        /**
         * <code>kGoldFishComeOnNty = 257;</code>
         */
        kGoldFishComeOnNty(257),
        /**
         * <code>kSuperFishComeOnNty = 258;</code>
         */
        kSuperFishComeOnNty(258),
        /**
         * Constant declaration order matters: getValueDescriptor and valueOf(EnumValueDescriptor)
         * map between constants and descriptor values purely by position.
         */
        ;

        /**
         * <code>kGoldFishBet = 256;</code>
         */
        public static final int kGoldFishBet_VALUE = 256;
        /**
         * <code>kGoldFishComeOnNty = 257;</code>
         */
        public static final int kGoldFishComeOnNty_VALUE = 257;
        /**
         * <code>kSuperFishComeOnNty = 258;</code>
         */
        public static final int kSuperFishComeOnNty_VALUE = 258;


        /**
         * Returns the wire number given at construction, for example 257 for kGoldFishComeOnNty.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static FishSelector valueOf(int value) {
            // Kept only as an alias of forNumber, so it also returns null for unknown numbers.
            return forNumber(value);
        }

        /**
         * Maps exactly 256, 257 and 258 to constants; any other number, such as 259 or 0, yields
         * null, so callers must null-check.
         */
        public static FishSelector forNumber(int value) {
            switch (value) {
                case 256:
                    return kGoldFishBet;
                case 257:
                    return kGoldFishComeOnNty;
                case 258:
                    return kSuperFishComeOnNty;
                default:
                    return null;
            }
        }

        /**
         * Exposes one shared lookup map instead of a new instance per call.
         */
        public static Internal.EnumLiteMap<FishSelector>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                FishSelector> internalValueMap =
                new Internal.EnumLiteMap<FishSelector>() {
                    // Delegates to forNumber, so map lookups of unknown numbers also give null.
                    public FishSelector findValueByNumber(int number) {
                        return FishSelector.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Uses ordinal() as the index into the descriptor's value list, which holds only while
            // the constants stay in the descriptor's order.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Takes the first enum type of this file's descriptor; calling it triggers the outer
            // class's static initialization if that has not run yet.
            return PbLiveGameFish.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once because values() returns a fresh array copy on every call.
         */
        private static final FishSelector[] VALUES = values();

        public static FishSelector valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Compares by identity, so a value descriptor from any other enum type is rejected
            // before it can index VALUES.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // The descriptor's index is its position in the enum type, mapped back to the constant
            // at the same ordinal.
            return VALUES[desc.getIndex()];
        }

        /**
         * Wire number stored per constant; getNumber and the _VALUE constants carry the same
         * numbers.
         */
        private final int value;

        private FishSelector(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:live.game.FishSelector)
    }

    /**
     * Each descriptor and accessor-table field below is assigned exactly once, inside the static
     * block, after the file descriptor exists.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_live_game_FishConfig_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_live_game_FishConfig_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_live_game_FishInfo_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_live_game_FishInfo_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_live_game_FishInitState_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_live_game_FishInitState_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_live_game_GoldFishComeOnNty_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_live_game_GoldFishComeOnNty_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_live_game_GoldFishBetReq_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_live_game_GoldFishBetReq_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_live_game_GoldFishBetRsp_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_live_game_GoldFishBetRsp_fieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_live_game_SuperFishComeOnNty_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_live_game_SuperFishComeOnNty_fieldAccessorTable;

    /**
     * Returns the file descriptor stored by the assigner during class initialization; any caller
     * outside the class sees it already set.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned from inside the anonymous assigner, and a static final
     * field cannot be assigned from an inner class.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor bytes split across concatenated string literals; the joined result
        // must stay byte-exact for the parse to succeed.
        java.lang.String[] descriptorData = {
                "\n\025live_game_plane.proto\022\tlive.game\032\017live" +
                        "_game.proto\"1\n\nFishConfig\022#\n\006fishes\030\001 \003(" +
                        "\0132\023.live.game.FishInfo\"H\n\010FishInfo\022\017\n\007fi" +
                        "sh_id\030\001 \001(\r\022\f\n\004odds\030\002 \001(\r\022\016\n\006weight\030\003 \001(" +
                        "\r\022\r\n\005speed\030\004 \001(\r\"(\n\rFishInitState\022\027\n\017fir" +
                        "st_bet_index\030\001 \001(\004\",\n\021GoldFishComeOnNty" +
                        "\022\027\n\017gold_fish_type_\030\001 \001(\r\"8\n\016GoldFishBet" +
                        "Req\022\023\n\013target_type\030\001 \001(\r\022\021\n\tbet_point\030\003" +
                        " \001(\r\"s\n\016GoldFishBetRsp\022\r\n\005error\030\001 \001(\r\022\017\n" +
                        "\007destroy\030\002 \001(\010\022\023\n\013bonus_point\030\003 \001(\004\022\026\n\016s" +
                        "ilver_balance\030\004 \001(\004\022\024\n\014gold_balance\030\005 \001(" +
                        "\r\"K\n\022SuperFishComeOnNty\022!\n\004fish\030\001 \001(\0132\023." +
                        "live.game.FishInfo\022\022\n\nexsit_time\030\002 \001(\r*T" +
                        "\n\014FishSelector\022\021\n\014kGoldFishBet\020\200\002\022\027\n\022kGol" +
                        "dFishComeOnNty\020\201\002\022\030\n\023kSuperFishComeOnNty" +
                        "\020\202\002B.\n\034com.live.game.model.protobufB\016PbLiv" +
                        "eGameFish"
        };
        // The callback receives the built root descriptor and stores it; returning null means no
        // extension registry is supplied.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Parses the data and resolves cross-file references against the dependency array, here
        // BetProto's descriptor, then invokes the assigner.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                BetProto.getDescriptor(),
                        }, assigner);
        // Message types are fetched by position, 0 through 6, so each index must match the order
        // in which the serialized data declares the messages.
        internal_static_live_game_FishConfig_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The name list drives reflective getter and setter lookup, so its length and order must
        // match the message's fields.
        internal_static_live_game_FishConfig_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_live_game_FishConfig_descriptor,
                new java.lang.String[]{"Fishes",});
        internal_static_live_game_FishInfo_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_live_game_FishInfo_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_live_game_FishInfo_descriptor,
                new java.lang.String[]{"FishId", "Odds", "Weight", "Speed",});
        internal_static_live_game_FishInitState_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_live_game_FishInitState_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_live_game_FishInitState_descriptor,
                new java.lang.String[]{"FirstBetIndex",});
        internal_static_live_game_GoldFishComeOnNty_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_live_game_GoldFishComeOnNty_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_live_game_GoldFishComeOnNty_descriptor,
                new java.lang.String[]{"GoldFishType",});
        internal_static_live_game_GoldFishBetReq_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_live_game_GoldFishBetReq_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_live_game_GoldFishBetReq_descriptor,
                new java.lang.String[]{"TargetType", "BetPoint",});
        internal_static_live_game_GoldFishBetRsp_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_live_game_GoldFishBetRsp_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_live_game_GoldFishBetRsp_descriptor,
                new java.lang.String[]{"Error", "Destroy", "BonusPoint", "SilverBalance", "GoldBalance",});
        internal_static_live_game_SuperFishComeOnNty_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_live_game_SuperFishComeOnNty_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_live_game_SuperFishComeOnNty_descriptor,
                new java.lang.String[]{"Fish", "ExsitTime",});
        // Touching BetProto's descriptor forces that class to finish initializing.
        BetProto.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
