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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PbPayment {
    private static final Descriptors.Descriptor internal_static_proto_payment_Payment_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_proto_payment_Payment_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\rpayment.proto\u0012\rproto.payment\"\u00aa\u0001\n\u0007Paym" +
                        "ent\u0012\u0010\n\bfrom_uin\u0018\u0001 \u0001(\u0006\u0012\u0013\n\u000bpa" +
                        "y_channel\u0018\u0003 \u0001(\r\u0012\u0012\n\nproduct_id\u0018\u0004 \u0001(\t" +
                        "\u0012\u0014\n\fproduct_type\u0018\u0005 \u0001(\r\u0012\u0018\n\u0010product_" +
                        "currency\u0018\u0006 \u0001(\t\u0012\u0010\n\border_id\u0018\u0007 \u0001(\t\u0012" +
                        "\u000e\n\u0006amount\u0018\b \u0001(\u0001\u0012\u0012\n\ntime_limit\u0018\t" +
                        " \u0001(\r*\u00ac\u0001\n\u000ePaymentChannel\u0012\n\n\u0006Google" +
                        "\u0010\u0001\u0012\n\n\u0006Paypal\u0010\u0002\u0012\t\n\u0005Apple\u0010\u0003\u0012\u000b" +
                        "\n\u0007DokyPay\u0010\u0004\u0012\f\n\bCREDITIN\u0010\u0005\u0012\u000b\n\u0007PHONEPE" +
                        "\u0010\u0006\u0012\u0012\n\u000eBANKTRANSFERID\u0010\u0007\u0012\u0007\n\u0003UPI" +
                        "\u0010\b\u0012\u0007\n\u0003OVO\u0010\t\u0012\u0010\n\fBANKTRANSFER\u0010\n\u0012\f" +
                        "\n\bCREDITID\u0010\u000b\u0012\t\n\u0005GOPAY\u0010\f*+\n\u000bProductType" +
                        "\u0012\n\n\u0006IN_BUY\u0010\u0001\u0012\u0010\n\fSUBSCRIPTION\u0010\u0002B\u001f\n\u0012" +
                        "com.cloud.im.protoB\tPbPayment",};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
                PbPayment.descriptor = descriptor;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, assigner);
        internal_static_proto_payment_Payment_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_proto_payment_Payment_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_proto_payment_Payment_descriptor, new String[]{"FromUin", "PayChannel", "ProductId", "ProductType", "ProductCurrency", "OrderId", "Amount", "TimeLimit",});
    }

    private PbPayment() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum PaymentChannel implements ProtocolMessageEnum {
        Google(1), Paypal(2), Apple(3), DokyPay(4), CREDITIN(5), PHONEPE(6), BANKTRANSFERID(7), UPI(8), OVO(9), BANKTRANSFER(10), CREDITID(11), GOPAY(12);

        public static final int Apple_VALUE = 3;
        public static final int BANKTRANSFERID_VALUE = 7;
        public static final int BANKTRANSFER_VALUE = 10;
        public static final int CREDITID_VALUE = 11;
        public static final int CREDITIN_VALUE = 5;
        public static final int DokyPay_VALUE = 4;
        public static final int GOPAY_VALUE = 12;
        public static final int Google_VALUE = 1;
        public static final int OVO_VALUE = 9;
        public static final int PHONEPE_VALUE = 6;
        public static final int Paypal_VALUE = 2;
        public static final int UPI_VALUE = 8;
        private static final PaymentChannel[] VALUES;
        private static final Internal.EnumLiteMap<PaymentChannel> internalValueMap;

        static {
            internalValueMap = new Internal.EnumLiteMap<PaymentChannel>() {
                @Override
                public PaymentChannel findValueByNumber(int number) {
                    return PaymentChannel.forNumber(number);
                }
            };
            VALUES = values();
        }

        private final int value;

        PaymentChannel(int value) {
            this.value = value;
        }

        public static PaymentChannel forNumber(int value) {
            switch (value) {
                case 1:
                    return Google;
                case 2:
                    return Paypal;
                case 3:
                    return Apple;
                case 4:
                    return DokyPay;
                case 5:
                    return CREDITIN;
                case 6:
                    return PHONEPE;
                case 7:
                    return BANKTRANSFERID;
                case 8:
                    return UPI;
                case 9:
                    return OVO;
                case 10:
                    return BANKTRANSFER;
                case 11:
                    return CREDITID;
                case 12:
                    return GOPAY;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PaymentChannel> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static PaymentChannel valueOf(int value) {
            return forNumber(value);
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) PbPayment.getDescriptor().getEnumTypes().get(0);
        }

        public static PaymentChannel valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
    }

    public enum ProductType implements ProtocolMessageEnum {
        IN_BUY(1), SUBSCRIPTION(2);

        public static final int IN_BUY_VALUE = 1;
        public static final int SUBSCRIPTION_VALUE = 2;
        private static final ProductType[] VALUES;
        private static final Internal.EnumLiteMap<ProductType> internalValueMap;

        static {
            internalValueMap = new Internal.EnumLiteMap<ProductType>() {
                @Override
                public ProductType findValueByNumber(int number) {
                    return ProductType.forNumber(number);
                }
            };
            VALUES = values();
        }

        private final int value;

        ProductType(int value) {
            this.value = value;
        }

        public static ProductType forNumber(int value) {
            switch (value) {
                case 1:
                    return IN_BUY;
                case 2:
                    return SUBSCRIPTION;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ProductType> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static ProductType valueOf(int value) {
            return forNumber(value);
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) PbPayment.getDescriptor().getEnumTypes().get(1);
        }

        public static ProductType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
    }

    public interface PaymentOrBuilder extends MessageOrBuilder {
        boolean hasFromUin();

        long getFromUin();

        boolean hasPayChannel();

        int getPayChannel();

        boolean hasProductId();

        String getProductId();

        ByteString getProductIdBytes();

        boolean hasProductType();

        int getProductType();

        boolean hasProductCurrency();

        String getProductCurrency();

        ByteString getProductCurrencyBytes();

        boolean hasOrderId();

        String getOrderId();

        ByteString getOrderIdBytes();

        boolean hasAmount();

        double getAmount();

        boolean hasTimeLimit();

        int getTimeLimit();
    }

    public static final class Payment extends GeneratedMessageV3 implements PaymentOrBuilder {
        public static final int AMOUNT_FIELD_NUMBER = 8;
        public static final int FROM_UIN_FIELD_NUMBER = 1;
        public static final int ORDER_ID_FIELD_NUMBER = 7;
        public static final int PAY_CHANNEL_FIELD_NUMBER = 3;
        public static final int PRODUCT_CURRENCY_FIELD_NUMBER = 6;
        public static final int PRODUCT_ID_FIELD_NUMBER = 4;
        public static final int PRODUCT_TYPE_FIELD_NUMBER = 5;
        public static final int TIME_LIMIT_FIELD_NUMBER = 9;
        private static final long serialVersionUID = 0;
        @Deprecated

        public static final Parser<Payment> PARSER = new AbstractParser<Payment>() {
            @Override
            public Payment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Payment(input, extensionRegistry);
            }
        };
        private static final Payment DEFAULT_INSTANCE = new Payment();
        private double amount_;
        private int bitField0_;
        private long fromUin_;
        private volatile Object orderId_;
        private int payChannel_;
        private volatile Object productCurrency_;
        private volatile Object productId_;
        private int productType_;
        private int timeLimit_;
        private byte memoizedIsInitialized;

        private Payment(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Payment() {
            this.memoizedIsInitialized = -1;
            this.fromUin_ = 0L;
            this.payChannel_ = 0;
            this.productId_ = "";
            this.productType_ = 0;
            this.productCurrency_ = "";
            this.orderId_ = "";
            this.amount_ = 0D;
            this.timeLimit_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Payment(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;

                while (!done) {
                    int readTag = input.readTag();
                    switch (readTag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, readTag)) {
                                done = true;
                            }
                            break;
                        case 9:
                            this.bitField0_ |= 1;
                            this.fromUin_ = input.readFixed64();
                            break;
                        case 24:
                            this.bitField0_ |= 2;
                            this.payChannel_ = input.readUInt32();
                            break;
                        case 34: {
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 4;
                            this.productId_ = bs;
                            break;
                        }
                        case 40:
                            this.bitField0_ |= 8;
                            this.productType_ = input.readUInt32();
                            break;
                        case 50: {
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 16;
                            this.productCurrency_ = bs;
                            break;
                        }
                        case 58: {
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 32;
                            this.orderId_ = bs;
                            break;
                        }
                        case 65:
                            this.bitField0_ |= 64;
                            this.amount_ = input.readDouble();
                            break;
                        case 72:
                            this.bitField0_ |= 128;
                            this.timeLimit_ = input.readUInt32();
                            break;
                    }

                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static Descriptors.Descriptor getDescriptor() {
            return PbPayment.internal_static_proto_payment_Payment_descriptor;
        }

        public static Payment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Payment> parser() {
            return PARSER;
        }

        public static Payment parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Payment parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Payment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Payment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Payment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Payment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Payment parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Payment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Payment parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Payment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Payment parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Payment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Payment prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Parser<Payment> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Payment getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PbPayment.internal_static_proto_payment_Payment_fieldAccessorTable.ensureFieldAccessorsInitialized(Payment.class, Builder.class);
        }

        @Override
        public boolean hasFromUin() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getFromUin() {
            return this.fromUin_;
        }

        @Override
        public boolean hasPayChannel() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int getPayChannel() {
            return this.payChannel_;
        }

        @Override
        public boolean hasProductId() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getProductId() {
            Object ref = this.productId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.productId_ = s;
                }

                return s;
            }
        }

        @Override
        public ByteString getProductIdBytes() {
            Object ref = this.productId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.productId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasProductType() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getProductType() {
            return this.productType_;
        }

        @Override
        public boolean hasProductCurrency() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public String getProductCurrency() {
            Object ref = this.productCurrency_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.productCurrency_ = s;
                }

                return s;
            }
        }

        @Override
        public ByteString getProductCurrencyBytes() {
            Object ref = this.productCurrency_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.productCurrency_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasOrderId() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public String getOrderId() {
            Object ref = this.orderId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.orderId_ = s;
                }

                return s;
            }
        }

        @Override
        public ByteString getOrderIdBytes() {
            Object ref = this.orderId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.orderId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasAmount() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public double getAmount() {
            return this.amount_;
        }

        @Override
        public boolean hasTimeLimit() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public int getTimeLimit() {
            return this.timeLimit_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeFixed64(1, this.fromUin_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt32(3, this.payChannel_);
            }

            if ((this.bitField0_ & 4) == 4) {
                GeneratedMessageV3.writeString(output, 4, this.productId_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeUInt32(5, this.productType_);
            }

            if ((this.bitField0_ & 16) == 16) {
                GeneratedMessageV3.writeString(output, 6, this.productCurrency_);
            }

            if ((this.bitField0_ & 32) == 32) {
                GeneratedMessageV3.writeString(output, 7, this.orderId_);
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeDouble(8, this.amount_);
            }

            if ((this.bitField0_ & 128) == 128) {
                output.writeUInt32(9, this.timeLimit_);
            }

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeFixed64Size(1, this.fromUin_);
                }
                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeUInt32Size(3, this.payChannel_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    size += GeneratedMessageV3.computeStringSize(4, this.productId_);
                }
                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeUInt32Size(5, this.productType_);
                }
                if ((this.bitField0_ & 16) == 16) {
                    size += GeneratedMessageV3.computeStringSize(6, this.productCurrency_);
                }
                if ((this.bitField0_ & 32) == 32) {
                    size += GeneratedMessageV3.computeStringSize(7, this.orderId_);
                }
                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeDoubleSize(8, this.amount_);
                }
                if ((this.bitField0_ & 128) == 128) {
                    size += CodedOutputStream.computeUInt32Size(9, this.timeLimit_);
                }
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Payment)) {
                return super.equals(obj);
            } else {
                Payment other = (Payment) obj;
                boolean result = hasFromUin() == other.hasFromUin();
                if (hasFromUin()) {
                    result = result && getFromUin() == other.getFromUin();
                }

                result = result && hasPayChannel() == other.hasPayChannel();
                if (hasPayChannel()) {
                    result = result && getPayChannel() == other.getPayChannel();
                }

                result = result && hasProductId() == other.hasProductId();
                if (hasProductId()) {
                    result = result && getProductId().equals(other.getProductId());
                }

                result = result && hasProductType() == other.hasProductType();
                if (hasProductType()) {
                    result = result && getProductType() == other.getProductType();
                }

                result = result && hasProductCurrency() == other.hasProductCurrency();
                if (hasProductCurrency()) {
                    result = result && getProductCurrency().equals(other.getProductCurrency());
                }

                result = result && hasOrderId() == other.hasOrderId();
                if (hasOrderId()) {
                    result = result && getOrderId().equals(other.getOrderId());
                }

                result = result && hasAmount() == other.hasAmount();
                if (hasAmount()) {
                    result = result && Double.doubleToLongBits(getAmount()) == Double.doubleToLongBits(other.getAmount());
                }

                result = result && hasTimeLimit() == other.hasTimeLimit();
                if (hasTimeLimit()) {
                    result = result && getTimeLimit() == other.getTimeLimit();
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                if (hasFromUin()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + Internal.hashLong(getFromUin());
                }

                if (hasPayChannel()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + getPayChannel();
                }

                if (hasProductId()) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + getProductId().hashCode();
                }

                if (hasProductType()) {
                    hash = 37 * hash + 5;
                    hash = 53 * hash + getProductType();
                }

                if (hasProductCurrency()) {
                    hash = 37 * hash + 6;
                    hash = 53 * hash + getProductCurrency().hashCode();
                }

                if (hasOrderId()) {
                    hash = 37 * hash + 7;
                    hash = 53 * hash + getOrderId().hashCode();
                }

                if (hasAmount()) {
                    hash = 37 * hash + 8;
                    hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(getAmount()));
                }

                if (hasTimeLimit()) {
                    hash = 37 * hash + 9;
                    hash = 53 * hash + getTimeLimit();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * See <code>payment.proto</code>.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbPayment.PaymentOrBuilder {
            private double amount_;
            private int bitField0_;
            private long fromUin_;
            private Object orderId_ = "";
            private int payChannel_;
            private Object productCurrency_ = "";
            private Object productId_ = "";
            private int productType_;
            private int timeLimit_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static Descriptors.Descriptor getDescriptor() {
                return PbPayment.internal_static_proto_payment_Payment_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PbPayment.internal_static_proto_payment_Payment_fieldAccessorTable.ensureFieldAccessorsInitialized(Payment.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                boolean isTrue = Payment.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.fromUin_ = 0L;
                this.bitField0_ &= -2;
                this.payChannel_ = 0;
                this.bitField0_ &= -3;
                this.productId_ = "";
                this.bitField0_ &= -5;
                this.productType_ = 0;
                this.bitField0_ &= -9;
                this.productCurrency_ = "";
                this.bitField0_ &= -17;
                this.orderId_ = "";
                this.bitField0_ &= -33;
                this.amount_ = 0.0D;
                this.bitField0_ &= -65;
                this.timeLimit_ = 0;
                this.bitField0_ &= -129;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PbPayment.internal_static_proto_payment_Payment_descriptor;
            }

            @Override
            public Payment getDefaultInstanceForType() {
                return Payment.getDefaultInstance();
            }

            @Override
            public Payment build() {
                Payment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public Payment buildPartial() {
                Payment result = new Payment(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.fromUin_ = this.fromUin_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.payChannel_ = this.payChannel_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.productId_ = this.productId_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.productType_ = this.productType_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.productCurrency_ = this.productCurrency_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.orderId_ = this.orderId_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }

                result.amount_ = this.amount_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }

                result.timeLimit_ = this.timeLimit_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Payment) {
                    return this.mergeFrom((Payment) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Payment other) {
                if (other == Payment.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasFromUin()) {
                        this.setFromUin(other.getFromUin());
                    }

                    if (other.hasPayChannel()) {
                        this.setPayChannel(other.getPayChannel());
                    }

                    if (other.hasProductId()) {
                        this.bitField0_ |= 4;
                        this.productId_ = other.productId_;
                        this.onChanged();
                    }

                    if (other.hasProductType()) {
                        this.setProductType(other.getProductType());
                    }

                    if (other.hasProductCurrency()) {
                        this.bitField0_ |= 16;
                        this.productCurrency_ = other.productCurrency_;
                        this.onChanged();
                    }

                    if (other.hasOrderId()) {
                        this.bitField0_ |= 32;
                        this.orderId_ = other.orderId_;
                        this.onChanged();
                    }

                    if (other.hasAmount()) {
                        this.setAmount(other.getAmount());
                    }

                    if (other.hasTimeLimit()) {
                        this.setTimeLimit(other.getTimeLimit());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Payment parsedMessage = null;

                try {
                    parsedMessage = Payment.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Payment) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public boolean hasFromUin() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getFromUin() {
                return this.fromUin_;
            }

            public Builder setFromUin(long value) {
                this.bitField0_ |= 1;
                this.fromUin_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearFromUin() {
                this.bitField0_ &= -2;
                this.fromUin_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasPayChannel() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public int getPayChannel() {
                return this.payChannel_;
            }

            public Builder setPayChannel(int value) {
                this.bitField0_ |= 2;
                this.payChannel_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearPayChannel() {
                this.bitField0_ &= -3;
                this.payChannel_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasProductId() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getProductId() {
                Object ref = this.productId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.productId_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getProductIdBytes() {
                Object ref = this.productId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.productId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setProductId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.productId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearProductId() {
                this.bitField0_ &= -5;
                this.productId_ = Payment.getDefaultInstance().getProductId();
                this.onChanged();
                return this;
            }

            public Builder setProductIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.productId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public boolean hasProductType() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getProductType() {
                return this.productType_;
            }

            public Builder setProductType(int value) {
                this.bitField0_ |= 8;
                this.productType_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearProductType() {
                this.bitField0_ &= -9;
                this.productType_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasProductCurrency() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public String getProductCurrency() {
                Object ref = this.productCurrency_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.productCurrency_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getProductCurrencyBytes() {
                Object ref = this.productCurrency_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.productCurrency_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setProductCurrency(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.productCurrency_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearProductCurrency() {
                this.bitField0_ &= -17;
                this.productCurrency_ = Payment.getDefaultInstance().getProductCurrency();
                this.onChanged();
                return this;
            }

            public Builder setProductCurrencyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.productCurrency_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public boolean hasOrderId() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getOrderId() {
                Object ref = this.orderId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.orderId_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getOrderIdBytes() {
                Object ref = this.orderId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.orderId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setOrderId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.orderId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearOrderId() {
                this.bitField0_ &= -33;
                this.orderId_ = Payment.getDefaultInstance().getOrderId();
                this.onChanged();
                return this;
            }

            public Builder setOrderIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.orderId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public boolean hasAmount() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public double getAmount() {
                return this.amount_;
            }

            public Builder setAmount(double value) {
                this.bitField0_ |= 64;
                this.amount_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearAmount() {
                this.bitField0_ &= -65;
                this.amount_ = 0.0D;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasTimeLimit() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public int getTimeLimit() {
                return this.timeLimit_;
            }

            public Builder setTimeLimit(int value) {
                this.bitField0_ |= 128;
                this.timeLimit_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearTimeLimit() {
                this.bitField0_ &= -129;
                this.timeLimit_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
